package com.kyview.interfaces;

import android.view.View;

/**
 * Stand-in for the kyview (AdView) banner callbacks.
 */
public interface AdViewInterface {
	void onClickAd();
	void onDisplayAd();
	void onClosedAd();
	void onReceivedAd(int count, View view);
	void onReceivedAdFailed(String reason);
}
