/*
 * Reads typed values from an application's manifest meta-data and returns the caller's default
 * when the info, its bundle or the key is absent.
 */
package up;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

/**
 * Null-safe wrapper around the application meta-data bundle.
 */
final class BundleEx {
	
	/*
	 *  Services
	 */
	private Bundle _bundle;

	
	/*
	 *  Constructeur
	 */
	public BundleEx(ApplicationInfo info) {
		_bundle = (info != null) ? info.metaData : null;
	}
	
	
	/*
	 *  Methods
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		return (_bundle != null && _bundle.containsKey(key)) ? _bundle.getBoolean(key) : defaultValue;
	}
	
	public String getString(String key, String defaultValue) {
		// If the key is present with a non-string value, this returns what Bundle.getString gives,
		// not the default.
		return (_bundle != null && _bundle.containsKey(key)) ? _bundle.getString(key) : defaultValue;
	}
}
