package up;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/**
 * Bridge between Unity3D and the ad views.
 * 
 */
public final class Adskit {

	/**
	 * Root view for ads.
	 */
	protected static RelativeLayout _l;

	
	/*
	 *  Events
	 */
	protected static final void Activity_OnActivityResult(int requestCode, int resultCode, Intent data) {}

	protected static final void Activity_OnConfigurationChanged(Configuration newConfig) {
		if (Config.verbose) Debug.v("Adskit.Activity_onConfigurationChanged");
		
		AdManager.OnConfigurationChanged(newConfig);
	}

	/**
	 * Adds a full-screen RelativeLayout over the activity content as the root for every ad view;
	 * AdManager receives it before any ads are placed.
	 */
	protected static final void Activity_OnCreate(PluginActivity activity) {
		if (Config.verbose) Debug.v("Adskit.Activity_OnCreate");
		
		_l = new RelativeLayout(activity);
		activity.addContentView(_l, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		AdManager.onCreate(_l);
		
		// Presage is only started when Core.useY is set, and only after the ad root exists.
		if (Core.useY) AdOgury.OnCreate(activity);
	}

	protected static final void Activity_OnDestroy() {
		if (Config.verbose) Debug.v("Adskit.Activity_OnDestroy");
		
		AdManager.onDestroy();
	}

	protected static final void Activity_OnPause() {
		if (Config.verbose) Debug.v("Adskit.Activity_OnPause");
		
		AdManager.onPause();
	}

	protected static final void Activity_OnResume() {
		if (Config.verbose) Debug.v("Adskit.Activity_OnResume");
		
		AdManager.onResume();
		
		// Requests a Presage ad on every resume, after AdManager has resumed its views.
		if (Core.useY) AdOgury.OnResume();
	}

	protected static final void Activity_OnStart() {
		if (Config.verbose) Debug.v("Adskit.Activity_OnStart");

		AdManager.onStart();
	}

	protected static final void Activity_OnStop() {
		if (Config.verbose) Debug.v("Adskit.Activity_OnStop");
		
		AdManager.onStop();
	}
	
	/**
	 * AdManager is initialized before AdInterstitial, and terminate runs in the same order.
	 */
	protected static final void Application_OnCreate(PluginApplication application) {
		if (Config.verbose) Debug.v("Adskit.Application_OnCreate");
		
		AdManager.onInitialize();
		AdInterstitial.onInitialize();
	}
	
	protected static final void Application_OnTerminate() {
		if (Config.verbose) Debug.v("Adskit.Application_OnTerminate");
		
		AdManager.onTerminate();
		AdInterstitial.onTerminate();
	}
	
	
	/*
	 *  Properties
	 */
	private static boolean _useHeader = false;
	private static boolean _useExpand = false;
	private static int _expandColor = 0xff0e0e0e;
	

	/*
	 *  Methods
	 */
	
	/**
	 * Attach a new ad view with specific position.
	 * 
	 * @param id - your admob id (found on your AdMob account)
	 * @param provider - ad provider id 
	 * @param adId - ad unit type id (Banner 320x50, Square 300x250, Leaderboard 728x90, Large 320x100)
	 * @param position - ad position id
	 */
	public static final void addAdView(final String id, final int provider, final int adId, final int position) {
		if (Config.debug) Debug.v("Adskit.addAdView");

		// The work is posted through Core.postRunnable instead of running directly, so callers get
		// no id or result back from this method.
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdManager.add(new AdLayoutHub(id, provider, adId, position));
			}
		});
	}
	
	/**
	 * Attach a new ad view.
	 * 
	 * @param id - your admob id (found on your AdMob account)
	 * @param provider - ad provider id 
	 * @param adId - ad unit type id (Banner 320x50, Square 300x250, Leaderboard 728x90, Large 320x100)
	 * @param x - position x
	 * @param y - position y
	 */
	public static final void addAdView(final String id, final int provider, final int adId, final int x, final int y) {
		// Same as the positioned overload but places the ad at explicit x and y coordinates.
		if (Config.debug) Debug.v("Adskit.addAdView");

		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdManager.add(new AdLayoutHub(id, provider, adId, x, y));
			}
		});
	}
	
	/**
	 * Add a new interstitial (full screen) ads.
	 * 
	 * @param adUnitId - your admob id (found on your AdMob account)
	 */
