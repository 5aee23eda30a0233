/*
 * Clicks each button of MainActivity under Robolectric and checks what follows: the intent it
 * starts or the ad dialogs it shows. Start is followed into SelectActivity for its banner and
 * interstitial. Hot is expected to show the MobileCore dialog and then an ad-unit dialog, Top a
 * store search, and Back to finish the menu. Ads are told apart by the message text of the dialogs
 * that MobileCore.showInterstitial and InterstitialHelper.create build.
 */
package com.alrevex.scanner.simulator.joke.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.funnyeasy.lib.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The main menu's buttons and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	@After
	public void adsOn() {
		// Config.debug is static and outlives the test that set it; without this reset, later
		// tests would run with ads off.
		Config.debug = false;
	}

	/**
	 * Builds SelectActivity from the very intent the Start click fired, so whatever the menu put
	 * on it reaches the new screen.
	 */
	private SelectActivity start() {
		main.findViewById(R.id.btnstart).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(SelectActivity.class, next).setup().get();
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void startOpensPickWithBannerAndInterstitial() {
		SelectActivity select = start();
		ViewGroup adlayout = (ViewGroup) select.findViewById(R.id.adlayout);
		assertEquals(View.VISIBLE, adlayout.getVisibility());
		assertEquals(1, adlayout.getChildCount());
		assertEquals("YOUR_SELECT_INTERSTITIAL_ID", message(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void adsOffLeaveOutBannersAndInterstitials() {
		// AppUtils.shouldShowAds returns !Config.debug, so this must be set before Start is
		// clicked.
		Config.debug = true;
		SelectActivity select = start();
		assertEquals(View.GONE, select.findViewById(R.id.adlayout).getVisibility());
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		main.findViewById(R.id.btnhot).performClick();
		// The list holds every dialog shown in this test; it was empty after Start, so its single
		// entry comes from Hot.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(1, shown.size());
		assertEquals("MobileCore interstitial", message(shown.get(0)));
	}

	@Test
	public void hotShowsBothInterstitials() {
		main.findViewById(R.id.btnhot).performClick();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(2, shown.size());
		assertEquals("MobileCore interstitial", message(shown.get(0)));
		assertEquals("YOUR_HOT_INTERSTITIAL_ID", message(shown.get(1)));
	}

	@Test
	public void topOpensTheMakersAppsInTheStore() {
		main.findViewById(R.id.btntop).performClick();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market", view.getData().getScheme());
		assertEquals("pub:Sample Studio Free App", view.getData().getQueryParameter("q"));
	}

	@Test
	public void backClosesTheMenu() {
		main.onBackPressed();
		shadowOf(main.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
