package up;

/**
 * Base64 for the callbacks, on one line.
 */
final class Base64 {

	public static final String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	private Base64() {}
}
