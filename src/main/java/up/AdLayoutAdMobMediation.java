/*
 * Builds a vertical layout holding a Google Mobile Ads banner sized from the AdType, optionally
 * topped by a "Sponsored Links" header for square ads, and reloads it on show, requery, resume and
 * configuration changes. Both constructors create the views once. sendRequest then detaches the
 * children, loads a fresh request with the current keywords and margins, and reattaches the header
 * and banner in that order. Pause only detaches the views; destroy detaches them and destroys the
 * AdView.
 */
package up;

import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdLayoutAdMobMediation extends AdLayout
{
	private String adBannerId;
	private AdView adView;
	private TextView adLink;
	private LinearLayout.LayoutParams params;
	private LinearLayout.LayoutParams adLink_params;

	/**
	 * Anchored variant: records the position in adPos and sets no margins.
	 */
	public AdLayoutAdMobMediation(String unitId, int type, int position)
	{
		super(Core.activity);
		if (Config.debug) Debug.v("AdMobMediationLayout.createView");
		setBackgroundColor(0);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		adPos = position;
		adType = AdType.get(type);
		adBannerId = unitId;
		createAdView(adType);
		if (useHeader())
		{
			createAdLink();
			addView(adLink, adLink_params);
		}
		addView(adView, params);
	}

	/**
	 * Absolute variant: stores x and y as left and top margins, which sendRequest applies to the
	 * banner params when either is non-zero.
	 */
	public AdLayoutAdMobMediation(String unitId, int type, int x, int y)
	{
		super(Core.activity);
		if (Config.debug) Debug.v("AdMobMediationLayout.createView");
		setBackgroundColor(0);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		adType = AdType.get(type);
		adBannerId = unitId;
		createAdView(adType);
		marginLeft = x;
		marginTop = y;
		if (useHeader())
		{
			createAdLink();
			addView(adLink, adLink_params);
		}
		addView(adView, params);
	}

	private void createAdLink()
	{
		adLink = new TextView(getContext());
		adLink.setText("Sponsored Links");
		adLink.setGravity(Gravity.CENTER);
		adLink.setTextColor(0xFFB0B0B0);
		adLink.setBackgroundColor(0xFF0E0E0E);
		// The header spans the full layout width and is only as tall as its text.
		adLink_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Maps each AdType to an AdSize and records the nominal size, e.g. SQUARE gives 300 by 250
	 * with MEDIUM_RECTANGLE and LARGE_BANNER gives 468 by 60 with FULL_BANNER; SMARTBANNER records
	 * -1 for both; any other type throws.
	 */
	private void createAdView(AdType type)
	{
		if (type==AdType.BANNER)
		{
			theoricalWidth = 320;
			theoricalHeight = 50;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new AdView(getContext());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.SQUARE)
		{
			theoricalWidth = 300;
			theoricalHeight = 250;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new AdView(getContext());
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.LEADERBOARD)
		{
			theoricalWidth = 728;
			theoricalHeight = 90;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new AdView(getContext());
			adView.setAdSize(AdSize.LEADERBOARD);
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.LARGE_BANNER)
		{
			theoricalWidth = 468;
			theoricalHeight = 60;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new AdView(getContext());
			adView.setAdSize(AdSize.FULL_BANNER);
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.SMARTBANNER)
		{
		    theoricalWidth = -1;
		    theoricalHeight = -1;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new AdView(getContext());
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(adBannerId);
		}
		else throw new RuntimeException("Bad AdType : "+type);
		// Applied after every branch, so each new AdView, including one recreated on a
		// configuration change, gets the same layer setting.
		FeaturesWrapper.getInstance().setLayerTypeSofware(adView);
	}

	private void deleteAllView()
	{
		// Removes the header as well, since sendRequest re-adds both.
		if (adView!=null) removeAllViews();
	}

	private boolean useHeader()
	{
		// The header appears only for square ads, and only when Adskit enables it.
		return Adskit.getUseHeader() && adType==AdType.SQUARE;
	}

    @Override
	public void onAdConfigurationChanged(Configuration newConfig)
	{
		if (Config.debug) Debug.v("AdMobMediationLayout.onAdConfigurationChanged");
		// Only smart banners are rebuilt here; the old AdView is removed and destroyed before a
		// new one is created and loaded.
		if (adType==AdType.SMARTBANNER)
		{
			removeAllViews();
			adView.destroy();
			adView = null;
			createAdView(adType);
			sendRequest();
		}
	}

    @Override
	public void onDestroy()
	{
		if (Config.debug) Debug.v("AdMobMediationLayout.onDestroy");
		deleteAllView();
		adView.destroy();
	}

    @Override
	public void onPause()
	{
		if (Config.debug) Debug.v("AdMobMediationLayout.onPause");
		deleteAllView();
	}

    @Override
	protected void onRequery()
	{
		if (Config.debug) Debug.v("AdMobMediationLayout.onRequery");
		super.onRequery();
		sendRequest();
	}

    @Override
	public void onResume()
	{
		if (Config.debug) Debug.v("AdMobMediationLayout.onResume");
		// Reloads only when the layout is marked visible, so a hidden banner stays detached after
		// a pause.
		if (visible) sendRequest();
	}

    @Override
	protected void onShowCallback()
	{
		if (Config.debug) Debug.v("AdMobMediationLayout.onShowCallback");
		super.onShowCallback();
		sendRequest();
	}

	public void sendRequest()
	{
		if (Config.debug) Debug.v("AdMobMediationLayout.sendRequest");
		if (adView!=null)
		{
			// Detaching first keeps repeated calls from adding a view that already has a parent,
			// which a ViewGroup rejects.
			deleteAllView();
			if (Config.debug) Debug.w("AdMobMediationLayout.sendRequest (ok)");
			{
				AdRequest.Builder builder = new AdRequest.Builder();
				if (keywords!=null) for (int i=0;i<keywords.length;i++) builder.addKeyword(keywords[i]); 
				AdRequest request = builder.build();
				// Offsets from the absolute constructor go onto the banner's params, not the
				// header's.
				if (marginLeft!=0||marginTop!=0) params.setMargins(marginLeft, marginTop, 0, 0);
				adView.loadAd(request);
			}
			// Header before banner, as in the constructor, so the header sits above it in the
			// vertical layout.
			if (useHeader()) addView(adLink, adLink_params);
			addView(adView, params);
		}
		else if (Config.debug) Debug.w("AdMobMediationLayout.sendRequest (no adview)");
	}
}
