/*
 * Drives the player screen through the song list with Robolectric and checks what it shows, plays
 * and remembers. Before each test the three shipped songs are reloaded through the splash screen,
 * and the shuffle and repeat settings kept as statics on TimeFormatter are reset. Every media
 * source also reports the same length. open taps a row on a fresh list and starts the player from
 * the intent that tap produced; later steps work on player and controller. Time moves only when
 * idle advances the main looper, and that drives preparation, a song's end and posted ad loads.
 */
package com.lorrelio.btssong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.lyrics.AppConfig;
import app.lyrics.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayLirikTest {

	// Each song lasts 1:05 and is prepared at once, as the device says
	static final int LENGTH = 65000;

	ActivityController<ActivityPlayLirik> controller;
	ActivityPlayLirik player;

	@Before
	public void loadSongs() throws Exception {
		SplashScreenTest.launchSplash();
		// These statics outlive an activity, so a value left by an earlier test would change what
		// plays next; clickCount is set only by the tests that need it.
		TimeFormatter.shuffleOn = false;
		TimeFormatter.repeatMode = 0;
		// MediaInfo takes the duration, then the delay before preparation completes; every data
		// source gets the same pair.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
	}

	// Opens the song at a position as the list does, by a tap on its row
	ActivityPlayLirik open(int position) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(SplashScreenTest.laidOut((ListView) main.findViewById(R.id.list2))).performItemClick(position);
		// The player is built from the very intent the list started, so it reads the position the
		// tap put there.
		controller = Robolectric.buildActivity(ActivityPlayLirik.class, shadowOf(main).getNextStartedActivity()).setup();
		return player = controller.get();
	}

	void click(int id) {
		player.findViewById(id).performClick();
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	String notification() {
		NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(0);
		// Null means no notification with id 0 is up; otherwise this is its body text, expected as
		// the title with the state in brackets.
		return shown == null ? null : shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	@Test
	public void opensTheSongAtItsPositionAndKeepsItWhenRecreated() {
		open(1);
		assertEquals("Second Song", text(R.id.selectedfile));
		assertTrue(text(R.id.txtview).contains("Streamed placeholder words"));
		// Line break tags in the lyrics must be rendered, not left in the text.
		assertFalse(text(R.id.txtview).contains("<br>"));
		assertEquals(22f, player.lyricText.getTextSize(), 0.01);
		assertEquals("fonts/myriad.otf", shadowOf(player.lyricText.getTypeface()).getFontDescription().getFamilyName());

		// Runs the interstitial's posted load so the ad is ready; with clickCount one short of
		// adInterval, the next tap reaches the count and shows it once.
		idle(0);
		TimeFormatter.clickCount = AppConfig.adInterval - 1;
		click(R.id.next);
		assertEquals(1, player.interstitialAd.shown);
		// Recreation must keep the index that next reached, 2, not position 1 from the starting
		// intent.
		controller.recreate();
		player = controller.get();
		assertEquals(2, player.currentIndex);
		assertEquals("Third Song", text(R.id.selectedfile));
	}

	@Test
	public void playPreparesFromTheAssetsThenPausesAndResumes() {
		open(0);
		click(R.id.play);
		assertEquals("buffering...", text(R.id.songCurrentDurationLabel));
		assertEquals("First Song (buffering)", notification());

		// Preparation takes no time, so after 2500 ms about 2.5 s have played: the label drops the
		// fraction and reads 0:02, while progress is only checked from below.
		idle(2500);
		assertTrue(player.isReady);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals("First Song (playing)", notification());
		assertEquals("1:05", text(R.id.songTotalDurationLabel));
		assertEquals("0:02", text(R.id.songCurrentDurationLabel));
		assertEquals(LENGTH, player.seekBar.getMax());
		assertTrue(player.seekBar.getProgress() >= 1500);

		click(R.id.play);
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals("First Song (pause)", notification());
		// While paused the position does not move, so two more seconds leave the label at 0:02.
		idle(2000);
		assertEquals("0:02", text(R.id.songCurrentDurationLabel));

		click(R.id.play);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals("First Song (playing)", notification());
	}

	@Test
	public void streamedSongNeedsTheNetwork() {
		open(1);
		ConnectivityManager network = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network the streamed second song must not start: only a message shows and
		// no player is made.
		shadowOf(network).setActiveNetworkInfo(null);
		click(R.id.play);
		assertEquals("No Internet Connection...", text(R.id.songCurrentDurationLabel));
		assertNull(player.mediaPlayer);

		shadowOf(network).setActiveNetworkInfo(online);
		click(R.id.play);
		assertEquals(DataSource.toDataSource("https://audio.example/second-song.mp3"),
				shadowOf(player.mediaPlayer).getDataSource());
		// Preparation completes on the looper, so a short idle is enough for playback to start.
		idle(100);
		assertTrue(player.mediaPlayer.isPlaying());
	}

	@Test
	public void nextAndPreviousWrapAndShuffleDrawsSongsNotYetPlayed() {
		open(2);
		// From the last song next wraps to the first, and prev from the first wraps back to the
		// last: 2, 0, 2, then 1.
		click(R.id.next);
		assertEquals(0, player.currentIndex);
		assertEquals("First Song", text(R.id.selectedfile));
		click(R.id.prev);
		assertEquals(2, player.currentIndex);
		click(R.id.prev);
		assertEquals(1, player.currentIndex);

		// Shuffle turned on while song 1 is current queues the other indices in order, 0 and 2.
		// Next and prev both draw from that queue, so after two steps all three songs have been
		// current and the queue is empty.
		click(R.id.shuffle);
		assertEquals(Arrays.asList(0, 2), player.shuffleQueue);
		HashSet<Integer> played = new HashSet<>(Arrays.asList(1));
		click(R.id.next);
		played.add(player.currentIndex);
		click(R.id.prev);
		played.add(player.currentIndex);
		assertEquals(3, played.size());
		assertTrue(player.shuffleQueue.isEmpty());
	}

	@Test
	public void shuffleAndRepeatToggleAndHoldWhenOpenedAgain() {
		open(0);
		click(R.id.shuffle);
		assertEquals("Shuffle is on", ShadowToast.getTextOfLatestToast());
		assertTrue(TimeFormatter.shuffleOn);
		click(R.id.shuffle);
		assertEquals("Shuffle is off", ShadowToast.getTextOfLatestToast());
		assertFalse(TimeFormatter.shuffleOn);

		String[] toasts = {"Repeat all song", "Repeat current song", "Repeat is off"};
		int[] icons = {R.drawable.ic_stat_repeat, R.drawable.ic_stat_repeat_one, R.drawable.ic_stat_repeat};
		// repeatMode cycles 0, 1, 2, 0, so click i leaves it at (i + 1) % 3. The first click gives
		// 1, repeat all, whose icon is the same as the one for repeat off.
		for (int i = 0; i < 3; i++) {
			click(R.id.repeat);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals((i + 1) % 3, TimeFormatter.repeatMode);
			assertEquals(icons[i], shadowOf(player.repeatButton.getBackground()).getCreatedFromResId());
		}

		// Shuffle on and two repeat clicks leave repeatMode at 2; a new player at position 1 must
		// pick both up, queueing every song but 1 and showing the repeat one icon.
		click(R.id.shuffle);
		click(R.id.repeat);
		click(R.id.repeat);
		open(1);
		assertEquals(Arrays.asList(0, 2), player.shuffleQueue);
		assertEquals(R.drawable.ic_stat_repeat_one, shadowOf(player.repeatButton.getBackground()).getCreatedFromResId());
		assertNull(player.repeatButton.getBackground().getColorFilter());
	}

	// Plays the current song to its end and returns the song playing then, or -1 when none plays
	int playToTheEnd() {
		// 100 ms past the song's length, so its completion has been handled and any following song
		// has started.
		idle(LENGTH + 100);
		return player.mediaPlayer != null && player.mediaPlayer.isPlaying() ? player.currentIndex : -1;
	}

	@Test
	public void aSongEndsByTheRepeatMode() {
		// With repeat off the song ends, playback stops on the same index and its notification is
		// removed.
		open(0);
		click(R.id.play);
		assertEquals(-1, playToTheEnd());
		assertEquals(0, player.currentIndex);
		assertNull(notification());

		// Repeat one restarts the same song; repeat all then moves through the list, 0 to 1 to 2.
		TimeFormatter.repeatMode = 2;
		click(R.id.play);
		assertEquals(0, playToTheEnd());

		TimeFormatter.repeatMode = 1;
		assertEquals(1, playToTheEnd());
		assertEquals("Second Song", text(R.id.selectedfile));
		assertEquals(2, playToTheEnd());
	}

	@Test
	public void shuffleAlonePlaysTheQueueThenStops() {
		// Shuffle is on before the player opens at 0, so its queue holds 1 and 2; with repeat off
		// both play once in some order, then playback stops.
		TimeFormatter.shuffleOn = true;
		open(0);
		click(R.id.play);
		List<Integer> played = new ArrayList<>();
		played.add(playToTheEnd());
		played.add(playToTheEnd());
		assertEquals(new HashSet<>(Arrays.asList(1, 2)), new HashSet<>(played));
		assertEquals(-1, playToTheEnd());
	}

	void touch(SeekBar bar, int action) {
		long now = SystemClock.uptimeMillis();
		// Touches at half the bar's width, so on a bar 1000 wide a seek lands near 32500 of 65000;
		// padding shifts it, hence the range checked below.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, 5, 0));
	}

	@Test
	public void seekMovesThePlayerOnceItIsReady() {
		open(0);
		SeekBar bar = player.seekBar;
		bar.layout(0, 0, 1000, 40);
		// Before the player is ready, a touch does not start a seek.
		touch(bar, MotionEvent.ACTION_DOWN);
		assertFalse(player.isSeeking);

		click(R.id.play);
		idle(100);
		touch(bar, MotionEvent.ACTION_DOWN);
		touch(bar, MotionEvent.ACTION_UP);
		// The seek is applied on release, and the player's position then follows the bar within
		// 100 ms.
		idle(0);
		assertFalse(player.isSeeking);
		int middle = bar.getProgress();
		assertTrue(middle > LENGTH / 3 && middle < LENGTH * 2 / 3);
		assertEquals(middle, player.mediaPlayer.getCurrentPosition(), 100);
	}

	@Test
	public void aCallPausesPlaybackAndItPlaysOnAfter() {
		open(0);
		click(R.id.play);
		idle(100);
		TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing and off-hook pause playback; going back to idle resumes it.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(player.mediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(player.mediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(player.mediaPlayer.isPlaying());
	}

	@Test
	public void backReturnsToTheListAndDestroyReleasesThePlayer() {
		open(0);
		idle(0);
		// Back with clickCount one short of adInterval shows the ad, resets the count and returns
		// to the list while this screen finishes.
		TimeFormatter.clickCount = AppConfig.adInterval - 1;
		player.onBackPressed();
		Intent back = shadowOf(player).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(player.isFinishing());
		assertEquals(0, TimeFormatter.clickCount);
		assertEquals(1, player.interstitialAd.shown);

		open(0);
		click(R.id.play);
		idle(100);
		ShadowMediaPlayer media = shadowOf(player.mediaPlayer);
		// Destroying the screen must release the player to its END state and remove the
		// notification.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, media.getState());
		assertNull(notification());
	}

	@Test
	public void optionsMenuWorksAsOnTheList() {
		open(0);
		// The menu matches the list's: rate and more open the store pages, share offers the store
		// page as text, and privacy opens AppConfig's policy address.
		shadowOf(player).clickMenuItem(R.id.menu_rate);
		assertEquals(MainActivityTest.STORE, shadowOf(player).getNextStartedActivity().getDataString());
		shadowOf(player).clickMenuItem(R.id.menu_more);
		assertEquals(MainActivityTest.DEVELOPER, shadowOf(player).getNextStartedActivity().getDataString());
		shadowOf(player).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MainActivityTest.STORE, share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(player).clickMenuItem(R.id.action_privacy);
		assertEquals(AppConfig.privacyPolicyUrl, shadowOf(player).getNextStartedActivity().getDataString());
	}
}
