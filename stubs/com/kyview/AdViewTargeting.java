package com.kyview;

/**
 * Stand-in for the kyview (AdView) targeting settings: it keeps what it is given.
 */
public class AdViewTargeting {
	public enum InstlSwitcher { CANCLOSED, UNCANCLOSED }
	public enum BannerSwitcher { CANCLOSED, UNCANCLOSED }

	private static InstlSwitcher instlSwitcher = InstlSwitcher.UNCANCLOSED;
	private static BannerSwitcher bannerSwitcher = BannerSwitcher.UNCANCLOSED;
	private static int adChinaView = 0;

	public static void setInstlSwitcherMode(InstlSwitcher mode) {
		instlSwitcher = mode;
	}

	public static void setBannerSwitcherMode(BannerSwitcher mode) {
		bannerSwitcher = mode;
	}

	public static void setAdChinaView(int value) {
		adChinaView = value;
	}
}