public static final void addInterstitialAd(final String adUnitId) {
	if (Config.debug) Debug.v("Adskit.addInterstitialAd");
	
	// Posted like the other calls, so the interstitial is not registered yet when this method
	// returns.
	Core.postRunnable(new Runnable() {
		@Override
		public void run() {
			AdInterstitial.add(adUnitId);
		}
	});
}
	
	/**
	 * Get current ad height.
	 * 
	 * @param adId - the id returned by addAdView() function.
	 * @return window height (0 mean error)
	 */
	public static final int getAdHeight(int adId) {
		// Runs synchronously on the calling thread, unlike the posted setters; an unknown id gives
		// 0.
		if (Config.debug) Debug.v("Adskit.getAdHeight");

		AdLayout ad = AdManager.get(adId);
		return (ad == null) ? 0 : ad.getHeight();
	}
	
	/**
	 * Get current ad width.
	 * 
	 * @param adId - the id returned by addAdView() function.
	 * @return window width (0 mean error)
	 */
	public static final int getAdWidth(int adId) {
		if (Config.debug) Debug.v("Adskit.getAdWidth");
		
		AdLayout ad = AdManager.get(adId);
		return (ad == null) ? 0 : ad.getWidth();
	}
	
	/**
	 * Get the expand button color.
	 * 
	 * @return color of expand button
	 */
	public static final int getExpandColor() {
		if (Config.debug) Debug.v("Adskit.getExpandColor");
		
		return _expandColor;
	}
	
	/**
	 * Get the state of view resize arrow.
	 * 
	 * @return true if enabled
	 */
	public static final boolean getUseExpand() {
		if (Config.debug) Debug.v("Adskit.getUseExpand");
		
		return _useExpand;
	}
	
	/**
	 * Get presence of header on top of ad view.
	 * 
	 * @return true if enabled
	 */
	public static final boolean getUseHeader() {
		if (Config.debug) Debug.v("Adskit.getUseHeader");
		
		return _useHeader;
	}
	
	/**
	 * Hide a specific ad view.
	 * 
	 * @param adId - the id returned by addAdView() function.
	 */
	public static final void hideAds(final int adId) {
		if (Config.debug) Debug.v("Adskit.hideAds");
		
		// An unknown id is silently ignored once the runnable runs.
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdLayout ad = AdManager.get(adId);
				if (ad != null) ad.hide();
			}
		});
	}
	
	/**
	 * Move a specific ad view.
	 * 
	 * @param adId - the id returned by addAdView() function.
	 * @param position - ad position id.
	 */
	public static final void moveAds(final int adId, final int position) {
		if (Config.debug) Debug.v("Adskit.moveAds");
		
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The ad is looked up when the runnable runs, so an id removed in between is
				// silently ignored.
				AdLayout ad = AdManager.get(adId);
				if (ad != null) {
					ad.adPos = position;
					
					// re-add so the new position is applied
					AdManager.remove(ad);
					// Removing and adding again is what applies the changed adPos; changing adPos
					// alone does not reposition the view.
					AdManager.add(ad);
				}
			}
		});
	}
	
	/**
	 * Prepare ad for full screen usage.
	 * 
	 * @param adId
	 * @hide
	 */
	public static final void preloadInterstitialAd(final int adId) {
		if (Config.debug) Debug.v("Adskit.loadInterstitialAd");

		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdInterstitial.preload(adId);
			}
		});
	}
	
	/**
	 * Request new ad on a specific ad view.
	 * 
	 * @param adId - ad id
	 */
	public static final void requeryAds(final int adId) {
		if (Config.debug) Debug.v("Adskit.requeryAds");
		
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdLayout ad = AdManager.get(adId);
				if (ad != null) ad.requery();
			}
		});
	}
	
	/**
	 * Set expand arrow color.
	 * 
	 * @param color - color of arrow
	 */
	public static final void setExpandColor(int color) {
		if (Config.debug) Debug.v("Adskit.setExpandColor");
		
		// Stored immediately without posting; it only affects views that read the color after this
		// call.
		_expandColor = color;
	}
	
	/**
	 * Set the interstitial ad keywords.
	 * 
	 * @param adId
	 * @param keywords
	 * @hide
	 */
	public static final void setInterstitialKeywords(final int adId, final String keywords) {
		if (Config.debug) Debug.v("Adskit.setInterstitialKeywords");

		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Keywords arrive as one string and are split by Core.splitString before use.
				AdInterstitial.setKeywords(adId, Core.splitString(keywords));
			}
		});
	}

	/**
	 * Set the ad keywords.
	 * 
	 * @param adId
	 * @param keywords
	 */
	public static final void setKeywords(final int adId, final String keywords) {
		if (Config.debug) Debug.v("Adskit.setKeywords");
		
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdLayout ad = AdManager.get(adId);
				if (ad != null) ad.setKeywords(Core.splitString(keywords));
			}
		});
	}
	
	/**
	 * Enable expand feature for ad view resize.
	 * 
	 * @param enable - true to enable
	 * @hide
	 */
	public static final void setUseExpand(boolean enable) {
		if (Config.debug) Debug.v("Adskit.setUseExpand");
		
		// Only the flag is stored; views already added are not changed.
		_useExpand = enable;
	}

	/**
	 * Set the "AD" header on the top of ad view.
	 * 
	 * @param enable - true to enable
	 * @hide
	 */
	public static final void setUseHeader(boolean enable) {
		if (Config.debug) Debug.v("Adskit.setUseHeader");
		
		_useHeader = enable;
	}
	
	/**
	 * Show a specific ad view.
	 * 
	 * @param adId - the id returned by addAdView() function.
	 */
	public static final void showAds(final int adId) {
		if (Config.debug) Debug.v("Adskit.showAds");
		
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdLayout ad = AdManager.get(adId);
				if (ad != null) ad.show();
			}
		});
	}
	
	/**
	 * Show a specific full screen ad.
	 * 
	 * @param adId
	 * @hide
	 */
	public static final void showInterstitialAd(final int adId) {
		if (Config.debug) Debug.v("Adskit.showInterstitialAd");
		
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				AdInterstitial.show(adId);
			}
		});
	}
	
	
	/*
	 *  Members
	 */
	private Adskit() {}
}
