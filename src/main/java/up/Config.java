/*
 * Holds the global logging and error flags and passes every application and activity lifecycle
 * event on to the enabled modules. Each dispatcher checks the same Core flags in the same order:
 * Adskit, Inapp, GameServices, Mmusia, then Analytics. The modules therefore run in that order for
 * every event. verbose, debug and throwError are mutable statics read across the package and start
 * out false.
 */
package up;

import android.content.Intent;
import android.content.res.Configuration;

final class Config {
	
	/**
	 * Build date (Unix time).
	 */
	public static final int build_date = 1434046550;
	
	/**
	 * Library version.
	 */
	public static final String lib_version = "0.85";
	
	/**
	 * Unified log tag.
	 */
	public static final String log_tag = "--== Plugin Unity ==--"; // Longueur max est de 23 caractères
	
	/**
	 * Flag a true to have verbose logs.
	 */
	public static boolean verbose = false;
	
	/**
	 * Log all function calls.
	 */
	public static boolean debug = false;
	
	/**
	 * Rethrow caught exceptions as RuntimeException.
	 */
	public static boolean throwError = false;

	
	/*
	 *  Events
	 */
	protected static final void Activity_OnActivityResult(int requestCode, int resultCode, Intent data) {
		// A module whose Core flag is false gets no events. Turning a flag on after
		// Application_OnCreate leaves that module uninitialised when later events reach it.
		if (Core.useK) Adskit.Activity_OnActivityResult(requestCode, resultCode, data);
		if (Core.useP) Inapp.Activity_OnActivityResult(requestCode, resultCode, data);
		if (Core.useG) GameServices.Activity_OnActivityResult(requestCode, resultCode, data);
		if (Core.useM) Mmusia.Activity_OnActivityResult(requestCode, resultCode, data);
		if (Core.useA) Analytics.Activity_OnActivityResult(requestCode, resultCode, data);
	}

	protected static final void Activity_OnConfigurationChanged(Configuration newConfig) {
		if (Core.useK) Adskit.Activity_OnConfigurationChanged(newConfig);
		if (Core.useP) Inapp.Activity_OnConfigurationChanged(newConfig);
		if (Core.useG) GameServices.Activity_OnConfigurationChanged(newConfig);
		if (Core.useM) Mmusia.Activity_OnConfigurationChanged(newConfig);
		if (Core.useA) Analytics.Activity_OnConfigurationChanged(newConfig);
	}

	protected static final void Activity_OnCreate(PluginActivity activity) {
		if (Core.useK) Adskit.Activity_OnCreate(activity);
		if (Core.useP) Inapp.Activity_OnCreate(activity);
		if (Core.useG) GameServices.Activity_OnCreate(activity);
		if (Core.useM) Mmusia.Activity_OnCreate(activity);
		if (Core.useA) Analytics.Activity_OnCreate(activity);
	}

	/**
	 * Teardown uses the same module order as setup, not the reverse.
	 */
	protected static final void Activity_OnDestroy() {
		if (Core.useK) Adskit.Activity_OnDestroy();
		if (Core.useP) Inapp.Activity_OnDestroy();
		if (Core.useG) GameServices.Activity_OnDestroy();
		if (Core.useM) Mmusia.Activity_OnDestroy();
		if (Core.useA) Analytics.Activity_OnDestroy();
	}

	protected static final void Activity_OnPause() {
		if (Core.useK) Adskit.Activity_OnPause();
		if (Core.useP) Inapp.Activity_OnPause();
		if (Core.useG) GameServices.Activity_OnPause();
		if (Core.useM) Mmusia.Activity_OnPause();
		if (Core.useA) Analytics.Activity_OnPause();
	}

	protected static final void Activity_OnResume() {
		if (Core.useK) Adskit.Activity_OnResume();
		if (Core.useP) Inapp.Activity_OnResume();
		if (Core.useG) GameServices.Activity_OnResume();
		if (Core.useM) Mmusia.Activity_OnResume();
		if (Core.useA) Analytics.Activity_OnResume();
	}

	protected static final void Activity_OnStart() {
		if (Core.useK) Adskit.Activity_OnStart();
		if (Core.useP) Inapp.Activity_OnStart();
		if (Core.useG) GameServices.Activity_OnStart();
		if (Core.useM) Mmusia.Activity_OnStart();
		if (Core.useA) Analytics.Activity_OnStart();
	}

	protected static final void Activity_OnStop() {
		if (Core.useK) Adskit.Activity_OnStop();
		if (Core.useP) Inapp.Activity_OnStop();
		if (Core.useG) GameServices.Activity_OnStop();
		if (Core.useM) Mmusia.Activity_OnStop();
		if (Core.useA) Analytics.Activity_OnStop();
	}

	/**
	 * Analytics comes last here, so a PluginException from a missing analytics key is raised only
	 * after the other modules have initialised.
	 */
	protected static final void Application_OnCreate(PluginApplication application) {
		if (Core.useK) Adskit.Application_OnCreate(application);
		if (Core.useP) Inapp.Application_OnCreate(application);
		if (Core.useG) GameServices.Application_OnCreate(application);
		if (Core.useM) Mmusia.Application_OnCreate(application);
		if (Core.useA) Analytics.Application_OnCreate(application);
	}

	protected static final void Application_OnTerminate() {
		// Terminate also runs in create order rather than the reverse.
		if (Core.useK) Adskit.Application_OnTerminate();
		if (Core.useP) Inapp.Application_OnTerminate();
		if (Core.useG) GameServices.Application_OnTerminate();
		if (Core.useM) Mmusia.Application_OnTerminate();
		if (Core.useA) Analytics.Application_OnTerminate();
	}
	
	
	/*
	 *  Members
	 */
	private Config() {}
}
