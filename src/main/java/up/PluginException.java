package up;

/**
 * Thrown when the manifest lacks a key that a module needs; it stops start-up.
 */
public final class PluginException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	public PluginException(String message) {
		super(message);
	}
}
