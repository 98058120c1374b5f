/*
 * Hosts a MoPub banner view in a layout, records a nominal size for each AdType, and reloads the
 * banner on show, requery, resume and configuration change. sendRequest detaches the view, applies
 * margins and joined keywords, loads, and reattaches it. Pause only detaches the view; destroy
 * also destroys the MoPubView. There is no header, and the size is stored but not passed to the
 * view.
 */
package up;

import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubView;

public final class AdLayoutMoPub extends AdLayout
{
	private String adBannerId;
	private MoPubView adView;
	private LinearLayout.LayoutParams params;

	/**
	 * Anchored variant: records the position and adds the banner right away, before any ad is
	 * loaded.
	 */
	public AdLayoutMoPub(String unitId, int type, int position)
	{
		super(Core.activity);
		if (Config.debug) Debug.v("AdLayoutMoPub.createView");
		setBackgroundColor(0);
		setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		adPos = position;
		adType = AdType.get(type);
		adBannerId = unitId;
		createAdView(adType);
		addView(adView, params);
	}

	public AdLayoutMoPub(String unitId, int type, int x, int y)
	{
		super(Core.activity);
		if (Config.debug) Debug.v("AdLayoutMoPub.createView");
		setBackgroundColor(0);
		setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		adType = AdType.get(type);
		adBannerId = unitId;
		createAdView(adType);
		// These offsets take effect only in sendRequest, which copies them into the banner params.
		marginLeft = x;
		marginTop = y;
		addView(adView, params);
	}

	/**
	 * Every type builds the same MoPubView, and the type only sets the nominal size, e.g.
	 * LARGE_BANNER records 320 by 100 here and SMARTBANNER -1 by -1; any other type throws.
	 */
	private void createAdView(AdType type)
	{
		if (type==AdType.BANNER)
		{
			theoricalWidth = 320;
			theoricalHeight = 50;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new MoPubView(getContext());
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.SQUARE)
		{
			theoricalWidth = 300;
			theoricalHeight = 250;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new MoPubView(getContext());
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.LEADERBOARD)
		{
			theoricalWidth = 728;
			theoricalHeight = 90;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new MoPubView(getContext());
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.LARGE_BANNER)
		{
			theoricalWidth = 320;
			theoricalHeight = 100;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new MoPubView(getContext());
			adView.setAdUnitId(adBannerId);
		}
		else
		if (type==AdType.SMARTBANNER)
		{
		    theoricalWidth = -1;
		    theoricalHeight = -1;
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adView = new MoPubView(getContext());
			adView.setAdUnitId(adBannerId);
		}
		else throw new RuntimeException("Bad AdType : "+type.getName());
		FeaturesWrapper.getInstance().setLayerTypeSofware(adView);
	}

	private void deleteAllView()
	{
		if (adView!=null) removeAllViews();
	}

    @Override
	public void onAdConfigurationChanged(Configuration newConfig)
	{
		if (Config.debug) Debug.v("AdLayoutMoPub.onAdConfigurationChanged");
		// Only smart banners are recreated on a configuration change; the old view is destroyed
		// and a new one is loaded with the same unit id.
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
		if (Config.debug) Debug.v("AdLayoutMoPub.onDestroy");
		deleteAllView();
		adView.destroy();
	}

    @Override
	public void onPause()
	{
		if (Config.debug) Debug.v("AdLayoutMoPub.onPause");
		deleteAllView();
	}

    @Override
	protected void onRequery()
	{
		if (Config.debug) Debug.v("AdLayoutMoPub.onRequery");
		super.onRequery();
		sendRequest();
	}

    @Override
	public void onResume()
	{
		if (Config.debug) Debug.v("AdLayoutMoPub.onResume");
		// Reloads after resume only if the layout is still marked visible, since onPause left it
		// detached.
		if (visible) sendRequest();
	}

    @Override
	protected void onShowCallback()
	{
		if (Config.debug) Debug.v("AdLayoutMoPub.onShowCallback");
		super.onShowCallback();
		sendRequest();
	}

	public void sendRequest()
	{
		if (Config.debug) Debug.v("AdLayoutMoPub.sendRequest");
		if (adView!=null)
		{
			// Removing first lets the addView below succeed on repeated calls, since a view can
			// have only one parent.
			deleteAllView();
			if (Config.debug) Debug.w("AdLayoutMoPub.sendRequest (ok)");
			if (marginLeft!=0||marginTop!=0) params.setMargins(marginLeft, marginTop, 0, 0);
			if (keywords!=null)
			{
				// MoPub takes keywords as one comma-separated string
				String kw = "";
				for (int i=0;i<keywords.length;i++)
				{
					// For keywords {"a","b"} the loop builds "a,b"; an empty array sends an empty
					// string.
					if (i>0) kw+=",";
					kw+=keywords[i];
				}
				adView.setKeywords(kw);
			}
			adView.loadAd();
			addView(adView, params);
		}
		else if (Config.debug) Debug.w("AdLayoutMoPub.sendRequest (no adview)");
	}
}
