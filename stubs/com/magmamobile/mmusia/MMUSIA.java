// Stand-in for MMUSIA, the game maker's cross-promotion library, written from this project's calls only.
package com.magmamobile.mmusia;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

/**
 * No promotion server here: Init keeps and logs its arguments, api stays null, and the news and
 * other games are plain dialogs. Logs under the tag "MMUSIA".
 */
public class MMUSIA
{
	private static final String TAG = "MMUSIA";

	/**
	 * The app of the day, as a promotion server would give it.
	 */
	public static class Api
	{
		public final String appodayName;
		public final String appodayIconUrl;
		public final int appodayId;
		public final String appodayUrl;

		public Api(String appodayName, String appodayIconUrl, int appodayId, String appodayUrl)
		{
			this.appodayName = appodayName;
			this.appodayIconUrl = appodayIconUrl;
			this.appodayId = appodayId;
			this.appodayUrl = appodayUrl;
		}
	}

	public static boolean IS_AMAZON = false;

	/**
	 * Null until a promotion server answers; there is none here.
	 */
	public static Api api = null;

	/**
	 * The arguments of the last Init.
	 */
	public static Activity activity = null;
	public static String lang = null;
	public static String refCom = null;
	public static boolean notif = false;
	public static boolean notreTemps = false;

	public MMUSIA()
	{
	}

	public void Init(Activity activity, String lang, String refCom, boolean notif, boolean notreTemps)
	{
		MMUSIA.activity = activity;
		MMUSIA.lang = lang;
		MMUSIA.refCom = refCom;
		MMUSIA.notif = notif;
		MMUSIA.notreTemps = notreTemps;
		Log.i(TAG, "Init " + lang + " " + refCom + " " + notif + " " + notreTemps);
	}

	public static void LAppOfTheDay(Activity activity, int id)
	{
		Log.i(TAG, "LAppOfTheDay " + id);
	}

	/**
	 * Shows the news. The second argument is not used here.
	 */
	public static void launch(Activity activity, int id)
	{
		new AlertDialog.Builder(activity)
			.setTitle("News")
			.setMessage("No news for now.")
			.setPositiveButton("OK", null)
			.show();
	}

	/**
	 * Shows the other games. The second argument is not used here.
	 */
	public static void launchBeforeExit(Activity activity, int id)
	{
		new AlertDialog.Builder(activity)
			.setTitle("Other games")
			.setMessage("No other games for now.")
			.setPositiveButton("OK", null)
			.show();
	}
}
