/*
 * Follows the same flow as the v1 bridge, but on the Google Play services analytics API. The
 * application create hook reads the manifest key, builds the version-prefixed root and creates a
 * tracker from the GoogleAnalytics instance. Each track call sets the screen name and sends one
 * app-view hit, so trackAndDispatch adds nothing over track. Caught errors go to Core.ex.
 */
package up;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * All state is static and the constructor is private, so the class is used only through its static
 * methods.
 */
final class Analytics_v4 {

	/**
	 * The tracking key.
	 */
	private static String _trackerKey = null;
	
	/**
	 * The root of all tracking page.
	 */
	private static String _root = null;

	/**
	 * The tracker object. Null if not available.
	 */
	private static Tracker _tracker = null;
	
	/**
	 * The instance.
	 */
	private static GoogleAnalytics _instance = null;
	
	
	/*
	 *  Events
	 */
	protected static final void Activity_OnActivityResult(int requestCode, int resultCode, Intent data) {}
	protected static final void Activity_OnConfigurationChanged(Configuration newConfig) {}
	protected static final void Activity_OnCreate(PluginActivity activity) {}
	protected static final void Activity_OnDestroy() {}
	protected static final void Activity_OnPause() {}
	protected static final void Activity_OnResume() {}
	protected static final void Activity_OnStart() {}
	protected static final void Activity_OnStop() {}

	protected static final void Application_OnCreate(PluginApplication application) {
		if (Config.verbose) Debug.v("Analytics_v4.Application_OnCreate");

		final String KEY_NAME = "ANALYTICS_KEY";  // Clef de l'id sur l'analytics dans le manifest

		// A missing key surfaces as PluginException. Other failures go to Core.ex and leave
		// _tracker null, which turns every later track into a no-op that returns true.
		try {
			_root = "/" + Core.getAppVersionName() + "/";

			ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			_trackerKey = new BundleEx(info).getString(KEY_NAME, null);
			if (_trackerKey == null || _trackerKey.length() == 0) {
				throw new PluginException(KEY_NAME + " not found !!");
			}
			startSession(_trackerKey);
		}
		catch(PluginException ex) {	throw ex; } // throw sur une erreur de manifest est ok
		catch (Exception ex) { Core.ex(ex); }
	}

	protected static final void Application_OnTerminate() {
		if (Config.verbose) Debug.v("Analytics_v4.Application_OnTerminate");

		endSession();
	}


	/*
	 *  Methods
	 */
	public static final boolean endSession() {
		if (Config.debug) Debug.v("Analytics_v4.endSession");

		try {
			if (_tracker != null) {
				// Dropping the reference is the whole teardown, and a later startSession then
				// builds a new tracker.
				_tracker = null;
			}
			return true; // OK
		}
		catch (Exception ex) {
			Core.ex(ex);
			return false; // error
		}
	}

	public static final Object startSession(String uid) {
		if (Config.debug) Debug.v("Analytics_v4.startSession " + uid);

		try {
			if (_tracker == null) {
				// This runs only while no tracker exists, so the instance and tracker are built
				// once per session.
				_instance = GoogleAnalytics.getInstance(Core.application);
				_tracker = _instance.newTracker(uid);
			}
			return _tracker; // OK
		}
		catch (Exception ex) {
			Core.ex(ex);
			return null; // error
		}
	}

	public static final boolean track(String page) {
		if (Config.debug) Debug.v("Analytics_v4.track " + page);

		try {
			if (_tracker != null) {
				_tracker.setScreenName(_root + page); // Log...
				// The screen name must be set before send so the hit carries it, and each call
				// sends exactly one hit.
				_tracker.send(new HitBuilders.AppViewBuilder().build()); // ...Send
			}
			return true;
		}
		catch (Exception ex) {
			Core.ex(ex);
			return false; // error
		}
	}

	public static final boolean trackAndDispatch(String page) {
		if (Config.debug) Debug.v("Analytics_v4.trackAndDispatch " + page);

		return track(page);
	}

	
	/*
	 *  Members
	 */
	private Analytics_v4() {}
}
