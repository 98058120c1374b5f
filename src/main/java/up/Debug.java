package up;

import android.util.Log;

/**
 * Logs under the unified tag of Config.
 */
final class Debug {
	
	/*
	 *  Methods
	 */
	public static final void v(String message) {
		Log.v(Config.log_tag, message);
	}
	
	public static final void w(String message) {
		Log.w(Config.log_tag, message);
	}

	
	/*
	 *  Members
	 */
	private Debug() {}
}
