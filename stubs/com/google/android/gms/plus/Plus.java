// Stand-in for Google+ sign-in's Plus entry point.
package com.google.android.gms.plus;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The Plus API and login scope as plain values, and the default account.
 */
public final class Plus
{
	public static final String API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "plus.login";

	public static final class AccountApi
	{
		/**
		 * Only logs; the real call clears the default account.
		 */
		public static void clearDefaultAccount(GoogleApiClient client)
		{
			Log.i("Plus", "clearDefaultAccount");
		}

		private AccountApi()
		{
		}
	}

	private Plus()
	{
	}
}
