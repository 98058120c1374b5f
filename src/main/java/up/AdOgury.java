/*
 * Hooks the Presage ad library into the activity lifecycle: OnCreate sets the activity as its
 * context and starts it, and OnResume then asks it for an interstitial.
 */
package up;

import android.app.Activity;

import io.presage.Presage;
import io.presage.utils.IADHandler;

/**
 * Bridge to Ogury through the Presage object.
 * 
 */
final class AdOgury {

	public static final void OnCreate(Activity activity) {
		if (Config.verbose) Debug.v("AdOgury.OnCreate");

		Presage.getInstance().setContext(activity); // add the context
		Presage.getInstance().start();

	}
	
	public static final void OnResume() {
		if (Config.verbose) Debug.v("AdOgury.OnResume");
		
		// Both callbacks only log, and only when Config.verbose is set.
		Presage.getInstance().adToServe("interstitial", new IADHandler() {

			@Override
			public void onAdFound() {
				if (Config.verbose) Debug.v("AdOgury.onAdFound");
			}
			
			@Override
			public void onAdNotFound() {
				if (Config.verbose) Debug.v("AdOgury.onAdNotFound");
			}
		});
	}

}
