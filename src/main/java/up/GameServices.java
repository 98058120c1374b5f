package up;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Bridge between Unity3D and the game services, through GameHelper.
 * 
 */
public final class GameServices {

	private static final String CALLBACK_SUCCEEDED = "GameServices_onSignInSucceeded";
	private static final String CALLBACK_FAILED = "GameServices_onSignInFailed";
	private static final String CALLBACK_CANCELED = "GameServices_onSignInCanceled";

	/**
	 * The helper of the current activity. Null before create.
	 */
	private static GameHelper _helper = null;


	/*
	 *  Events
	 */
	protected static final void Activity_OnActivityResult(int requestCode, int resultCode, Intent data) {
		if (Config.verbose) Debug.v("GameServices.Activity_OnActivityResult");

		if (_helper != null) _helper.onActivityResult(requestCode, resultCode, data);
	}

	protected static final void Activity_OnConfigurationChanged(Configuration newConfig) {}

	protected static final void Activity_OnCreate(PluginActivity activity) {
		if (Config.verbose) Debug.v("GameServices.Activity_OnCreate");

		_helper = new GameHelper(activity, GameHelper.CLIENT_ALL);
		_helper.setup(new GameHelper.GameHelperListener() {
			@Override
			public void onSignInSucceeded() {
				Core.Callback(CALLBACK_SUCCEEDED, "");
			}

			@Override
			public void onSignInFailed() {
				Core.Callback(CALLBACK_FAILED, "");
			}

			@Override
			public void onSignInCanceled() {
				Core.Callback(CALLBACK_CANCELED, "");
			}
		});
	}

	protected static final void Activity_OnDestroy() {}
	protected static final void Activity_OnPause() {}
	protected static final void Activity_OnResume() {}

	protected static final void Activity_OnStart() {
		if (Config.verbose) Debug.v("GameServices.Activity_OnStart");

		if (_helper != null) _helper.onStart(Core.activity);
	}

	protected static final void Activity_OnStop() {
		if (Config.verbose) Debug.v("GameServices.Activity_OnStop");

		if (_helper != null) _helper.onStop();
	}

	protected static final void Application_OnCreate(PluginApplication application) {}
	protected static final void Application_OnTerminate() {}


	/*
	 *  Methods
	 */
	public static final boolean isSignedIn() {
		if (Config.debug) Debug.v("GameServices.isSignedIn");

		return (_helper != null) && _helper.isSignedIn();
	}

	public static final void signIn() {
		if (Config.debug) Debug.v("GameServices.signIn");

		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (_helper != null) _helper.beginUserInitiatedSignIn();
			}
		});
	}

	public static final void signOut() {
		if (Config.debug) Debug.v("GameServices.signOut");

		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (_helper != null) _helper.signOut();
			}
		});
	}

	
	/*
	 *  Members
	 */
	private GameServices() {}
}
