package com.kyview;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.kyview.interfaces.AdViewInterface;

/**
 * Stand-in for the kyview (AdView) banner: a plain 320x50 dp placeholder, with no ad network
 * behind it. Closing it hides it.
 */
public class AdViewStream extends TextView {
	private AdViewInterface listener;

	public AdViewStream(Activity activity, String key) {
		super(activity);
		setText("AdView");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 204, 0));
		Log.v("AdView", "banner key=" + key);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int)(320 * density), (int)(50 * density));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null && getVisibility() == VISIBLE)
			listener.onDisplayAd();
	}

	public void setAdViewInterface(AdViewInterface listener) {
		this.listener = listener;
	}

	public void setClosed(boolean closed) {
		setVisibility(closed ? GONE : VISIBLE);
	}
}
