// Stand-in for Google Analytics v4's HitBuilders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of hits, a hit being a map of parameters.
 */
public final class HitBuilders
{
	/**
	 * An app view (screen view) hit.
	 */
	public static class AppViewBuilder
	{
		public AppViewBuilder()
		{
		}

		public Map<String, String> build()
		{
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}

	private HitBuilders()
	{
	}
}
