/*
 * Drives the older Google Analytics tracker as one static session. The application create hook
 * reads the tracking key from the manifest meta-data, builds a version-prefixed page root and
 * starts the session. track and trackAndDispatch then log page views under that root until
 * terminate stops the session. Every method checks the shared tracker for null, so calls made
 * before start or after stop return true and record nothing.
 */
package up;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Bridge between Google Analytics through the GoogleAnalyticsTracker object.
 * 
 */
final class Analytics_v1 {
	
	/**
	 * The tracker object. Null if not available.
	 */
	private static GoogleAnalyticsTracker _tracker = null;
	
	/**
	 * The root of all tracking page.
	 */
	private static String _root = null;
	
	/**
	 * The tracking key.
	 */
	private static String _trackerKey = null;


	/*
	 *  Events
	 */
	protected static final void Application_OnCreate(PluginApplication application) {
		if (Config.verbose) Debug.v("Analytics_v1.Application_OnCreate");

		final String KEY_NAME = "ANALYTICS_KEY";  // Clef de l'id sur l'analytics dans le manifest
		
		// PluginException is rethrown. Any other failure, such as the package lookup, is only
		// printed and leaves the tracker null.
		try {
			// Example: version name 1.2 gives the root /1.2/, so track("menu") records /1.2/menu.
			_root = "/" + Core.getAppVersionName() + "/";
			
			ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			_trackerKey = new BundleEx(info).getString(KEY_NAME, null);
			// A missing or empty key stops startup through PluginException rather than running
			// with no tracker.
			if (_trackerKey == null || _trackerKey.length() == 0) {
				throw new PluginException(KEY_NAME + " not found !!");
			}
			startSession(_trackerKey);
		}
		catch(PluginException ex) {	throw ex; } // throw sur une erreur de manifest est ok
		catch (Exception ex) { ex.printStackTrace(); }
	}

	protected static final void Application_OnTerminate() {
		if (Config.verbose) Debug.v("Analytics_v1.Application_OnTerminate");

		endSession();
	}

	protected static final void Activity_OnActivityResult(int requestCode, int resultCode, Intent data) {}
	protected static final void Activity_OnConfigurationChanged(Configuration newConfig) {}
	protected static final void Activity_OnCreate(PluginActivity activity) {}
	protected static final void Activity_OnDestroy() {}
	protected static final void Activity_OnPause() {}
	protected static final void Activity_OnResume() {}
	protected static final void Activity_OnStart() {}
	protected static final void Activity_OnStop() {}


	/*
	 *  Methods
	 */
	private static final boolean endSession() {
		if (Config.debug) Debug.v("Analytics_v1.endSession");
		
		try {
			if (_tracker != null) {
				_tracker.stopSession();
				// Clearing the field lets a later startSession open a fresh session.
				_tracker = null;
			}
			return true; // OK
		}
		catch (Exception ex) {
			// With Config.throwError set, errors escape wrapped in RuntimeException; otherwise
			// failure is reported only through the return value.
			if (Config.throwError) throw new RuntimeException(ex);
			if (Config.debug) ex.printStackTrace();
			return false; // error
		}
	}

	private static final Object startSession(String uid) {
		if (Config.debug) Debug.v("Analytics_v1.startSession " + uid);
		
		try {
			// The null check makes a repeated start return the existing tracker without opening a
			// second session.
			if (_tracker == null) {
				_tracker = GoogleAnalyticsTracker.getInstance();
				_tracker.startNewSession(uid, Core.application); 
			}
			return _tracker; // OK
		}
		catch (Exception ex) {
			if (Config.throwError) throw new RuntimeException(ex);
			if (Config.debug) ex.printStackTrace();
			return null; // error
		}
	}

	public static final boolean track(String page) {
		if (Config.debug) Debug.v("Analytics_v1.track " + page);
		
		try {
			if (_tracker != null)
				_tracker.trackPageView(_root + page); // Juste le log
			// This returns true even when no session exists, so true does not prove a hit was
			// recorded.
			return true; // OK
		}
		catch (Exception ex) {
			if (Config.throwError) throw new RuntimeException(ex);
			if (Config.debug) ex.printStackTrace();
			return false; // error
		}
	}
	
	public static final boolean trackAndDispatch(String page) {
		if (Config.debug) Debug.v("Analytics_v1.trackAndDispatch " + page);
		
		try {
			if (_tracker != null) {
				_tracker.trackPageView(_root + page); // Log...
				// dispatch asks the tracker to send queued hits now, which track alone does not
				// do.
				_tracker.dispatch(); // ...And Send
			}
			return true;
		}
		catch (Exception ex) {
			if (Config.throwError) throw new RuntimeException(ex);
			if (Config.debug) ex.printStackTrace();
			return false; // error
		}
	}

	
	/*
	 *  Members
	 */
	private Analytics_v1() {}
}
