/*
 * Plays one song at a time from AppConfig.songs, showing its lyrics and title, with play/pause,
 * previous, next, shuffle and repeat controls, a seek bar with elapsed and total time, and an
 * ongoing status notification. currentIndex selects the song; preparePlayer builds a fresh
 * MediaPlayer for it and prepares it asynchronously, after which preparedListener starts playback,
 * sets isReady and starts the progressUpdater loop on handler. Next, previous and completion pick
 * the following index either in order with wrap-around or at random from shuffleQueue, release the
 * old player and reset the screen; completionListener then calls preparePlayer again when shuffle
 * or repeat is active. The shuffle flag, repeat mode and click counter are static fields of
 * TimeFormatter, so they carry over between instances of this screen, while the index survives
 * recreation through the "position" key.
 */
package com.lorrelio.btssong;

import a.b.c.h;
import a.f.b.f;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.j;
import app.lyrics.AppConfig;
import app.lyrics.CallStateListener;
import app.lyrics.TimeFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityPlayLirik extends h {
	public TextView lyricText;
	public TextView selectedFileText;
	public TextView currentTimeText;
	public TextView totalTimeText;
	public SeekBar seekBar;
	public MediaPlayer mediaPlayer;
	/**
	 * Index into AppConfig.songs of the song shown and played; every lyric, title and url lookup
	 * uses it, and onSaveInstanceState stores it under "position".
	 */
	public int currentIndex = 0;
	public TimeFormatter durationFormatter;
	public ImageButton playButton = null;
	public ImageButton prevButton = null;
	public ImageButton nextButton = null;
	public ImageButton shuffleButton = null;
	public ImageButton repeatButton = null;
	/**
	 * Runs progressUpdater; created with no looper argument, so it posts to the looper of the
	 * thread that constructs the activity.
	 */
	public final Handler handler = new Handler();
	/**
	 * True only from onPrepared until next, prev or completion clears it; while false the seek bar
	 * ignores touches, play prepares anew instead of resuming, and completionListener returns at
	 * once.
	 */
	public boolean isReady = false;
	/**
	 * Set only while the user drags the seek bar, so onProgressChanged moves the player for user
	 * drags but not for progress set by code.
	 */
	public boolean isSeeking = false;
	public TelephonyManager telephonyManager;
	public PhoneStateListener phoneStateListener;
	public j interstitialAd;
	public d adRequest;
	/**
	 * Song indices not yet picked in the current shuffle round; each pick removes its entry, and
	 * rebuildShuffleQueue refills it with 0 to size - 1.
	 */
	public List<Integer> shuffleQueue = new ArrayList<>();
	/**
	 * Serves both as the empty size compared against shuffleQueue and as the lower bound of the
	 * random pick range.
	 */
	public static final int ZERO_INDEX = 0;
	/**
	 * Assigned only inside showNotification, so it is null until the first notification is posted;
	 * every cancel(0) checks it first.
	 */
	public NotificationManager notificationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_lirik);
		a.b.c.t ab = (a.b.c.t) super.o();
		ab.e(1, 1);
		ab.e(2, 2);
		ab.e.k(R.drawable.ic_icon_ab);
		ab.e.setTitle("  " + getString(R.string.app_name));
		Bundle extras = getIntent().getExtras();
		// A fresh launch takes the song from the "position" extra, a fresh launch without extras
		// falls back to index 1, and a recreated activity restores the index it saved, ignoring
		// extras.
		if (extras != null && savedInstanceState == null) {
			currentIndex = extras.getInt("position");
		} else if (savedInstanceState == null) {
			currentIndex = 1;
		} else {
			currentIndex = savedInstanceState.getInt("position");
		}
		interstitialAd = new j(this);
		interstitialAd.c(AppConfig.interstitialAdUnitId);
		// One request object, adRequest, is built here and reused for the banner below and for
		// every later b(adRequest) call on interstitialAd.
		adRequest = new d.a_2().a();
		interstitialAd.b(adRequest);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
		b.b.b.a.a.g ad = new b.b.b.a.a.g(this);
		ad.setAdSize(e.l);
		ad.setAdUnitId(AppConfig.bannerAdUnitId);
		ad.a(adRequest);
		// The banner fills the adView container with MATCH_PARENT in both directions.
		layout.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new CallStateListener(this);
		// Call-state listening is registered here and undone in onDestroy with LISTEN_NONE; the
		// null check skips registration when no telephony service is returned.
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		durationFormatter = new TimeFormatter();
		lyricText = (TextView) findViewById(R.id.txtview);
		// Lyrics are stored as HTML and rendered through Html.fromHtml; currentIndex must already
		// lie within AppConfig.songs or get throws.
		lyricText.setText(Html.fromHtml(AppConfig.songs.get(currentIndex).lyrics));
		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/myriad.otf");
		lyricText.setTypeface(type);
		lyricText.setTextSize(22);
		selectedFileText = (TextView) findViewById(R.id.selectedfile);
		selectedFileText.setText(AppConfig.songs.get(currentIndex).title);
		// Selecting the title view is what lets a marquee ellipsize scroll, if the layout sets
		// one.
		selectedFileText.setSelected(true);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar.setProgress(0);
		seekBar.setClickable(false);
		// Returning true consumes the touch, so the bar cannot be dragged until onPrepared sets
		// isReady.
		seekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return !isReady;
			}
		});
		currentTimeText = (TextView) findViewById(R.id.songCurrentDurationLabel);
		totalTimeText = (TextView) findViewById(R.id.songTotalDurationLabel);
		playButton = (ImageButton) findViewById(R.id.play);
		prevButton = (ImageButton) findViewById(R.id.prev);
		nextButton = (ImageButton) findViewById(R.id.next);
		shuffleButton = (ImageButton) findViewById(R.id.shuffle);
		repeatButton = (ImageButton) findViewById(R.id.repeat);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		playButton.setOnClickListener(buttonClickListener);
		nextButton.setOnClickListener(buttonClickListener);
		prevButton.setOnClickListener(buttonClickListener);
		shuffleButton.setOnClickListener(buttonClickListener);
		repeatButton.setOnClickListener(buttonClickListener);
		// Restores the shuffle tint from the static flag; when shuffle is already on, the queue is
		// rebuilt without the song about to be shown so it is not picked first.
		if (!app.lyrics.TimeFormatter.shuffleOn){
			shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			shuffleButton.getBackground().setColorFilter(null);
			rebuildShuffleQueue();
			removeCurrentFromShuffle(this);
		}
		// repeat mode: 0 off, 1 all songs, 2 current song
		if (app.lyrics.TimeFormatter.repeatMode == 0 ){
			repeatButton.setBackground(a.f.c.a_2.a(this, R.drawable.ic_stat_repeat));
			repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else if(app.lyrics.TimeFormatter.repeatMode == 1) {
			repeatButton.setBackground(a.f.c.a_2.a(this, R.drawable.ic_stat_repeat));
			repeatButton.getBackground().setColorFilter(null);
		} else if (app.lyrics.TimeFormatter.repeatMode == 2) {
			// Mode 2 uses the single-song repeat icon; modes 0 and 1 share one icon and differ
			// only in the gray tint.
			repeatButton.setBackground(a.f.c.a_2.a(this, R.drawable.ic_stat_repeat_one));
			repeatButton.getBackground().setColorFilter(null);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Group dividers are enabled through the menu's own type when it is an a.f.e.a.a_2,
		// otherwise through the platform method that exists from Android P.
		if (menu instanceof a.f.e.a.a_2) {
			((a.f.e.a.a_2) menu).setGroupDividerEnabled(true);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			menu.setGroupDividerEnabled(true);
		}
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
        // Teardown only when a player exists: it is stopped, reset and finally released, the
        // pending progress callback is removed so it cannot read a released player, and the
        // notification is cleared.
        if (mediaPlayer != null) {
		    mediaPlayer.stop();
            mediaPlayer.reset();
            playButton.setImageResource(R.drawable.btn_play);
            handler.removeCallbacks(progressUpdater);
            seekBar.setProgress(0);
            seekBar.setMax(mediaPlayer.getDuration());
            if (notificationManager != null) {
                notificationManager.cancel(0);
            }
            isReady = false;
            mediaPlayer.release();
        }
		// Unregisters the call-state listener registered in onCreate.
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}
	/**
	 * Refreshes the time labels and seek bar from the player; it reads mediaPlayer directly, so
	 * every caller removes it from handler before releasing or nulling the player.
	 */
	public final Runnable progressUpdater = new Runnable() {
		public void run() {
			long totalDuration = mediaPlayer.getDuration();
			long currentDuration = mediaPlayer.getCurrentPosition();
			totalTimeText.setText("" + durationFormatter.formatDuration(totalDuration));
			currentTimeText.setText("" + durationFormatter.formatDuration(currentDuration));
			// Percentage from whole seconds: 30500 ms of 200000 ms gives 30 / 200 * 100 = 15; the
			// double cast keeps the fraction from truncating to 0.
			int progress = (int) ((double) (int) (currentDuration / 1000) / (int) (totalDuration / 1000) * 100);
			seekBar.setProgress(progress);
			handler.postDelayed(this, 100);
			// startProgressUpdates removes the 100 ms post made just above and reposts at 500 ms,
			// so the loop runs every 500 ms with a single pending copy.
			startProgressUpdates(ActivityPlayLirik.this);
		}
	};
	/**
	 * Shared by all five transport buttons and dispatched on view id.
	 */
	public View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            // Every button click counts toward the shared clickCount; once it reaches
            // AppConfig.adInterval, interstitialAd.a() is checked on each click, and the count
            // resets to zero only when that returns true, followed by e() and a new b(adRequest).
            app.lyrics.TimeFormatter.clickCount++;
            if (app.lyrics.TimeFormatter.clickCount >= app.lyrics.AppConfig.adInterval) {
                if (interstitialAd.a()) {
                    app.lyrics.TimeFormatter.clickCount = 0;
                    interstitialAd.e();
                    interstitialAd.b(adRequest);
                } else {
                    interstitialAd.b(adRequest);
                }
            }
			switch (v.getId()) {
				case R.id.play:
                    // Four paths: playing pauses and skips preparation; paused and prepared
                    // resumes and returns; an unprepared player, or no player at all, refills an
                    // empty shuffle queue when shuffle is on and falls through to preparePlayer.
                    if (mediaPlayer != null){
                        if (mediaPlayer.isPlaying()) {
						    Log.d("random","panggil play 1");
                            handler.removeCallbacks(progressUpdater);
                            mediaPlayer.pause();
                            showNotification(AppConfig.songs.get(currentIndex).title,"pause");
                            playButton.setImageResource(R.drawable.btn_play);
                            // break leaves the switch before preparePlayer, so pausing keeps the
                            // same player and position.
                            break;
                        } else {
                            if (!isReady) {
								Log.d("random","panggil play 3");
                                if (app.lyrics.TimeFormatter.shuffleOn){
                                    if (shuffleQueue.size() == ZERO_INDEX){
                                        rebuildShuffleQueue();
                                        removeCurrentFromShuffle(ActivityPlayLirik.this);
                                    }
                                }
                            } else {
								Log.d("random","panggil play 2");
                                mediaPlayer.start();
                                showNotification(AppConfig.songs.get(currentIndex).title,"playing");
                                playButton.setImageResource(R.drawable.btn_pause);
                                startProgressUpdates(ActivityPlayLirik.this);
                                // return rather than break, so resuming never reaches
                                // preparePlayer and does not restart the song.
                                return;
                            }
                        }
                    } else {
						Log.d("random","panggil play 4");
                            if (app.lyrics.TimeFormatter.shuffleOn){
                                if (shuffleQueue.size() == ZERO_INDEX){
                                    rebuildShuffleQueue();
                                    removeCurrentFromShuffle(ActivityPlayLirik.this);
                                }
                            }
                    }
                    preparePlayer(ActivityPlayLirik.this);
					break;
				case R.id.next:
					// Next clears the notification and isReady, chooses the new index, releases
					// the old player and resets the screen to the new song without starting it.
					if (notificationManager != null) {
						notificationManager.cancel(0);
					}
					isReady = false;
                    if (app.lyrics.TimeFormatter.shuffleOn){
                        // The queue is refilled first because nextInt needs a positive bound; the
                        // range expression reduces to nextInt(size), so with 4 entries it yields a
                        // position from 0 to 3.
                        if (shuffleQueue.size() == ZERO_INDEX) rebuildShuffleQueue();
                        Random r = new Random();
                        int index = r.nextInt(shuffleQueue.size() - 1 - ZERO_INDEX + 1) + ZERO_INDEX;
                        currentIndex = shuffleQueue.get(index);
                        // The picked song leaves the queue, so each song comes up once per round.
                        removeCurrentFromShuffle(ActivityPlayLirik.this);
                    } else {
                        // In-order advance wraps: with 5 songs, index 4 becomes 5 % 5 = 0.
                        currentIndex = ++currentIndex % app.lyrics.AppConfig.songs.size();
                    }
                    if (mediaPlayer != null){
                        // The callback is removed before release so no pending run reads a
                        // released player; nulling mediaPlayer then makes the play case prepare
                        // the new song.
                        handler.removeCallbacks(progressUpdater);
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    seekBar.setProgress(0);
					lyricText.setText(Html.fromHtml(AppConfig.songs.get(currentIndex).lyrics));
					selectedFileText.setText(AppConfig.songs.get(currentIndex).title);
					// Both time labels show a zero duration until the new song is prepared.
					totalTimeText.setText("" + durationFormatter.formatDuration(0));
					currentTimeText.setText("" + durationFormatter.formatDuration(0));
					playButton.setImageResource(R.drawable.btn_play);
					break;
				case R.id.prev:
					if (notificationManager != null) {
						notificationManager.cancel(0);
					}
                    isReady = false;
                    // Under shuffle, previous picks a random unplayed song exactly as next does;
                    // no history of earlier songs is kept.
                    if (app.lyrics.TimeFormatter.shuffleOn){
                        if (shuffleQueue.size() == ZERO_INDEX) rebuildShuffleQueue();
                        Random r = new Random();
                        int index = r.nextInt(shuffleQueue.size() - 1 - ZERO_INDEX + 1) + ZERO_INDEX;
                        currentIndex = shuffleQueue.get(index);
                        removeCurrentFromShuffle(ActivityPlayLirik.this);
                    } else {
                        currentIndex = --currentIndex;
                        // Adding size before the modulo keeps the index non-negative: with 5
                        // songs, 0 becomes -1 and (5 - 1) % 5 = 4.
                        currentIndex = (app.lyrics.AppConfig.songs.size() + currentIndex) % app.lyrics.AppConfig.songs.size();
                    }
                    if (mediaPlayer != null){
                        handler.removeCallbacks(progressUpdater);
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    seekBar.setProgress(0);
					lyricText.setText(Html.fromHtml(AppConfig.songs.get(currentIndex).lyrics));
					selectedFileText.setText(AppConfig.songs.get(currentIndex).title);
					totalTimeText.setText("" + durationFormatter.formatDuration(0));
					currentTimeText.setText("" + durationFormatter.formatDuration(0));
					playButton.setImageResource(R.drawable.btn_play);
					break;
				case R.id.shuffle:
                    // Turning shuffle on starts a fresh round that excludes the current song;
                    // turning it off changes only the flag and the gray tint.
                    if (app.lyrics.TimeFormatter.shuffleOn == false) {
                        app.lyrics.TimeFormatter.shuffleOn = true;
                        rebuildShuffleQueue();
                        removeCurrentFromShuffle(ActivityPlayLirik.this);
                        shuffleButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayLirik.this, "Shuffle is on", Toast.LENGTH_SHORT).show();
                    } else{
					    app.lyrics.TimeFormatter.shuffleOn = false;
                        shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayLirik.this, "Shuffle is off", Toast.LENGTH_SHORT).show();
                    }
					break;
				case R.id.repeat:
                    app.lyrics.TimeFormatter.repeatMode++;
                    // Cycles 0, 1, 2 and back: from 2 the increment gives 3 and 3 % 3 = 0.
                    app.lyrics.TimeFormatter.repeatMode = app.lyrics.TimeFormatter.repeatMode % 3;
                    if (app.lyrics.TimeFormatter.repeatMode == 0){
                        repeatButton.setBackground(a.f.c.a_2.a(getBaseContext(), R.drawable.ic_stat_repeat));
                        repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayLirik.this, "Repeat is off", Toast.LENGTH_SHORT).show();
                    } else if (app.lyrics.TimeFormatter.repeatMode == 1){
                        repeatButton.setBackground(a.f.c.a_2.a(getBaseContext(), R.drawable.ic_stat_repeat));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayLirik.this, "Repeat all song", Toast.LENGTH_SHORT).show();
                    } else if (app.lyrics.TimeFormatter.repeatMode == 2) {
                        repeatButton.setBackground(a.f.c.a_2.a(getBaseContext(), R.drawable.ic_stat_repeat_one));
                        repeatButton.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayLirik.this, "Repeat current song", Toast.LENGTH_SHORT).show();
                    }
					break;
			}
		}
	};
	/**
	 * Refills the queue with every index from 0 to size - 1 in order, so with 3 songs it becomes
	 * [0, 1, 2]; the randomness comes from the pick, not from this order.
	 */
	public final void rebuildShuffleQueue(){
        shuffleQueue.clear();
        for (int i=0; i < AppConfig.songs.size(); i++ ){
			Log.d("random","add "+i+" lagu "+AppConfig.songs.get(i).title);
            shuffleQueue.add(i);
        }
		Log.d("random","random count "+shuffleQueue.size());
		Log.d("random","data count "+AppConfig.songs.size());
    }
	/**
	 * Finds the position holding the current index, then removes by that position, since an int
	 * argument selects remove(int): queue [0, 1, 2] with current 1 becomes [0, 2]. Each caller has
	 * just rebuilt the queue or picked the index from it, so the index is present.
	 */
	public static void removeCurrentFromShuffle(ActivityPlayLirik activity) {
		int queuePosition = activity.shuffleQueue.indexOf(activity.currentIndex);
		activity.shuffleQueue.remove(queuePosition);
	}
	/**
	 * Decides what follows a finished song from the static shuffle flag and repeat mode, resets
	 * the screen and, unless both are off, prepares the next song.
	 */
	public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
            // Returns unless the player reached onPrepared; clearing the flag first means a second
            // call for the same song does nothing.
            if (!isReady) return;
            isReady = false;
			Log.d("mp3", "oncompletion listener");
            if (notificationManager != null){
                notificationManager.cancel(0);
            }
            // With shuffle on and an empty queue the round is over, so playback stops with the
            // play icon; under repeat all the queue is refilled further down before it can be
            // found empty here.
            if (app.lyrics.TimeFormatter.shuffleOn & shuffleQueue.size() == ZERO_INDEX){
                playButton.setImageResource(R.drawable.btn_play);
                return;
            }
            // Shuffle without repeat takes a random unplayed song: 3 songs started at 0 leave [1,
            // 2], two completions take both, and the third finds the queue empty and stops.
            if (app.lyrics.TimeFormatter.shuffleOn & app.lyrics.TimeFormatter.repeatMode == 0){
                Random r = new Random();
                int index = r.nextInt(shuffleQueue.size() - 1 - ZERO_INDEX + 1) + ZERO_INDEX;
                currentIndex = shuffleQueue.get(index);
                removeCurrentFromShuffle(ActivityPlayLirik.this);
            }else if(app.lyrics.TimeFormatter.repeatMode == 1) {
                if (app.lyrics.TimeFormatter.shuffleOn){
                    Random r = new Random();
                    int index = r.nextInt(shuffleQueue.size() - 1 - ZERO_INDEX + 1) + ZERO_INDEX;
                    currentIndex = shuffleQueue.get(index);
                    removeCurrentFromShuffle(ActivityPlayLirik.this);
                } else {
                    currentIndex = ++currentIndex % app.lyrics.AppConfig.songs.size();
                }
            }
            if (mediaPlayer != null)
            {
                // Same teardown as next and prev, removing the progress callback before the player
                // is released and nulled.
                handler.removeCallbacks(progressUpdater);
                mediaPlayer.release();
                mediaPlayer = null;
            }
            seekBar.setProgress(0);
            lyricText.setText(Html.fromHtml(AppConfig.songs.get(currentIndex).lyrics));
            selectedFileText.setText(AppConfig.songs.get(currentIndex).title);
            totalTimeText.setText("" + durationFormatter.formatDuration(0));
            currentTimeText.setText("" + durationFormatter.formatDuration(0));
            playButton.setImageResource(R.drawable.btn_play);
            // Playback continues only when shuffle or repeat is active; with both off the screen
            // stays reset on the same song, stopped.
            if (app.lyrics.TimeFormatter.shuffleOn || app.lyrics.TimeFormatter.repeatMode != 0){
                // Under repeat all with shuffle, an emptied queue starts a new round without the
                // song just chosen, so the cycle keeps going.
                if (app.lyrics.TimeFormatter.repeatMode == 1 & app.lyrics.TimeFormatter.shuffleOn & shuffleQueue.size() == ZERO_INDEX){
                    rebuildShuffleQueue();
                    removeCurrentFromShuffle(ActivityPlayLirik.this);
                }
                preparePlayer(ActivityPlayLirik.this);
            }
		}
	};
	/**
	 * Runs once prepareAsync finishes: playback starts and isReady becomes true only here, which
	 * the seek bar, resume and completion handling all depend on.
	 */
	public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			mediaPlayer.start();
			isReady = true;
			showNotification(AppConfig.songs.get(currentIndex).title,"playing");
			startProgressUpdates(ActivityPlayLirik.this);
		}
	};
	public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			playButton.setImageResource(R.drawable.btn_play);
			// Only the play icon is reset; returning false lets the platform go on to call
			// completionListener, which acts only if isReady was set.
			return false;
		}
	};
	public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int i, boolean t) {
			// Only user drags move the player; progress set by code arrives with isSeeking false
			// and is ignored, as is any change while no player exists.
			if (!isSeeking || mediaPlayer == null) {
				return;
			}
			// The bar value goes straight to seekTo as milliseconds, matching the max taken from
			// getDuration.
			mediaPlayer.seekTo(i);
			ActivityPlayLirik.this.seekBar.setMax(mediaPlayer.getDuration());
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isSeeking = true;
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			isSeeking = false;
		}
	};
	/**
	 * Loads the song at currentIndex into a new MediaPlayer and starts asynchronous preparation;
	 * playback begins later in preparedListener. A url starting with http is streamed and needs a
	 * network, any other is opened from the app's assets.
	 */
	public static void preparePlayer(ActivityPlayLirik activity) {
		activity.seekBar.setProgress(0);
		String name = AppConfig.songs.get(activity.currentIndex).url;
		ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean isNetworkAvailable = info != null && info.isConnectedOrConnecting();
		// Without an active network a remote song only shows a message; any existing player is
		// left as it was.
		if (isNetworkAvailable == false && name.startsWith("http")){
			activity.currentTimeText.setText("No Internet Connection...");
		} else {
			try {
				// The previous player is stopped, reset and released before the field is
				// overwritten, so the old instance is not left holding resources.
				if (activity.mediaPlayer != null) {
					activity.mediaPlayer.stop();
					activity.mediaPlayer.reset();
					activity.mediaPlayer.release();
				}
				activity.mediaPlayer = new MediaPlayer();
				// Listeners are attached before the data source so completion, error and prepared
				// events all reach this activity.
				activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
				activity.mediaPlayer.setOnErrorListener(activity.errorListener);
				activity.mediaPlayer.setOnPreparedListener(activity.preparedListener);
				if (name.startsWith("http")) {
					activity.mediaPlayer.setDataSource(name);
				} else {
					// An asset is addressed by start offset and length within its descriptor, so
					// both are passed along; the descriptor is closed once setDataSource has
					// returned.
					AssetFileDescriptor fd = activity.getAssets().openFd(name);
					activity.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
					fd.close();
				}
				activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// prepareAsync returns at once; the buffering notification and label stay until
				// onPrepared starts playback and the progress loop rewrites the label.
				activity.mediaPlayer.prepareAsync();
				activity.showNotification(AppConfig.songs.get(activity.currentIndex).title,"buffering");
				activity.currentTimeText.setText("buffering...");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reached even when the try failed, so the pause icon shows from the start of
			// buffering.
			activity.playButton.setImageResource(R.drawable.btn_pause);
		}
	}
	/**
	 * Restarts the progress loop, removing pending posts first so only one copy runs; it reads
	 * mediaPlayer, so callers must hold a non-null player.
	 */
	public static void startProgressUpdates(ActivityPlayLirik activity) {
		activity.handler.removeCallbacks(activity.progressUpdater);
		// Position and max come from the player in milliseconds.
		activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
		activity.seekBar.setMax(activity.mediaPlayer.getDuration());
		activity.handler.postDelayed(activity.progressUpdater, 500);
	}
	/**
	 * Posts an ongoing notification under id 0 whose text is the song title followed by the status
	 * in parentheses, such as "Title (playing)"; reposting with id 0 replaces it, and cancel(0)
	 * elsewhere removes it.
	 */
	public final void showNotification(String lagu,String status) {
		// From API 26 a channel is required; its id comes from R.string.dev, and creating a
		// channel with an existing id does not add a second one.
		if (Build.VERSION.SDK_INT >= 26){
			String CHANNEL_ID = this.getString(R.string.dev);
			CharSequence name = getString(R.string.app_name);
			// Tapping the notification starts the app's launch activity, resolved from the package
			// manager, in a new or reset task.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					getPackageManager().getLaunchIntentForPackage(getPackageName()).setPackage(null).setFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					), 0);
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
			Notification notification = new Notification.Builder(this)
					.setOngoing(true)
					.setSmallIcon(R.drawable.ic_stat_audiotrack)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon_ab))
					.setContentTitle(getString(R.string.app_name))
					.setContentText(lagu+" ("+status+")")
					.setChannelId(CHANNEL_ID)
					.setContentIntent(pendingIntent)
					.build();
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(mChannel);
			notificationManager.notify(0, notification);
		} else {
			// Older platforms: the notification and its compat extras are assembled by hand
			ArrayList<a.f.b.h> actions = new ArrayList<>();
			ArrayList<a.f.b.h> mInvisibleActions = new ArrayList<>();
			int mBadgeIcon = 0;
			Notification notification = new Notification();
			notification.when = System.currentTimeMillis();
			notification.audioStreamType = Notification.STREAM_DEFAULT;
			ArrayList<String> mPeople = new ArrayList<>();
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			String mShortcutId = null;
			PendingIntent mFullscreenIntent = null;
			String mGroupKey = null;
			int mTimeoutMs = 0;
			notification.icon = R.drawable.ic_stat_audiotrack;
			Bitmap mLargeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon_ab);
			// Before API 27 an oversized large icon is scaled down keeping its aspect ratio: 256
			// by 128 with 64 by 64 limits gives min(0.25, 0.5) = 0.25 and a 64 by 32 result;
			// Math.max(1, ...) keeps the divisors above zero.
			if (mLargeIcon != null && Build.VERSION.SDK_INT < 27) {
				Resources res = getResources();
				int maxWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
				int maxHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
				if (mLargeIcon.getWidth() > maxWidth || mLargeIcon.getHeight() > maxHeight) {
					double reduction = Math.min(maxWidth / (double) Math.max(1, mLargeIcon.getWidth()), maxHeight / (double) Math.max(1, mLargeIcon.getHeight()));
					mLargeIcon = Bitmap.createScaledBitmap(mLargeIcon, (int) Math.ceil(mLargeIcon.getWidth() * reduction), (int) Math.ceil(mLargeIcon.getHeight() * reduction), true);
				}
			}
			CharSequence title = getString(R.string.app_name);
			// Title and text are cut to their first 5120 characters.
			if (title != null && title.length() > 5120) {
				title = title.subSequence(0, 5120);
			}
			CharSequence text = lagu+" ("+status+")";
			if (text != null && text.length() > 5120) {
				text = text.subSequence(0, 5120);
			}
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					getPackageManager().getLaunchIntentForPackage(getPackageName()).setPackage(null).setFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					), 0);
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Extras gathered here are attached at the end, by a method that depends on the API
			// level.
			ArrayList<Bundle> mActionExtrasList = new ArrayList<>();
            Bundle extras = new Bundle();
            Notification.Builder b;
			if (Build.VERSION.SDK_INT >= 26) {
				b = new Notification.Builder(this, (String) null);
			} else {
                b = new Notification.Builder(this);
            }
            // Copies the base notification's time, icon, ongoing flag and other fields onto the
            // builder, with title, text, intent and large icon from above.
            b.setWhen(notification.when)
                    .setSmallIcon(notification.icon, notification.iconLevel)
                    .setContent(notification.contentView)
                    .setTicker(notification.tickerText, null)
                    .setVibrate(notification.vibrate)
                    .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                    .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setDefaults(notification.defaults)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentInfo(null)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(notification.deleteIntent)
                    .setFullScreenIntent(mFullscreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                    .setLargeIcon(mLargeIcon)
                    .setNumber(0)
                    .setProgress(0, 0, false);
			// Below API 21 sound takes a stream type; from 21 it takes audio attributes further
			// down.
			if (Build.VERSION.SDK_INT < 21) {
                b.setSound(notification.sound, notification.audioStreamType);
			}
            b.setSubText(null)
                    .setUsesChronometer(false)
                    .setPriority(0);
			// Each action becomes a platform action with its compat extras on API 20 and above, or
			// a bare action plus a separate extras bundle kept in mActionExtrasList on older
			// levels.
			for (a.f.b.h action : actions) {
				if (Build.VERSION.SDK_INT >= 20) {
                    Notification.Action.Builder actionBuilder = new Notification.Action.Builder(0, null, null);
					Bundle actionExtras = new Bundle();
                    actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                    if (Build.VERSION.SDK_INT >= 24) {
                        actionBuilder.setAllowGeneratedReplies(false);
                    }
					actionExtras.putInt("android.support.action.semanticAction", 0);
                    if (Build.VERSION.SDK_INT >= 28) {
                        actionBuilder.setSemanticAction(0);
                    }
					actionExtras.putBoolean("android.support.action.showsUserInterface", false);
                    actionBuilder.addExtras(actionExtras);
					b.addAction(actionBuilder.build());
				} else {
                    b.addAction(0, null, null);
                    Bundle actionExtras = new Bundle((Bundle) null);
					actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                    mActionExtrasList.add(actionExtras);
				}
			}
			// From API 19 the timestamp is shown; people go into extras only below 21, since 21
			// and above use addPerson.
			if (Build.VERSION.SDK_INT >= 19) {
                b.setShowWhen(true);
				if (Build.VERSION.SDK_INT < 21 && !mPeople.isEmpty()) {
					extras.putStringArray("android.people", mPeople.toArray(new String[mPeople.size()]));
				}
			}
			if (Build.VERSION.SDK_INT >= 20) {
                b.setLocalOnly(false)
                    .setGroup(null)
                    .setGroupSummary(false)
                    .setSortKey(null);
            }
			Bundle builderExtras = null;
			if (Build.VERSION.SDK_INT >= 21) {
                b.setCategory(null)
                    .setColor(0)
                    .setVisibility(0)
                    .setPublicVersion(null)
                    .setSound(notification.sound, notification.audioAttributes);
				for (String person : mPeople) {
                    b.addPerson(person);
                }

				// Invisible actions are packed into a car-extensions bundle keyed by their
				// position as a string, stored both in builderExtras and in extras.
				if (mInvisibleActions.size() > 0) {
					builderExtras = new Bundle();
					Bundle mInvisibleExtras = builderExtras.getBundle("android.car.EXTENSIONS");
					if (mInvisibleExtras == null) {
						mInvisibleExtras = new Bundle();
					}
					Bundle invisibleActionBundles = new Bundle();
					for (int i = 0; i < mInvisibleActions.size(); i++) {
						String key = Integer.toString(i);
						Bundle actionExtrasBundle = new Bundle();
                        actionExtrasBundle.putInt("icon", 0);
                        actionExtrasBundle.putCharSequence("title", null);
                        actionExtrasBundle.putParcelable("actionIntent", null);
						Bundle actionExtras = new Bundle();
						actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
						actionExtrasBundle.putBundle("extras", actionExtras);
                        actionExtrasBundle.putParcelableArray("remoteInputs", a.f.b.i.b(null));
                        actionExtrasBundle.putBoolean("showsUserInterface", false);
                        actionExtrasBundle.putInt("semanticAction", 0);
						invisibleActionBundles.putBundle(key, actionExtrasBundle);
					}
					mInvisibleExtras.putBundle("invisible_actions", invisibleActionBundles);
					builderExtras.putBundle("android.car.EXTENSIONS", mInvisibleExtras);
					extras.putBundle("android.car.EXTENSIONS", mInvisibleExtras);
				}
			}
			if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 extras go through builderExtras, which stays null when there are no
                // invisible actions.
                b.setExtras(builderExtras)
                        .setRemoteInputHistory((CharSequence[]) null);
            }
			if (Build.VERSION.SDK_INT >= 26) {
                b.setBadgeIconType(mBadgeIcon)
                        .setShortcutId(mShortcutId)
                        .setTimeoutAfter(mTimeoutMs)
                        .setGroupAlertBehavior(0);
				// A non-empty group key silences sound, defaults, lights and vibration.
				if (!TextUtils.isEmpty(mGroupKey)) {
                    b.setSound(null)
                            .setDefaults(0)
                            .setLights(0, 0, 0)
                            .setVibrate(null);
				}
			}
            Notification builtNotification;
			// From API 24 extras were already set; 19 to 23 set the extras bundle on the builder,
			// with 19 also adding action extras as a sparse array; lower levels merge them into
			// the built notification.
			if (Build.VERSION.SDK_INT >= 24) {
				builtNotification = b.build();
			} else if (Build.VERSION.SDK_INT >= 21) {
                b.setExtras(extras);
				builtNotification = b.build();
			} else if (Build.VERSION.SDK_INT >= 20) {
                b.setExtras(extras);
				builtNotification = b.build();
			} else if (Build.VERSION.SDK_INT >= 19) {
                SparseArray<Bundle> actionExtrasArray = a.f.b.i.a(mActionExtrasList);
                if (actionExtrasArray != null) {
                    extras.putSparseParcelableArray("android.support.actionExtras", actionExtrasArray);
                }
                b.setExtras(extras);
                builtNotification = b.build();
			} else{
                Notification n = b.build();
				// Below API 19 the bundle obtained through f.S for the built notification receives
				// every key of extras it does not already hold; keys present in both keep the
				// notification's value.
				Bundle m = f.S(n);
				Bundle newExtras = new Bundle(extras);
				for (String key : extras.keySet()) {
					if (m.containsKey(key)) {
						newExtras.remove(key);
					}
				}
				m.putAll(newExtras);
				SparseArray<Bundle> actionExtrasArray = a.f.b.i.a(mActionExtrasList);
				if (actionExtrasArray != null) {
					f.S(n).putSparseParcelableArray("android.support.actionExtras", actionExtrasArray);
				}
				builtNotification = n;
            }
            // Same id 0 as the API 26 path, so either branch replaces the previous notification.
            notificationManager.notify(0, builtNotification);
		}
	}
	@Override
	public void onBackPressed() {
		// Back returns to MainActivity explicitly and finishes this screen, then counts as a click
		// toward the ad interval exactly as the button handler does.
		startActivity(new Intent(this, MainActivity.class));
		finish();
		app.lyrics.TimeFormatter.clickCount++;
		if (app.lyrics.TimeFormatter.clickCount >= app.lyrics.AppConfig.adInterval) {
			if (interstitialAd.a()) {
				app.lyrics.TimeFormatter.clickCount = 0;
				interstitialAd.e();
				interstitialAd.b(adRequest);
			} else {
				interstitialAd.b(adRequest);
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Info, more and rate return true after handling; share and privacy start their activity
		// and then fall through to the superclass result.
		int id = item.getItemId();
		if (id == R.id.action_info) {
			// The info dialog joins the intro message and the R.string.dev value with a space.
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.intro_message)+" "+getString(R.string.dev))
					.setPositiveButton(android.R.string.ok, null)
					.show();
			return true;
		}
		if (id == R.id.menu_more) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id="+getString(R.string.dev))));
			return true;
		}
		if (id == R.id.menu_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Shares a plain-text store link built from this app's package name.
			String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			Intent.createChooser(sharingIntent, "Share via");
			startActivity(Intent.createChooser(sharingIntent, "Share using"));
		}
		if (id == R.id.menu_rate) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			return true;
		}
		if (id == R.id.action_privacy) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			// Opens AppConfig.privacyPolicyUrl in whatever activity handles ACTION_VIEW for it.
			browserIntent.setData(Uri.parse(AppConfig.privacyPolicyUrl));
			startActivity(browserIntent);
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this back whenever savedInstanceState is non-null, taking precedence over
		// the launch extra.
		outState.putInt("position", currentIndex);
	}
}
