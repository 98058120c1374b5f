// Stand-in for the Presage (Ogury) SDK's WebService: there is no ad server here, so every request
// is logged and answered with no ad.
package io.presage.utils.webservice;

import android.util.Log;

public final class WebService
{
	/**
	 * Logs "requestAd type=<type>" with the tag "Presage" and answers null (no ad).
	 */
	public String requestAd(String adType)
	{
		Log.i("Presage", "requestAd type=" + adType);
		return null;
	}
}
