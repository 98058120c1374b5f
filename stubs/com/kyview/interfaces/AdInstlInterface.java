package com.kyview.interfaces;

/**
 * Stand-in for the kyview (AdView) interstitial callbacks.
 */
public interface AdInstlInterface {
	void onAdDismiss();
}
