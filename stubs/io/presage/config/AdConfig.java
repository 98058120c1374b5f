// Stand-in for the Presage (Ogury) SDK's AdConfig: only holds the ad type.
package io.presage.config;

public final class AdConfig
{
	private final String type;

	public AdConfig(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}
}
