package up;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches the game's activity from the manifest, then a Unity script calls
 * the plug-in. Prints what the screen holds and every message that reached Unity's scripts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityExample {

	@Test
	public void run() {
		PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("== Screen");
		for (int i = 0; i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			System.out.println(v.getClass().getName() + " " + v.getWidth() + "x" + v.getHeight() + " at " + v.getLeft() + "," + v.getTop());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog " + dialog.getClass().getSimpleName() + " showing=" + dialog.isShowing() + ": "
				+ ((TextView)((ViewGroup)((ViewGroup)dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText());

		// What a Unity script does.
		Adskit.addAdView("ca-app-pub-banner", 2, 1, 7);
		Adskit.showAds(0);
		Adskit.addInterstitialAd("ca-app-pub-interstitial");
		Adskit.preloadInterstitialAd(0);
		Inapp.requestBillingSupported();
		Analytics.track("menu");
		Mmusia.sendAppOfTheDay();
		GameServices.signIn();
		Core.addAlert(System.currentTimeMillis() + 60000, "Come back", "Your game is waiting", "alert");
		Core.getAlerts();
		Font.makeTexture("Hi", 32, 0xFFFF0000, 2);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("banner 0: " + Adskit.getAdWidth(0) + "x" + Adskit.getAdHeight(0));
		System.out.println("texture: " + Font.getLastTextureWidth() + "x" + Font.getLastTextureHeight());

		System.out.println("== Messages to Unity");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
			if (item.type == Log.INFO) System.out.println(item.msg);
	}
}
