// Stand-in for Google Play services' ConnectionResult (a failed connection of GoogleApiClient).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * The outcome of a failed connection: an error code and whether the user can resolve it.
 */
public final class ConnectionResult
{
	private final int _errorCode;
	private final boolean _hasResolution;

	public ConnectionResult(int errorCode, boolean hasResolution)
	{
		_errorCode = errorCode;
		_hasResolution = hasResolution;
	}

	public boolean hasResolution()
	{
		return _hasResolution;
	}

	/**
	 * Starts a plain resolution screen for result with the activity; does nothing without a
	 * resolution.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException
	{
		if (!_hasResolution)
			return;

		Intent intent = new Intent("com.google.android.gms.common.RESOLVE");
		intent.putExtra("errorCode", _errorCode);
		activity.startActivityForResult(intent, requestCode);
	}
}
