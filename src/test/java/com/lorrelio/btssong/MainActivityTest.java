/*
 * Checks the song list screen: a tap starts the player with the row's position and counts toward
 * the interstitial, and back opens a quit dialog. It also checks that the options menu opens a
 * dialog and the store, share and privacy pages, and that the ad layout holds a banner. Songs are
 * loaded through the splash screen before each test. The click count and ad readiness are set by
 * hand wherever a test depends on them.
 */
package com.lorrelio.btssong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import app.lyrics.AppConfig;
import app.lyrics.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Store and developer pages that the menus and dialogs must open; the player test checks
	 * against the same values.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.lorrelio.btssong";
	static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Lorrelio";

	MainActivity main;

	@Before
	public void openList() throws Exception {
		SplashScreenTest.launchSplash();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	Intent nextStarted() {
		// Idling first runs any posted work, a pending interstitial load included, before the
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void tapOpensTheSongAndEveryFifthShowsTheInterstitial() {
		ListView list = SplashScreenTest.laidOut((ListView) main.findViewById(R.id.list2));
		// Two short of adInterval: the first tap brings the count to adInterval - 1 with no ad,
		// and the second reaches it, shows the ad once and resets the count to 0.
		TimeFormatter.clickCount = AppConfig.adInterval - 2;

		shadowOf(list).performItemClick(1);
		Intent play = nextStarted();
		assertEquals(ActivityPlayLirik.class.getName(), play.getComponent().getClassName());
		assertEquals(1, play.getIntExtra("position", -1));
		assertEquals(AppConfig.adInterval - 1, TimeFormatter.clickCount);
		assertEquals(0, main.interstitialAd.shown);

		shadowOf(list).performItemClick(2);
		assertEquals(2, nextStarted().getIntExtra("position", -1));
		assertEquals(0, TimeFormatter.clickCount);
		assertEquals(1, main.interstitialAd.shown);

		// not ready when the count is reached: only loaded, and shown on the next tap
		main.interstitialAd.loaded = false;
		TimeFormatter.clickCount = AppConfig.adInterval - 1;
		// With the ad not ready, the count is left at adInterval rather than reset. The idle
		// inside nextStarted completes the load, so the following tap shows the ad and only then
		// resets the count.
		shadowOf(list).performItemClick(0);
		nextStarted();
		assertEquals(AppConfig.adInterval, TimeFormatter.clickCount);
		assertEquals(1, main.interstitialAd.shown);
		shadowOf(list).performItemClick(0);
		assertEquals(0, TimeFormatter.clickCount);
		assertEquals(2, main.interstitialAd.shown);
	}

	@Test
	public void backAsksToQuitWithRateAndMoreApps() {
		main.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("BTS Song", shadowOf(quit).getTitle().toString());
		assertEquals("Do you want to quit?", shadowOf(quit).getMessage().toString());
		assertEquals("Yes", quit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// Negative opens the store page and neutral the developer page; neither finishes the
		// screen.
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(STORE, nextStarted().getDataString());
		quit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals(DEVELOPER, nextStarted().getDataString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void optionsMenuShowsInfoAndOpensStoreSharePrivacy() {
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		// The menu gets five items.
		assertEquals(5, menu.size());

		assertTrue(shadowOf(main).clickMenuItem(R.id.action_info));
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		// The info dialog's message is the intro string followed by a name.
		assertEquals(main.getString(R.string.intro_message) + " Lorrelio", shadowOf(info).getMessage().toString());

		shadowOf(main).clickMenuItem(R.id.menu_more);
		assertEquals(DEVELOPER, nextStarted().getDataString());
		shadowOf(main).clickMenuItem(R.id.menu_rate);
		assertEquals(STORE, nextStarted().getDataString());
		shadowOf(main).clickMenuItem(R.id.menu_share);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(main).clickMenuItem(R.id.action_privacy);
		assertEquals(AppConfig.privacyPolicyUrl, nextStarted().getDataString());
	}

	@Test
	public void bannerIsAddedToTheAdLayout() {
		LinearLayout ads = main.findViewById(R.id.adView);
		// The ad layout gets exactly one child, a view of class g.
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof b.b.b.a.a.g);
	}
}
