// Stand-in for Google Play services' Drive entry point.
package com.google.android.gms.drive;

/**
 * The Drive API and app folder scope as plain values.
 */
public final class Drive
{
	/**
	 * A String here; the real Drive.API is an Api object.
	 */
	public static final String API = "Drive.API";
	public static final String SCOPE_APPFOLDER = "drive.appfolder";

	private Drive()
	{
	}
}
