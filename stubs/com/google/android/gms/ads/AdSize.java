// Stand-in for the AdMob SDK's AdSize: the banner sizes the project asks for, in dp.
package com.google.android.gms.ads;

/**
 * A banner size in dp; a width of -1 means the full width of the screen.
 */
public final class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	/**
	 * The height is fixed at 50 dp here, while the SDK's smart banner picks its height by screen
	 * size.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
