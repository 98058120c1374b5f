package up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.unity3d.player.DialogInject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@After
	public void quiet() {
		Config.verbose = false;
	}

	@Test
	public void bannerShowsOnlyAfterShowAdsAndMovesKeepingItsId() {
		Unity.start();
		Adskit.addAdView("unit", 1, 1, 8);
		Unity.idle();
		AdLayout ad = AdManager.get(0);
		assertEquals(View.GONE, ad.getVisibility());

		Adskit.showAds(0);
		Unity.idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		int width = (int)(320 * Core.getScreenDensity());
		assertEquals(width, Adskit.getAdWidth(0));
		assertEquals((int)(50 * Core.getScreenDensity()), Adskit.getAdHeight(0));
		assertEquals(Adskit._l.getWidth() - width, ad.getLeft());

		Adskit.hideAds(0);
		Unity.idle();
		assertEquals(View.GONE, ad.getVisibility());
		Adskit.showAds(0);
		Adskit.moveAds(0, 0);
		Adskit.showAds(7);
		Unity.idle();
		assertSame(ad, AdManager.get(0));
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(0, ad.getLeft());
		assertEquals(0, ad.getTop());
		assertEquals(0, Adskit.getAdWidth(7));
	}

	@Test
	public void positionsPlaceTheAdAtTheirCornerOrCentre() {
		Unity.start();
		for (int position = 0; position < 9; position++) {
			Adskit.addAdView("unit", 1 + position % 3, 1, position);
			Adskit.showAds(position);
		}
		Adskit.addAdView("unit", 1, 1, 30, 40);
		Adskit.showAds(9);
		Unity.idle();

		int rootWidth = Adskit._l.getWidth(), rootHeight = Adskit._l.getHeight();
		for (int position = 0; position < 9; position++) {
			AdLayout ad = AdManager.get(position);
			int[] lefts = { 0, (rootWidth - ad.getWidth()) / 2, rootWidth - ad.getWidth() };
			int[] tops = { 0, (rootHeight - ad.getHeight()) / 2, rootHeight - ad.getHeight() };
			assertEquals("left of " + position, lefts[position % 3], ad.getLeft());
			assertEquals("top of " + position, tops[position / 3], ad.getTop());
		}
		AdLayout placed = ((AdLayoutHub)AdManager.get(9)).getAdLayout();
		assertEquals(0, AdManager.get(9).getLeft());
		assertEquals(30, placed.getChildAt(0).getLeft());
		assertEquals(40, placed.getChildAt(0).getTop());
	}

	@Test
	public void admobRequestCarriesTheKeywordsAndSmartBannersAreRebuiltOnRotation() {
		ActivityController<PluginActivity> controller = Unity.launch(null);
		Adskit.addAdView("smart", 2, 5, 7);
		Adskit.setKeywords(0, "racing, cars");
		Adskit.addAdView("placed", 2, 5, 10, 20);
		Adskit.addAdView("placed", 3, 5, 10, 20);
		for (int ad = 0; ad < 3; ad++) Adskit.showAds(ad);
		Unity.idle();
		assertEquals("[smart keywords=[racing, cars], placed keywords=[]]", Unity.logs("AdMob", Log.INFO, "loadAd unit=").toString());
		AdLayout admob = ((AdLayoutHub)AdManager.get(0)).getAdLayout();
		View before = admob.getChildAt(0);
		assertEquals(Core.screenWidth, before.getWidth());

		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		Unity.idle();

		View after = admob.getChildAt(0);
		assertNotSame(before, after);
		assertEquals(Core.screenWidth, after.getWidth());
		assertEquals(2, Unity.logs("AdMob", Log.INFO, "loadAd unit=smart").size());
		for (int ad = 1; ad < 3; ad++) {
			View placed = ((AdLayoutHub)AdManager.get(ad)).getAdLayout().getChildAt(0);
			assertEquals(10, placed.getLeft());
			assertEquals(20, placed.getTop());
		}
	}

	@Test
	public void interstitialAnswersLoadedThenClosed() {
		Unity.start();
		Adskit.addInterstitialAd("interstitial");
		Adskit.showInterstitialAd(0);
		Adskit.preloadInterstitialAd(4);
		Unity.idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogInject);
		assertTrue(Unity.messages().isEmpty());

		Adskit.preloadInterstitialAd(0);
		Unity.idle();
		assertEquals("[Adskit_onInterstitialAdLoaded(0)]", Unity.messages().toString());
		Adskit.showInterstitialAd(0);
		Unity.idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing() && !(ad instanceof DialogInject));
		ad.dismiss();
		Unity.idle();
		assertEquals("[Adskit_onInterstitialAdLoaded(0), Adskit_onInterstitialAdClosed(0)]", Unity.messages().toString());

		Adskit.showInterstitialAd(0);
		Adskit.preloadInterstitialAd(0);
		Unity.idle();
		Adskit.showInterstitialAd(0);
		Unity.idle();
		Dialog next = ShadowDialog.getLatestDialog();
		assertTrue(next != ad && next.isShowing());
	}

	@Test
	public void eachResumeMakesOnePresageRequestThatFindsNoAd() throws InterruptedException {
		Config.verbose = true;
		ActivityController<PluginActivity> controller = Unity.launch(null);
		Unity.idleUntil(() -> notFound() == 1);
		controller.pause().resume();
		Unity.idleUntil(() -> notFound() == 2);
		assertEquals(2, notFound());
		assertEquals(2, Unity.logs("Presage", Log.INFO, "requestAd").size());
	}

	private static int notFound() {
		return Unity.logs(Config.log_tag, Log.VERBOSE, "AdOgury.onAdNotFound").size();
	}
}
