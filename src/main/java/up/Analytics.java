/*
 * Routes application lifecycle events and page tracking to one of two analytics back ends, chosen
 * by Core.useA1 or Core.useA4. useA1 wins when both are set. The activity hooks do nothing, and
 * the tracking calls return false when neither flag is set.
 */
package up;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Bridge between Unity3D and the analytics implementations.
 * 
 */
public final class Analytics {

	protected static final void Application_OnCreate(PluginApplication application) {
		if (Config.verbose) Debug.v("Analytics.Application_OnCreate");
		
		// Because this is an if/else-if, setting both flags initialises only the v1 back end,
		// matching the choice made in terminate and tracking.
		if (Core.useA1) Analytics_v1.Application_OnCreate(application);
		else if (Core.useA4) Analytics_v4.Application_OnCreate(application);
	}

	protected static final void Application_OnTerminate() {
		if (Config.verbose) Debug.v("Analytics.Application_OnTerminate");

		if (Core.useA1) Analytics_v1.Application_OnTerminate();
		else if (Core.useA4) Analytics_v4.Application_OnTerminate();
	}

	
	/*
	 *  Events
	 */
	protected static final void Activity_OnActivityResult(int requestCode, int resultCode, Intent data) {}
	/**
	 * These empty hooks give the same event methods as the other modules Config dispatches to.
	 */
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
	public static final boolean track(String page) {
		if (Config.debug) Debug.v("Analytics.track " + page);
		
		if (Core.useA1) return Analytics_v1.track(page);
		else if (Core.useA4) return Analytics_v4.track(page);
		
		// False here means no back end is enabled, not that a send failed.
		return false; // not found
	}
	
	public static final boolean trackAndDispatch(String page) {
		if (Config.debug) Debug.v("Analytics.trackAndDispatch " + page);

		if (Core.useA1) return Analytics_v1.trackAndDispatch(page);
		else if (Core.useA4) return Analytics_v4.trackAndDispatch(page);
		
		return false; // not found
	}

	
	/*
	 *  Members
	 */
	private Analytics() {}
}
