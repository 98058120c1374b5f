package com.kyview.screen.interstitial;

import android.app.Activity;
import android.util.Log;

import com.kyview.interfaces.AdViewInterface;

/**
 * Stand-in for the kyview (AdView) interstitial manager. There is no ad network here, so a
 * request finds no ad and says so to the listener.
 */
public class AdInstlManager {
	private final String key;
	private AdViewInterface listener;

	public AdInstlManager(Activity activity, String key) {
		this.key = key;
	}

	public void setAdViewInterface(AdViewInterface listener) {
		this.listener = listener;
	}

	public void requestAndshow() {
		Log.v("AdView", "interstitial key=" + key + ": no ad network");
		if (listener != null)
			listener.onReceivedAdFailed("no ad network");
	}
}
