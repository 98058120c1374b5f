package com.unity3d.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Unity engine's player view. It draws a plain placeholder in place of the
 * game and logs, under the tag "Unity", every event and message that the engine would receive,
 * so that a run shows what Unity's scripts would get.
 */
public class UnityPlayer extends FrameLayout {
	public static final String TAG = "Unity";

	public static Activity currentActivity = null;

	private final Bundle settings = new Bundle();

	public UnityPlayer(ContextWrapper context) {
		super(context);
		if (context instanceof Activity)
			currentActivity = (Activity)context;
		setBackgroundColor(Color.rgb(34, 34, 51));
		TextView label = new TextView(context);
		label.setText("Unity");
		label.setTextColor(Color.WHITE);
		addView(label, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * The player's settings; the stand-in has none set, so every default applies.
	 */
	public Bundle getSettings() {
		return settings;
	}

	public boolean injectEvent(KeyEvent event) {
		Log.v(TAG, "injectEvent " + event);
		// Every event counts as handled here; the real player passes it to the engine.
		return true;
	}

	public boolean injectEvent(MotionEvent event) {
		Log.v(TAG, "injectEvent " + event);
		return true;
	}

	public void configurationChanged(Configuration newConfig) {
		Log.v(TAG, "configurationChanged " + newConfig.orientation);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.v(TAG, "windowFocusChanged " + hasFocus);
	}

	public void pause() {
		Log.v(TAG, "pause");
	}

	public void resume() {
		Log.v(TAG, "resume");
	}

	public void quit() {
		Log.v(TAG, "quit");
	}

	/**
	 * What a script's game object would receive.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
