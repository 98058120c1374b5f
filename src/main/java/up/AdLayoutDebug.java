package up;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Layout for providers other than AdMob and MoPub: a plain placeholder of the AdType's size with
 * the type's name on it.
 */
public final class AdLayoutDebug extends AdLayout
{
	private TextView adView;

	public AdLayoutDebug(String unitId, int type, int position)
	{
		super(Core.activity);
		adPos = position;
		adType = AdType.get(type);
		createAdView();
	}

	public AdLayoutDebug(String unitId, int type, int x, int y)
	{
		super(Core.activity);
		adType = AdType.get(type);
		marginLeft = x;
		marginTop = y;
		createAdView();
	}

	private void createAdView()
	{
		if (Config.debug) Debug.v("AdLayoutDebug.createView");
		adView = new TextView(getContext());
		adView.setText(adType.getName());
		adView.setGravity(Gravity.CENTER);
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(0xFF7030A0);
		addView(adView, createLayoutParams());
	}

	/**
	 * The smart banner spans the screen width and is 50 dp high.
	 */
	private LinearLayout.LayoutParams createLayoutParams()
	{
		LinearLayout.LayoutParams params;
		if (adType==AdType.SMARTBANNER)
			params = new LinearLayout.LayoutParams(Core.screenWidth, (int)(50 * Core.getScreenDensity()));
		else
			params = new LinearLayout.LayoutParams(adType.getWidthInPixels(), adType.getHeightInPixels());
		params.setMargins(marginLeft, marginTop, 0, 0);
		return params;
	}

    @Override
	public void onAdConfigurationChanged(Configuration newConfig)
	{
		if (Config.debug) Debug.v("AdLayoutDebug.onAdConfigurationChanged");
		if (adType==AdType.SMARTBANNER) adView.setLayoutParams(createLayoutParams());
	}
}
