/*
 * Fixed set of ad sizes in density-independent units, each a name with a width and height. get
 * maps a numeric id from callers to one of them, and the pixel getters scale by Core's screen
 * density.
 */
package up;

/**
 * @hide
 */
public final class AdType {
	
	public static final AdType BANNER = new AdType("banner", 320, 50);
	public static final AdType SQUARE = new AdType("square", 300, 250);
	public static final AdType LEADERBOARD = new AdType("leaderboard", 728, 90);
	public static final AdType FULL_BANNER = new AdType("full_banner", 468, 60);
	public static final AdType LARGE_BANNER = new AdType("large_banner", 320, 100);
	public static final AdType WIDE_SKYSCRAPER = new AdType("wide_skyscraper", 160, 600);
	/**
	 * A size of -1 by -1 has no fixed dimensions, and the pixel getters turn it into 0.
	 */
	public static final AdType SMARTBANNER = new AdType("smartbanner", -1, -1);
	
	protected String _n;
	protected int _w, _h;
	
	
	/*
	 *  Constructeur
	 */
	private AdType(String name, int width, int height) {
		this._n = name;
		this._w = width;
		this._h = height;
	}
	
	
	/*
	 *  Methods
	 */
	public static AdType get(int type) {
		// Only ids 1 to 5 are mapped, and any other value, including 0, falls back to BANNER, so
		// FULL_BANNER and WIDE_SKYSCRAPER are not reachable through get.
		switch(type) {
			case 1: return BANNER;
			case 2: return SQUARE;
			case 3: return LEADERBOARD;
			case 4: return LARGE_BANNER;
			case 5: return SMARTBANNER;
			default: return BANNER;
		}
	}
	
	public final int getHeight() {
		return _h;
	}
	
	public final int getHeightInPixels() {
		// Example: height 50 at density 2.0 gives 100, and the cast drops any fraction.
		return (_h <= 0) ? 0 : (int)(_h * Core.getScreenDensity());
	}
	
	public final String getName() {
		return _n;
	}
	
	public final int getWidth() {
		return _w;
	}
	
	public final int getWidthInPixels() {
		return (_w <= 0) ? 0 : (int)(_w * Core.getScreenDensity());
	}
}
