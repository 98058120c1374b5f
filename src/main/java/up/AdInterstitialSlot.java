/*
 * Wraps one Google Mobile Ads interstitial for a slot index, builds requests from the slot's
 * keywords, and reports load and close events through Core.Callback with the index as a string.
 * The expected order is load, then wait for the loaded callback, then show; the loaded and visible
 * flags decide whether show goes ahead.
 */
package up;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class AdInterstitialSlot
{
	protected String adUnit;
	protected InterstitialAd ads;
	protected String index;
	protected boolean loaded;
	protected String[] keywords;
	protected boolean visible;

	public AdInterstitialSlot(String unitId, int slot)
	{
		adUnit = unitId;
		// Stored as text because both callbacks pass it as a string argument.
		index = ""+slot;
		loaded = false;
		visible = false;
		ads = new InterstitialAd(Core.activity);
		ads.setAdUnitId(adUnit);
		ads.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				onSlotClosed();
			}
			@Override
			public void onAdLoaded()
			{
				onSlotLoaded();
			}
		});
	}

	private void onSlotClosed()
	{
		visible = false;
		Core.Callback("Adskit_onInterstitialAdClosed", index);
	}

	private void onSlotLoaded()
	{
		loaded = true;
		Core.Callback("Adskit_onInterstitialAdLoaded", index);
	}

	public void load()
	{
		// Cleared first so show refuses a stale ad until the new request reports loaded.
		loaded = false;
		{
			AdRequest.Builder builder = new AdRequest.Builder();
			if (keywords!=null) for (int i=0;i<keywords.length;i++) builder.addKeyword(keywords[i]); 
			AdRequest request = builder.build();
			ads.loadAd(request);
		}
	}

	/**
	 * Shows only once loaded and not already on screen; showing uses the ad up, and visible stays
	 * set until the close callback.
	 */
	public void show()
	{
		if (visible) return;
		if (!loaded) return;
		loaded = false;
		visible = true;
		ads.show();
	}
}
