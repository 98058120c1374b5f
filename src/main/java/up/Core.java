package up;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;

/**
 * The hub: holds the application state and the module switches, and hands every event on to
 * Config's dispatchers.
 */
public final class Core {

	/**
	 * Game object that receives every callback in Unity.
	 */
	public static final String callback_object = "PluginUnity";

	/*
	 *  Modules
	 */
	public static boolean useK = true;   // Adskit
	public static boolean useP = true;   // Inapp
	public static boolean useG = true;   // GameServices
	public static boolean useM = true;   // Mmusia
	public static boolean useA = true;   // Analytics
	public static boolean useY = true;   // Ogury (Presage)
	public static boolean useA1 = false; // Analytics v1 (wins over v4 when both are set)
	public static boolean useA4 = true;  // Analytics v4

	/*
	 *  State
	 */
	public static PluginApplication application = null;
	public static PluginActivity activity = null;
	public static int androidSDKVersion = Build.VERSION.SDK_INT;
	public static boolean androidDebug = false;
	public static boolean metaIsAmazon = false;
	public static int screenWidth = 0;


	/*
	 *  Events
	 */
	protected static final void Application_OnCreate(PluginApplication app) {
		if (Config.verbose) Debug.v("Core.Application_OnCreate");

		application = app;
		androidDebug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		screenWidth = app.getResources().getDisplayMetrics().widthPixels;
		try {
			ApplicationInfo ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
			metaIsAmazon = new BundleEx(ai).getBoolean("IS_AMAZON", false);
		}
		catch (Exception ex) { ex(ex); }
		Config.Application_OnCreate(app);
	}

	protected static final void Application_OnTerminate() {
		if (Config.verbose) Debug.v("Core.Application_OnTerminate");

		Config.Application_OnTerminate();
	}

	protected static final void Activity_OnCreate(PluginActivity a, Bundle savedInstanceState) {
		activity = a;
		Config.Activity_OnCreate(a);
		PluginReceiver.startup(savedInstanceState);
	}

	protected static final void Activity_OnActivityResult(int requestCode, int resultCode, Intent data) {
		Config.Activity_OnActivityResult(requestCode, resultCode, data);
	}

	protected static final void Activity_OnConfigurationChanged(Configuration newConfig) {
		screenWidth = application.getResources().getDisplayMetrics().widthPixels;
		Config.Activity_OnConfigurationChanged(newConfig);
	}

	protected static final void Activity_OnDestroy() {
		Config.Activity_OnDestroy();
	}

	protected static final void Activity_OnPause() {
		Config.Activity_OnPause();
	}

	protected static final void Activity_OnResume() {
		Config.Activity_OnResume();
	}

	protected static final void Activity_OnStart() {
		Config.Activity_OnStart();
	}

	protected static final void Activity_OnStop() {
		Config.Activity_OnStop();
	}

	protected static final void Activity_OnWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) FeaturesWrapper.getInstance().setSystemUiVisibility(activity.getWindow().getDecorView());
	}


	/*
	 *  Methods
	 */

	/**
	 * Sends a message to the Unity game object.
	 */
	public static final void Callback(String method, String message) {
		if (Config.debug) Debug.v("Core.Callback " + method + " " + message);

		UnityPlayer.UnitySendMessage(callback_object, method, message);
	}

	/**
	 * Rethrows as RuntimeException when Config.throwError is set, prints when Config.debug is.
	 */
	public static final void ex(Exception ex) {
		if (Config.throwError) throw new RuntimeException(ex);
		if (Config.debug) ex.printStackTrace();
	}

	public static final int getAndroidSDKVersion() {
		return androidSDKVersion;
	}

	public static final String getAppVersionName() {
		try {
			return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
		}
		catch (Exception ex) {
			ex(ex);
			return "";
		}
	}

	public static final boolean getPrefBoolean(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	public static final void setPrefBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	private static final SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(application);
	}

	/**
	 * Resource id of a drawable of the application, 0 when there is none.
	 */
	public static final int getRDrawable(String name) {
		return application.getResources().getIdentifier(name, "drawable", application.getPackageName());
	}

	public static final float getScreenDensity() {
		return application.getResources().getDisplayMetrics().density;
	}

	public static final boolean IsGoogleTV() {
		return FeaturesWrapper.getInstance().hasSystemFeature(application, "com.google.android.tv");
	}

	/**
	 * Always posts to the main looper, even from the main thread, so the runnable never runs
	 * inside the caller.
	 */
	public static final void postRunnable(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/**
	 * Splits a comma-separated list; null or empty gives null.
	 */
	public static final String[] splitString(String s) {
		if (s == null || s.trim().length() == 0) return null;
		return s.trim().split("\\s*,\\s*");
	}


	/*
	 *  Local alerts
	 */

	/**
	 * Stores the alert and sets an alarm that wakes PluginReceiver at its time. Each time gets
	 * its own PendingIntent, so a later alert does not cancel an earlier one.
	 */
	public static final void addAlert(long timeMillis, String title, String content, String trackPage) {
		if (Config.debug) Debug.v("Core.addAlert");

		try {
			PluginReceiver.addAlert(timeMillis, title, content, trackPage);
			Intent i = new Intent(application, PluginReceiver.class);
			i.setData(Uri.fromParts("alert", String.valueOf(timeMillis), null));
			PendingIntent pi = PendingIntent.getBroadcast(application, 0, i, 0);
			AlarmManager am = (AlarmManager)application.getSystemService(android.content.Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, timeMillis, pi);
		}
		catch (Exception ex) { ex(ex); }
	}

	public static final void clearAlerts() {
		if (Config.debug) Debug.v("Core.clearAlerts");

		PluginReceiver.clearAlerts();
	}

	/**
	 * Answers Core_onAlertsLoaded with the stored alerts.
	 */
	public static final void getAlerts() {
		if (Config.debug) Debug.v("Core.getAlerts");

		PluginReceiver.getAlerts();
	}

	
	/*
	 *  Members
	 */
	private Core() {}
}
