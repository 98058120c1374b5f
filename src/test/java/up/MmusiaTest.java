/*
 * Checks the Mmusia module's bridge to the MMUSIA library: the app of the day sent to Unity, click
 * logging, and the more-games, news, other-games and about screens. It also covers the language
 * and notification settings made at start and the rate prompt. MMUSIA.api is a static that a test
 * fills to stand for a server answer, and the @After method clears it so later tests see none.
 * Work posted to the main looper shows only after Unity.idle().
 */
package up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import com.magmamobile.mmusia.MMUSIA;
import com.magmamobile.mmusia.activities.MMUSIAMoreGamesActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MmusiaTest {

	@After
	public void noServer() {
		MMUSIA.api = null;
	}

	@Test
	public void crossPromotionAnswersUnity() {
		PluginActivity activity = Unity.start();
		assertEquals("YOUR_MMUSIA_REF_COM", MMUSIA.refCom);
		assertEquals("app_icon", com.magmamobile.mmusia.MCommon.iconFileName);

		Mmusia.sendAppOfTheDay();
		Unity.idle();
		MMUSIA.api = new MMUSIA.Api("Game", "http://icon", 7, "http://game");
		Mmusia.sendAppOfTheDay();
		Mmusia.logAppOfDayClick("seven");
		Mmusia.logAppOfDayClick("7");
		Unity.idle();
		assertEquals("[Mmusia_AppOfTheDayReady(NOAPPOFDAY), Mmusia_AppOfTheDayReady(Game§http://icon§7§http://game)]",
				Unity.messages().toString());
		assertEquals("[7]", Unity.logs("MMUSIA", Log.INFO, "LAppOfTheDay ").toString());

		Mmusia.showMoreGames();
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Mmusia.showNews();
		assertEquals("News", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Mmusia.showOtherGames();
		assertEquals("Other games", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		Mmusia.showAbout("About", "<a href='close://'>close</a>");
		Unity.idle();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		WebView page = Unity.find(about.getWindow().getDecorView(), WebView.class);
		assertEquals("<a href='close://'>close</a>", shadowOf(page).getLastLoadDataWithBaseURL().data);
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://game"));
		assertEquals(Uri("http://game"), shadowOf(activity).getNextStartedActivity().getData());
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "close://");
		assertFalse(about.isShowing());
	}

	/**
	 * Shortens android.net.Uri.parse so the expected intent data reads inline.
	 */
	private static android.net.Uri Uri(String s) {
		return android.net.Uri.parse(s);
	}

	@Test
	public void languageIsFrenchOrEnglish() {
		// The default locale is saved and put back in finally, so other tests keep it even when an
		// assertion fails.
		Locale shipped = Locale.getDefault();
		try {
			Locale.setDefault(Locale.FRANCE);
			Unity.start();
			// A French default gives fr, and a German one gives en.
			assertEquals("fr", MMUSIA.lang);
			Locale.setDefault(Locale.GERMANY);
			Unity.start();
			assertEquals("en", MMUSIA.lang);
		} finally {
			Locale.setDefault(shipped);
		}
	}

	@Test
	public void googleTvGetsNoNotifications() {
		Unity.start();
		assertTrue(MMUSIA.notif);
		// The Google TV system feature is declared and the activity started again, which turns
		// notifications off.
		shadowOf(Core.application.getPackageManager()).setSystemFeature("com.google.android.tv", true);
		Unity.start();
		assertFalse(MMUSIA.notif);
	}

	@Test
	public void missingReferenceStopsStartUp() {
		// An empty value fails just like a missing key. The exception surfaces from the launch
		// itself.
		Unity.metaData().putString("MMUSIA_REF_COM", "");
		assertEquals("MMUSIA_REF_COM not found !!", assertThrows(PluginException.class, () -> Unity.start()).getMessage());
	}

	@Test
	public void rateIsAskedUntilRateOrNever() {
		PluginActivity activity = Unity.start();
		Mmusia.startAsk4Rate();
		Unity.idle();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button postpones, so the next startAsk4Rate puts up a new dialog.
		first.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Unity.idle();
		Mmusia.startAsk4Rate();
		Unity.idle();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(second != first);
		// The positive button opens the store page for the package up.plugin.
		second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Unity.idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=up.plugin", store.getDataString());

		// After rating, startAsk4Rate shows nothing new; the latest dialog is still the second
		// one.
		Mmusia.startAsk4Rate();
		Unity.idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == second);
		// The test then calls showAsk4Rate, presses the negative button of the latest dialog, and
		// expects the AskForRate.Done preference to be true.
		Mmusia.showAsk4Rate();
		Unity.idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Unity.idle();
		assertTrue(Core.getPrefBoolean("AskForRate.Done", false));
	}
}
