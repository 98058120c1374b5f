package up;

import android.content.res.Configuration;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Registry of the ad views; an ad's id is its position in the list, given at its first add.
 */
final class AdManager
{
	private static ArrayList<AdLayout> ads;
	private static RelativeLayout root;

	private AdManager()
	{
	}

	/**
	 * Places the ad on the root by its adPos: 0 top-left, 1 top-centre, 2 top-right, 3 centre-left,
	 * 4 centre, 5 centre-right, 6 bottom-left, 7 bottom-centre, 8 bottom-right. An ad that is
	 * already known keeps its id.
	 */
	protected static final void add(AdLayout ad)
	{
		if (ads==null) return;
		if (!ads.contains(ad))
		{
			ads.add(ad);
			ad.onCreate();
		}
		if (root==null) return;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		switch (ad.adPos % 3)
		{
			case 0: params.addRule(RelativeLayout.ALIGN_PARENT_LEFT); break;
			case 1: params.addRule(RelativeLayout.CENTER_HORIZONTAL); break;
			case 2: params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); break;
		}
		switch (ad.adPos / 3)
		{
			case 0: params.addRule(RelativeLayout.ALIGN_PARENT_TOP); break;
			case 1: params.addRule(RelativeLayout.CENTER_VERTICAL); break;
			case 2: params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); break;
		}
		root.addView(ad, params);
	}

	/**
	 * Null for an unknown id.
	 */
	protected static final AdLayout get(int id)
	{
		if (ads!=null) if (id>=0 && id<ads.size()) return ads.get(id);
		return null;
	}

	/**
	 * Only takes the view off the root; the ad keeps its id.
	 */
	protected static final void remove(AdLayout ad)
	{
		if (root!=null) root.removeView(ad);
	}

	protected static final void onInitialize()
	{
		ads = new ArrayList<AdLayout>();
	}

	protected static final void onTerminate()
	{
		ads = null;
	}

	protected static final void onCreate(RelativeLayout r)
	{
		root = r;
	}

	/**
	 * The ads were made with the activity, so they end with it.
	 */
	protected static final void onDestroy()
	{
		if (ads==null) return;
		for (AdLayout ad : ads) ad.onDestroy();
		ads.clear();
		root = null;
	}

	protected static final void onPause()
	{
		if (ads!=null) for (AdLayout ad : ads) ad.onPause();
	}

	protected static final void onResume()
	{
		if (ads!=null) for (AdLayout ad : ads) ad.onResume();
	}

	protected static final void onStart()
	{
		if (ads!=null) for (AdLayout ad : ads) ad.onStart();
	}

	protected static final void onStop()
	{
		if (ads!=null) for (AdLayout ad : ads) ad.onStop();
	}

	protected static final void OnConfigurationChanged(Configuration newConfig)
	{
		if (ads!=null) for (AdLayout ad : ads) ad.onAdConfigurationChanged(newConfig);
	}
}
