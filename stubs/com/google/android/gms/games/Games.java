// Stand-in for Google Play games services' Games entry point.
package com.google.android.gms.games;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

/**
 * The games API and scope as plain values, its options, its requests and sign-out.
 */
public final class Games
{
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "games";

	public static final class GamesOptions
	{
		private GamesOptions()
		{
		}

		public static Builder builder()
		{
			return new Builder();
		}

		public static final class Builder
		{
			private Builder()
			{
			}

			public GamesOptions build()
			{
				return new GamesOptions();
			}
		}
	}

	public static final class Requests
	{
		/**
		 * The game requests among the bundle's values; a plain bundle carries none.
		 */
		@SuppressWarnings("deprecation")
		public static ArrayList<GameRequest> getGameRequestsFromBundle(Bundle bundle)
		{
			ArrayList<GameRequest> requests = new ArrayList<GameRequest>();
			for (String key : bundle.keySet())
			{
				Object value = bundle.get(key);
				if (value instanceof GameRequest)
					requests.add((GameRequest) value);
			}
			return requests;
		}

		private Requests()
		{
		}
	}

	/**
	 * Only logs here; the real signOut signs the player out and returns a PendingResult.
	 */
	public static void signOut(GoogleApiClient client)
	{
		Log.i("Games", "signOut");
	}

	private Games()
	{
	}
}
