// Stand-in for MMUSIA's MCommon, written from this project's calls only.
package com.magmamobile.mmusia;

/**
 * Settings shared by the library.
 */
public final class MCommon
{
	/**
	 * Name of the drawable used as notification icon.
	 */
	public static String iconFileName = null;

	private MCommon()
	{
	}
}
