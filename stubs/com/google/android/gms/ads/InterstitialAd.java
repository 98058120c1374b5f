// Stand-in for the AdMob SDK's InterstitialAd: a load always succeeds, and show puts up a plain
// full-screen placeholder; no network.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One ad at a time: loadAd makes it ready (onAdLoaded is posted), show uses it up.
 */
public class InterstitialAd
{
	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
		this.context = context;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Logs "loadAd unit=<id> keywords=<keywords>" with the tag "AdMob", then posts the load to the
	 * main looper.
	 */
	public void loadAd(AdRequest request)
	{
		// Nothing here checks that the unit ID is set, while the SDK's loadAd throws without it.
		Log.i("AdMob", "loadAd unit=" + adUnitId + " keywords=" + request.getKeywords());
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				loaded = true;
				if (listener!=null) listener.onAdLoaded();
			}
		});
	}

	/**
	 * Does nothing unless loaded; the dialog's dismissal (Close button or back) calls onAdClosed.
	 */
	public void show()
	{
		if (!loaded) return;
		loaded = false;
		Log.i("AdMob", "show unit=" + adUnitId);
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setBackgroundColor(0xFF2E7D32);
		TextView word = new TextView(context);
		word.setText("Interstitial");
		word.setTextColor(0xFFFFFFFF);
		word.setTextSize(32);
		content.addView(word);
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		content.addView(close);
		dialog.setContentView(content);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface d)
			{
				if (listener!=null) listener.onAdClosed();
			}
		});
		dialog.show();
	}
}
