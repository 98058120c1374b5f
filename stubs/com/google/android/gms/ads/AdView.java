// Stand-in for the AdMob SDK's AdView: a plain placeholder banner of its AdSize; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A solid blue box with the word "AdMob", sized from its AdSize (dp times the screen density).
 */
public class AdView extends TextView
{
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context)
	{
		super(context);
		setText("AdMob");
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFF1565C0);
		setGravity(Gravity.CENTER);
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
		requestLayout();
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	/**
	 * Logs "loadAd unit=<id> keywords=<keywords>" with the tag "AdMob".
	 */
	public void loadAd(AdRequest request)
	{
		// Nothing here checks that the size and unit ID are set, while the SDK's loadAd throws
		// without them.
		Log.i("AdMob", "loadAd unit=" + adUnitId + " keywords=" + request.getKeywords());
	}

	public void destroy()
	{
		Log.i("AdMob", "destroy unit=" + adUnitId);
	}

	/**
	 * A smart banner (width -1) takes the screen's width in pixels.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (adSize==null)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		int width;
		if (adSize.getWidth()==-1) width = getResources().getDisplayMetrics().widthPixels;
		else width = Math.round(adSize.getWidth()*density);
		setMeasuredDimension(width, Math.round(adSize.getHeight()*density));
	}
}
