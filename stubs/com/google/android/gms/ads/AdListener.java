// Stand-in for the AdMob SDK's AdListener: the two callbacks InterstitialAd gives.
package com.google.android.gms.ads;

/**
 * Both callbacks do nothing unless overridden.
 */
public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdClosed()
	{
	}
}
