package up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

	@Test
	public void signInIsRememberedUntilSignOut() {
		ActivityController<PluginActivity> first = Unity.launch(null);
		assertFalse(GameServices.isSignedIn());
		GameServices.signIn();
		Unity.idle();
		assertTrue(GameServices.isSignedIn());
		first.pause().stop().destroy();

		ActivityController<PluginActivity> second = Unity.launch(null);
		assertTrue(GameServices.isSignedIn());
		GameServices.signOut();
		Unity.idle();
		assertFalse(GameServices.isSignedIn());
		second.pause().stop().destroy();

		// A fresh launch after signOut must stay signed out. The three expected messages cover the
		// whole test.
		Unity.start();
		assertFalse(GameServices.isSignedIn());
		assertEquals("[GameServices_onSignInSucceeded(), GameServices_onSignInSucceeded(), GameServices_onSignInFailed()]",
				Unity.messages().toString());
	}

	@Test
	public void cancelledResolutionStopsAutomaticSignIn() {
		ActivityController<PluginActivity> first = Unity.launch(null);
		GameServices.signIn();
		Unity.idle();
		// Cancelling the resolution for request 1000 must stop the next launch from signing in,
		// and Unity is told onSignInCanceled.
		first.get().onActivityResult(1000, Activity.RESULT_CANCELED, null);
		first.pause().stop().destroy();

		Unity.start();
		assertFalse(GameServices.isSignedIn());
		assertEquals("[GameServices_onSignInSucceeded(), GameServices_onSignInCanceled()]", Unity.messages().toString());
	}

	@Test
	public void failedResolutionEndsTheSignIn() {
		// On a fresh activity, result code 10002 for request 1000 yields only onSignInFailed.
		Unity.start().onActivityResult(1000, 10002, null);
		assertEquals("[GameServices_onSignInFailed()]", Unity.messages().toString());
	}
}
