// Stand-in for Google Analytics v4's GoogleAnalytics entry point.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Makes trackers; one instance per process.
 */
public final class GoogleAnalytics
{
	private static GoogleAnalytics _instance = null;

	public static GoogleAnalytics getInstance(Context context)
	{
		if (_instance == null)
			_instance = new GoogleAnalytics();
		return _instance;
	}

	public Tracker newTracker(String trackingId)
	{
		return new Tracker(trackingId);
	}

	private GoogleAnalytics()
	{
	}
}
