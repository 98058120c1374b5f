/*
 * Checks the Inapp billing module against IabHelper's in-memory purchases, which putPurchase fills
 * and the @After method empties. A purchase request starts a store activity for result. Unity
 * hears about it only when onActivityResult arrives with the matching request code and the store
 * holds a matching purchase. A restore reports stored purchases by their state number. The
 * INAPP_SANDBOX meta-data flag replaces the store with confirmation dialogs.
 */
package up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InappTest {

	@After
	public void emptyTheStore() {
		IabHelper.clearPurchases();
	}

	@Test
	public void storePurchaseAnswersOnlyWhatTheStoreHolds() {
		PluginActivity activity = Unity.start();
		Inapp.requestBillingSupported();
		Inapp.requestPurchase("gold");
		Unity.idle();
		ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
		// The store holds nothing yet, so an OK result for gold sends no purchase message. Only
		// the billing-supported answer is logged.
		activity.onActivityResult(store.requestCode, Activity.RESULT_OK, null);
		assertEquals("[Inapp_onBillingSupported(yes)]", Unity.messages().toString());

		IabHelper.putPurchase(new Purchase("gold", 0, "Sample Studio"));
		Inapp.requestPurchase("gold");
		Unity.idle();
		// A result for a different request code, one higher, is ignored, leaving the single
		// earlier message.
		activity.onActivityResult(store.requestCode + 1, Activity.RESULT_OK, null);
		assertEquals(1, Unity.messages().size());
		// The same request code as the first store activity now delivers the stored gold purchase.
		activity.onActivityResult(store.requestCode, Activity.RESULT_OK, null);
		assertEquals("[Inapp_onBillingSupported(yes), Inapp_onItemPurchaseOK(gold)]", Unity.messages().toString());
	}

	@Test
	public void purchaseWithAnotherPayloadRaisesNothing() {
		PluginActivity activity = Unity.start();
		// The stored purchase carries a different payload string than the other tests, and that
		// must produce no message at all.
		IabHelper.putPurchase(new Purchase("gold", 0, "Another Studio"));
		Inapp.requestPurchase("gold");
		Unity.idle();
		activity.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
		assertTrue(Unity.messages().isEmpty());
	}

	@Test
	public void restoreReportsEachPurchaseByItsState() {
		Unity.start();
		IabHelper.putPurchase(new Purchase("paid", 0, "Sample Studio"));
		IabHelper.putPurchase(new Purchase("cancelled", 1, "Sample Studio"));
		IabHelper.putPurchase(new Purchase("refunded", 2, "Sample Studio"));
		IabHelper.putPurchase(new Purchase("unknown", 3, "Sample Studio"));
		// State 0 maps to onItemPurchaseOK, 1 to onItemPurchaseNOK and 2 to
		// onItemPurchaseRefunded, while state 3 sends nothing. Four purchases therefore yield
		// three messages.
		Inapp.requestRestoreTransactions();
		Unity.idle();
		assertEquals("[Inapp_onItemPurchaseOK(paid), Inapp_onItemPurchaseNOK(cancelled), Inapp_onItemPurchaseRefunded(refunded)]", Unity.messages().toString());
	}

	@Test
	public void sandboxSellsFakeItemsThroughItsDialog() {
		// The flag must be in meta-data before Application_OnCreate reruns, and that must happen
		// before the activity starts.
		Unity.metaData().putBoolean("INAPP_SANDBOX", true);
		Inapp.Application_OnCreate(Core.application);
		Unity.start();
		Inapp.addFakeItem("gold", "0.99");
		Inapp.addFakeItem("silver", "1.99");
		Inapp.requestBillingSupported();
		Inapp.requestPurchase("gold");
		Unity.idle();
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals("Would you like to purchase the item gold for 0.99?", shadowOf(dialog).getMessage().toString());
		// Confirming the gold dialog reports OK for gold, and declining the silver dialog reports
		// NOK for silver.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Inapp.requestPurchase("silver");
		Unity.idle();
		AlertDialog last = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		last.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// These four calls open no new dialog, since the latest is still the silver one. They add
		// only OK for gold and NOK for silver. Bronze was never passed to addFakeItem and adds
		// nothing.
		Inapp.requestPurchase("gold");
		Inapp.requestPurchase("bronze");
		Inapp.requestRestoreTransactions();
		Unity.idle();
		assertSame(last, ShadowAlertDialog.getLatestDialog());
		assertEquals("[Inapp_onBillingSupported(yes), Inapp_onItemPurchaseOK(gold), Inapp_onItemPurchaseNOK(silver),"
				+ " Inapp_onItemPurchaseOK(gold), Inapp_onItemPurchaseNOK(silver)]", Unity.messages().toString());
	}

	@Test
	public void missingPublicKeyStopsStartUp() {
		// Without INAPP_PUBLICKEY in meta-data, start-up must throw with the key named in the
		// message.
		Unity.metaData().remove("INAPP_PUBLICKEY");
		assertEquals("INAPP_PUBLICKEY not found !!", assertThrows(PluginException.class, () -> Inapp.Application_OnCreate(Core.application)).getMessage());
	}
}
