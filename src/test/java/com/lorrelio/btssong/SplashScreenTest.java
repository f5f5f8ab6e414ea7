/*
 * Checks that the splash screen loads the three shipped songs into AppConfig.songs and waits
 * before opening the list, and that the list shows each title. Its helpers are used by the other
 * screen tests.
 */
package com.lorrelio.btssong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lyrics.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	// Launches the splash screen and waits until it has loaded the shipped songs
	public static SplashScreen launchSplash() throws InterruptedException {
		// Clearing first makes the loop below wait for this load rather than stop at once on songs
		// left from before.
		AppConfig.songs.clear();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Up to 250 rounds of 20 ms, about 5 s of real time: sleeping lets work off the main
		// thread go on, and idling runs what it posted.
		for (int i = 0; i < 250 && AppConfig.songs.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return splash;
	}

	// Lays a list out so that its rows exist
	public static ListView laidOut(ListView list) {
		// Zero specs measure with no bounds; the fixed 480 by 800 layout then creates the rows.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	@Test
	public void splashLoadsTheSongsThenOpensTheList() throws Exception {
		SplashScreen splash = launchSplash();
		assertEquals(3, AppConfig.songs.size());
		assertEquals("First Song", AppConfig.songs.get(0).title);
		assertEquals("https://audio.example/second-song.mp3", AppConfig.songs.get(1).url);
		// Loaded songs do not yet mean the list is opened; that takes 5 s of looper time.
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		// The title carries two leading spaces.
		assertEquals("  BTS Song", main.getActionBar().getTitle());
		ListView list = laidOut((ListView) main.findViewById(R.id.list2));
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			TextView row = list.getChildAt(i).findViewById(R.id.txtjudul);
			assertEquals(AppConfig.songs.get(i).title, row.getText().toString());
		}
	}
}
