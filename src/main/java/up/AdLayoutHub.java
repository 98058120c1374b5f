/*
 * Wraps one provider-specific ad layout chosen by a provider code (2 for AdMob mediation, 3 for
 * MoPub, anything else a debug layout). It forwards lifecycle, keyword, show and hide calls to
 * that child after running its own AdLayout handling, except destroy, which goes to the child
 * first. The child is added with wrap-content height, and either screen width on the expand
 * background color or wrap-content width on a transparent background.
 */
package up;

import android.content.res.Configuration;
import android.widget.LinearLayout;

public final class AdLayoutHub extends AdLayout
{
	private AdLayout ads;

	public AdLayoutHub(String unitId, int provider, int type, int position)
	{
		super(Core.activity);
		// In debug builds adProvider records 1, yet the switch below still picks the child from
		// the passed provider.
		adProvider = Config.debug?1:provider;
		adType = AdType.get(type);
		adPos = position;
		switch (provider)
		{
		case 2:
			if (Config.debug) Debug.v("AdLayoutHub > Using AdMobMediation");
			ads = new AdLayoutAdMobMediation(unitId, type, position);
			break;
		case 3:
			if (Config.debug) Debug.v("AdLayoutHub > Using MoPub");
			ads = new AdLayoutMoPub(unitId, type, position);
			break;
		default:
			if (Config.debug) Debug.v("AdLayoutHub > Using Debug");
			ads = new AdLayoutDebug(unitId, type, position);
			break;
		}
		if (ads!=null)
		{
			ads.setVisibility(VISIBLE);
			addView(ads, createLayoutParamsWW());
		}
	}

	public AdLayoutHub(String unitId, int provider, int type, int x, int y)
	{
		super(Core.activity);
		adProvider = Config.debug?1:provider;
		adType = AdType.get(type);
		// The absolute constructor has no anchor, so adPos is 0 and the x, y offsets go to the
		// child instead.
		adPos = 0;
		switch (provider)
		{
		case 2:
			if (Config.debug) Debug.v("AdLayoutHub > Using AdMobMediation");
			ads = new AdLayoutAdMobMediation(unitId, type, x, y);
			break;
		case 3:
			if (Config.debug) Debug.v("AdLayoutHub > Using MoPub");
			ads = new AdLayoutMoPub(unitId, type, x, y);
			break;
		default:
			if (Config.debug) Debug.v("AdLayoutHub > Using Debug");
			ads = new AdLayoutDebug(unitId, type, x, y);
			break;
		}
		if (ads!=null)
		{
			ads.setVisibility(VISIBLE);
			addView(ads, createLayoutParamsWW());
		}
	}

	private boolean UseExpand()
	{
		// Square ads are never stretched, even when Adskit enables expansion.
		return Adskit.getUseExpand() && adType!=AdType.SQUARE;
	}

	private LinearLayout.LayoutParams createLayoutParamsWW()
	{
		LinearLayout.LayoutParams ret;
		if (UseExpand())
		{
			// Sets the hub's own background as a side effect, so the expand color shows across the
			// full-width row.
			setBackgroundColor(Adskit.getExpandColor());
			ret = new LinearLayout.LayoutParams(Core.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		else
		{
			setBackgroundColor(0);
			ret = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return ret;
	}

	public AdLayout getAdLayout()
	{
		if (Config.debug) Debug.v("AdLayoutHub.getAdLayout");
		return ads;
	}

    @Override
	public void hide()
	{
		if (Config.debug) Debug.v("AdLayoutHub.hide");
		// The child's visible flag is set directly because the provider layouts' onResume reads it
		// to decide whether to reload.
		if (ads!=null) ads.visible = false;
		super.hide();
	}

    @Override
	public void onAdConfigurationChanged(Configuration newConfig)
	{
		if (Config.debug) Debug.v("AdLayoutHub.onAdConfigurationChanged");
		// Calls the View onConfigurationChanged rather than super.onAdConfigurationChanged, then
		// lets the child rebuild if it needs to.
		super.onConfigurationChanged(newConfig);
		if (ads!=null) ads.onAdConfigurationChanged(newConfig);
	}

    @Override
    public void onCreate()
    {
    	if (Config.debug) Debug.v("AdLayoutHub.onCreate");
    	super.onCreate();
    	if (ads!=null) ads.onCreate();
    }

    @Override
	public void onDestroy()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onDestroy");
		// The child is torn down before the hub's own onDestroy, the reverse of the other
		// forwarded calls, which run the superclass first.
		if (ads!=null) ads.onDestroy();
		super.onDestroy();
	}

    @Override
	protected void onHideCallback()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onHideCallback");
		super.onHideCallback();
		if (ads!=null) ads.onHideCallback();
	}

    @Override
	public void onPause()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onPause");
		super.onPause();
		if (ads!=null) ads.onPause();
	}

    @Override
	protected void onRequery()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onRequery");
		super.onRequery();
		if (ads!=null) ads.onRequery();
	}

    @Override
	public void onResume()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onResume");
		super.onResume();
		if (ads!=null) ads.onResume();
	}

    @Override
	protected void onShowCallback()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onShowCallback");
		super.onShowCallback();
		if (ads!=null) ads.onShowCallback();
	}

    @Override
	public void onStart()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onStart");
		super.onStart();
		if (ads!=null) ads.onStart();
	}

    @Override
	public void onStop()
	{
		if (Config.debug) Debug.v("AdLayoutHub.onStop");
		super.onStop();
		if (ads!=null) ads.onStop();
	}

    @Override
	public void setKeywords(String[] keywords)
	{
		super.setKeywords(keywords);
		if (ads!=null) ads.setKeywords(keywords);
	}

    @Override
	public void show()
	{
		if (Config.debug) Debug.v("AdLayoutHub.show");
		if (ads!=null) ads.visible = true;
		super.show();
	}
}
