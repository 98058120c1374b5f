/*
 * Forwards each lifecycle event of the Unity native activity to the matching Core hook. Each
 * override calls the superclass first, so Core handles the event only after the base activity has.
 * onCreate also passes savedInstanceState on, and onWindowFocusChanged passes the focus flag.
 */
package up;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerNativeActivity;

public final class PluginActivity extends UnityPlayerNativeActivity {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Config.debug)
			Debug.v("Activity.onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		Core.Activity_OnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (Config.debug)
			Debug.v("Activity.onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		Core.Activity_OnConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Config.debug)
			Debug.v("Activity.onCreate");
		super.onCreate(savedInstanceState);
		Core.Activity_OnCreate(this, savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (Config.debug)
			Debug.v("Activity.onDestroy");
		super.onDestroy();
		Core.Activity_OnDestroy();
	}

	@Override
	protected void onPause() {
		if (Config.debug)
			Debug.v("Activity.onPause");
		super.onPause();
		Core.Activity_OnPause();
   	}

	@Override
	protected void onResume() {
		if (Config.debug)
			Debug.v("Activity.onResume");
		super.onResume();
		Core.Activity_OnResume();
   	}

	@Override
	protected void onStart() {
		if (Config.debug)
			Debug.v("Activity.onStart");
		super.onStart();
		Core.Activity_OnStart();
	}

	@Override
	protected void onStop() {
		if (Config.debug)
			Debug.v("Activity.onStop");
		super.onStop();
		Core.Activity_OnStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (Config.debug)
			Debug.v("Activity.onWindowFocusChanged");
		super.onWindowFocusChanged(hasFocus);
		Core.Activity_OnWindowFocusChanged(hasFocus);
	}
}
