// Stand-in for Google Analytics v1's GoogleAnalyticsTracker: no server here, a dispatch logs what it would send.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the page views tracked in a session until dispatch; logs under the tag "GoogleAnalytics".
 */
public final class GoogleAnalyticsTracker
{
	private static final String TAG = "GoogleAnalytics";
	private static GoogleAnalyticsTracker _instance = null;

	private final List<String> _pageViews = new ArrayList<String>();
	private String _accountId = null;

	public static GoogleAnalyticsTracker getInstance()
	{
		if (_instance == null)
			_instance = new GoogleAnalyticsTracker();
		return _instance;
	}

	public void startNewSession(String accountId, Context context)
	{
		_accountId = accountId;
		Log.i(TAG, "startNewSession " + accountId);
	}

	public void trackPageView(String page)
	{
		_pageViews.add(page);
		Log.i(TAG, "trackPageView " + page);
	}

	/**
	 * Sends (logs) every held page view, then forgets them.
	 */
	public boolean dispatch()
	{
		for (String page : _pageViews)
			Log.i(TAG, "dispatch " + _accountId + " " + page);
		_pageViews.clear();
		return true;
	}

	public void stopSession()
	{
		Log.i(TAG, "stopSession " + _accountId);
	}

	private GoogleAnalyticsTracker()
	{
	}
}
