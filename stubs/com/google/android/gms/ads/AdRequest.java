// Stand-in for the AdMob SDK's AdRequest: only keeps the keywords given to its Builder.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keywords of one request, in the order they were added.
 */
public final class AdRequest
{
	private final Set<String> keywords;

	private AdRequest(Set<String> keywords)
	{
		this.keywords = keywords;
	}

	public Set<String> getKeywords()
	{
		return keywords;
	}

	public static final class Builder
	{
		private final Set<String> keywords = new LinkedHashSet<String>();

		public Builder addKeyword(String keyword)
		{
			keywords.add(keyword);
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest(new LinkedHashSet<String>(keywords));
		}
	}
}
