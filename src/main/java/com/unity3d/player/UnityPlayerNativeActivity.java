/*
 * Hosts a Unity player view inside a NativeActivity and forwards lifecycle, configuration, focus,
 * key, touch and generic motion events to it. onCreate builds the window and the player, then
 * calls mofang to overlay a bottom banner and request an interstitial, with this activity
 * registered as listener for both. Umeng sessions open in onResume and close in onPause.
 */
package com.unity3d.player;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kyview.AdViewStream;
import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;
import com.kyview.interfaces.AdViewInterface;
import com.kyview.screen.interstitial.AdInstlManager;
import com.umeng.analytics.MobclickAgent;

public class UnityPlayerNativeActivity extends NativeActivity implements
		AdInstlInterface, AdViewInterface {
	protected UnityPlayer mUnityPlayer;
	private LinearLayout layout;
	AdInstlManager adInstlManager;
	DialogInject dialogInject;
	private AdViewStream adStream;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The injected dialog is dismissed only once the package it refers to is installed; any
		// other result leaves it showing.
		if (DialogInject.isAppInstalled(UnityPlayerNativeActivity.this,
				DialogInject.PACKAGE)) {
			if (dialogInject != null) {
				dialogInject.dismiss();
			}
		}

		Log.v("resultCode", resultCode + "");
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each call builds a new banner stream and interstitial manager, marking any earlier banner
	 * closed first.
	 */
	public void mofang() {

		if (adStream != null) {
			adStream.setClosed(true);
		}
		if (layout != null) {
			layout.removeAllViews();
		}

		adStream = new AdViewStream(UnityPlayerNativeActivity.this,
				"YOUR_ADVIEW_SDK_KEY");
		adStream.setAdViewInterface(UnityPlayerNativeActivity.this);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// 插屏与横幅广告设为可关闭
		AdViewTargeting.setInstlSwitcherMode(AdViewTargeting.InstlSwitcher.CANCLOSED);
		AdViewTargeting.setBannerSwitcherMode(AdViewTargeting.BannerSwitcher.CANCLOSED);

		AdViewTargeting.setAdChinaView(1);

		adInstlManager = new AdInstlManager(UnityPlayerNativeActivity.this,
				"YOUR_ADVIEW_SDK_KEY");
		adInstlManager.setAdViewInterface(UnityPlayerNativeActivity.this);
		adInstlManager.requestAndshow();

		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// addContentView lays the banner over the Unity view at its natural size, bottom centre;
		// it has to follow setContentView, which clears the content container.
		addContentView(adStream, layoutParams);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events are injected here; other actions take the normal path to
		// onKeyDown and onKeyUp, which inject them too.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		dialogInject = new DialogInject(UnityPlayerNativeActivity.this);
		// The title feature must be requested before super.onCreate adds any content, or the
		// window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		// NativeActivity claims the window surface in its own onCreate; releasing it here lets the
		// UnityPlayer view render, so this must follow super.onCreate.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// Runs last because the ad views are laid over the player content set just above.
		mofang();

	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent motionevent) {
		return mUnityPlayer.injectEvent(motionevent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		return mUnityPlayer.injectEvent(keyevent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyevent) {
		return mUnityPlayer.injectEvent(keyevent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);

		mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
		mUnityPlayer.resume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionevent) {
		return mUnityPlayer.injectEvent(motionevent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public void onAdDismiss() {
	}

	@Override
	public void onClickAd() {
	}

	@Override
	public void onDisplayAd() {
	}

	@Override
	public void onClosedAd() {
		// Marks the current banner closed when the SDK reports a closed ad; mofang sets adStream
		// during onCreate.
		adStream.setClosed(true);
	}

	@Override
	public void onReceivedAd(int arg0, View arg1) {
	}

	@Override
	public void onReceivedAdFailed(String arg0) {
	}

}
