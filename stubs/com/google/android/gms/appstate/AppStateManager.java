// Stand-in for Google Play services' AppStateManager (cloud save).
package com.google.android.gms.appstate;

/**
 * The app state API and scope as plain values.
 */
public final class AppStateManager
{
	public static final String API = "AppStateManager.API";
	public static final String SCOPE_APP_STATE = "appstate";

	private AppStateManager()
	{
	}
}
