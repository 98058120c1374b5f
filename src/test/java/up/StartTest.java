/*
 * Launches PluginActivity through the manifest under Robolectric and checks what start-up puts in
 * place. This covers Core's activity and application, a UnityPlayer as first child of the content
 * view with an AdViewStream banner after it, and the Adskit, Inapp and Mmusia modules. It also
 * checks that key and touch input reaches UnityPlayer and that a DialogInject install dialog
 * appears. Each test starts its own activity with Unity.start(), which also idles the main looper.
 */
package up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.kyview.AdViewStream;
import com.magmamobile.mmusia.MMUSIA;
import com.unity3d.player.DialogInject;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchThroughTheManifestSetsTheModulesGoing() {
		PluginActivity activity = Unity.start();

		assertSame(activity, Core.activity);
		assertTrue(Core.application instanceof PluginApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		AdViewStream banner = (AdViewStream)content.getChildAt(1);
		// The banner must sit on the bottom edge and be centred horizontally, with its left margin
		// equal to the space on its right. For example, content 480 wide with a banner 320 wide
		// gives left 80 and right 400.
		assertEquals(content.getHeight(), banner.getBottom());
		assertEquals(content.getWidth() - banner.getRight(), banner.getLeft());
		// Adskit's ad root, Inapp's setup and Mmusia's start went through Config.
		assertSame(content, Adskit._l.getParent());
		// Billing answers yes without an explicit Application_OnCreate call, so the launch alone
		// set Inapp up.
		Inapp.requestBillingSupported();
		Unity.idle();
		assertEquals("[Inapp_onBillingSupported(yes)]", Unity.messages().toString());
		assertEquals("YOUR_MMUSIA_REF_COM", MMUSIA.refCom);
	}

	@Test
	public void keysAndTouchesReachTheUnityView() {
		PluginActivity activity = Unity.start();

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

		// UnityPlayer logs each injected event at VERBOSE. The key down and key up give two
		// KeyEvent lines, and the single touch gives one MotionEvent line.
		assertEquals(2, Unity.logs(UnityPlayer.TAG, Log.VERBOSE, "injectEvent KeyEvent").size());
		assertEquals(1, Unity.logs(UnityPlayer.TAG, Log.VERBOSE, "injectEvent MotionEvent").size());
	}

	@Test
	public void installDialogStaysUntilTheAppIsInstalled() {
		PluginActivity activity = Unity.start();
		// The install dialog is already up right after launch.
		DialogInject dialog = (DialogInject)ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// The dialog's button opens the store page of the required package for result. A cancelled
		// result, with the package still absent, leaves the dialog showing.
		Unity.find(dialog.getWindow().getDecorView(), Button.class).performClick();
		ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("market://details?id=com.upgadata.up7723", store.intent.getDataString());
		activity.onActivityResult(store.requestCode, Activity.RESULT_CANCELED, null);
		assertTrue(dialog.isShowing());

		// Once the package manager reports the package installed, an OK result for the same
		// request closes the dialog.
		PackageInfo app = new PackageInfo();
		app.packageName = "com.upgadata.up7723";
		shadowOf(activity.getPackageManager()).installPackage(app);
		activity.onActivityResult(store.requestCode, Activity.RESULT_OK, new Intent());
		assertFalse(dialog.isShowing());
	}
}
