// Stand-in for the MoPub SDK's MoPubView: a plain placeholder banner of 320x50 dp; no network.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A solid orange box with the word "MoPub"; keywords are one comma-separated string.
 */
public class MoPubView extends TextView
{
	private String adUnitId;
	private String keywords;

	public MoPubView(Context context)
	{
		super(context);
		setText("MoPub");
		setTextColor(0xFF000000);
		setBackgroundColor(0xFFFF9800);
		setGravity(Gravity.CENTER);
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setKeywords(String keywords)
	{
		this.keywords = keywords;
	}

	/**
	 * Logs "loadAd unit=<id> keywords=<keywords>" with the tag "MoPub".
	 */
	public void loadAd()
	{
		// Only logs here; the real loadAd requests and shows an ad.
		Log.i("MoPub", "loadAd unit=" + adUnitId + " keywords=" + keywords);
	}

	public void destroy()
	{
		Log.i("MoPub", "destroy unit=" + adUnitId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(320*density), Math.round(50*density));
	}
}
