// Stand-in for Google Analytics v4's Tracker: no server here, a send logs what it would send.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Holds the current screen name and sends each hit with it; logs under the tag "GoogleAnalytics".
 */
public final class Tracker
{
	private static final String TAG = "GoogleAnalytics";

	private final String _trackingId;
	private String _screenName = null;

	Tracker(String trackingId)
	{
		_trackingId = trackingId;
	}

	public void setScreenName(String screenName)
	{
		_screenName = screenName;
	}

	public void send(Map<String, String> hit)
	{
		Log.i(TAG, "send " + _trackingId + " " + _screenName + " " + hit);
	}
}
