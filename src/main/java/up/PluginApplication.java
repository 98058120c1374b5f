package up;

import android.app.Application;

/**
 * The application named in the manifest: starts and ends the modules through Core.
 */
public class PluginApplication extends Application {
	@Override
	public void onCreate() {
		if (Config.debug)
			Debug.v("Application.onCreate");
		super.onCreate();
		Core.Application_OnCreate(this);
	}

	@Override
	public void onTerminate() {
		if (Config.debug)
			Debug.v("Application.onTerminate");
		Core.Application_OnTerminate();
		super.onTerminate();
	}
}
