package up;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share: the launch through the manifest, the main looper, and what reached
 * Unity's scripts.
 */
final class Unity {

	static ActivityController<PluginActivity> launch(Intent intent) {
		// setup() takes the activity through create, start and resume. Idling then runs what
		// start-up posted.
		ActivityController<PluginActivity> controller = Robolectric.buildActivity(PluginActivity.class, intent).setup();
		idle();
		return controller;
	}

	static PluginActivity start() {
		return launch(null).get();
	}

	static void idle() {
		// Robolectric's main looper runs posted work only when idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles the main looper until the condition holds, for work that ends on a worker thread.
	 */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Tries at most 500 times 10 ms, about 5 s. It returns quietly if the condition never
		// holds, so the caller must assert it.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/**
	 * The messages that reached UnityPlayer.UnitySendMessage, as "Method(message)".
	 */
	static List<String> messages() {
		// Keeps the UnityPlayer info lines that start with the callback object and a dot, so
		// "<object>.Inapp_onBillingSupported(yes)" gives "Inapp_onBillingSupported(yes)".
		return logs(UnityPlayer.TAG, Log.INFO, Core.callback_object + ".");
	}

	/**
	 * The log lines of the tag and type that start with the prefix, with the prefix cut off.
	 */
	static List<String> logs(String tag, int type, String prefix) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.type == type && item.msg.startsWith(prefix)) lines.add(item.msg.substring(prefix.length()));
		return lines;
	}

	/**
	 * The application's meta-data as the package manager hands it to the modules.
	 */
	static Bundle metaData() {
		// Changes made to this bundle are seen by the modules' next meta-data read.
		return shadowOf(Core.application.getPackageManager()).getInternalMutablePackageInfo(Core.application.getPackageName()).applicationInfo.metaData;
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		// Searches depth-first, the view itself first. Returns null when no view matches.
		if (type.isInstance(view)) return (T)view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				T found = find(((ViewGroup)view).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}

	private Unity() {}
}
