package up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@After
	public void backToTheShippedModules() {
		Core.useA1 = false;
		Core.useA4 = true;
	}

	@Test
	public void pagesReachTheTrackerUnderTheVersion() {
		// The launch intent's trackPage extra is tracked as the first page, ahead of the two
		// explicit calls, so three screen views are expected.
		Unity.launch(new Intent().putExtra("trackPage", "alert"));
		assertTrue(Analytics.track("menu"));
		assertTrue(Analytics.trackAndDispatch("shop"));
		assertEquals("[/1.0/alert {&t=screenview}, /1.0/menu {&t=screenview}, /1.0/shop {&t=screenview}]",
				Unity.logs("GoogleAnalytics", Log.INFO, "send YOUR_ANALYTICS_KEY ").toString());
	}

	@Test
	public void version1WinsWhenBothAreOn() {
		Core.useA1 = true;
		// Start-up is rerun after useA1 is set. With both flags on, the test expects one v1
		// dispatch line and no v4 send line.
		Analytics.Application_OnCreate(Core.application);
		assertTrue(Analytics.trackAndDispatch("menu"));
		assertEquals("[/1.0/menu]", Unity.logs("GoogleAnalytics", Log.INFO, "dispatch YOUR_ANALYTICS_KEY ").toString());
		assertTrue(Unity.logs("GoogleAnalytics", Log.INFO, "send ").isEmpty());
	}

	@Test
	public void noBackendTracksNothing() {
		Core.useA4 = false;
		assertFalse(Analytics.track("menu"));
		assertFalse(Analytics.trackAndDispatch("menu"));
	}

	@Test
	public void missingKeyStopsStartUp() {
		// The key is removed from the package manager's meta-data. Start-up must then throw
		// PluginException naming the key.
		Unity.metaData().remove("ANALYTICS_KEY");
		assertEquals("ANALYTICS_KEY not found !!", assertThrows(PluginException.class, () -> Analytics.Application_OnCreate(Core.application)).getMessage());
	}
}
