/*
 * The main screen lists every song from AppConfig.songs and opens ActivityPlayLirik at the tapped
 * position. It sets up the ads SDK, a banner and an interstitial, and shows the interstitial every
 * AppConfig.adInterval taps, counted in TimeFormatter.clickCount. Back opens a quit dialog whose
 * buttons use the rate, exit and developer listeners. The options menu offers info, more apps,
 * share, rate and privacy links.
 */
package com.lorrelio.btssong;

import a.b.c.h;
import a.b.c.t;
import a.f.b.f;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.g;
import b.b.b.a.a.j;
import b.b.b.a.e.a.ae2;
import b.b.b.a.e.a.de2;
import b.b.b.a.e.a.fe2;
import b.b.b.a.e.a.ff2;
import b.b.b.a.e.a.g9;
import b.b.b.a.e.a.hb2;
import b.b.b.a.e.a.l9;
import b.b.b.a.e.a.nb2;
import b.b.b.a.e.a.rb2;
import b.b.b.a.e.a.sf2;
import b.b.b.a.e.a.uc2;
import b.b.b.a.e.a.xd2;
import b.b.b.a.e.a.xk;
import b.b.b.a.e.a.zd2;
import app.lyrics.AppConfig;
import app.lyrics.DeveloperLinkListener;
import app.lyrics.ExitAppListener;
import app.lyrics.RateAppListener;
import app.lyrics.SongListAdapter;
import app.lyrics.TimeFormatter;

public class MainActivity extends h {

	/**
	 * One request object built in onCreate and reused for every interstitial load and for the
	 * banner.
	 */
	public d adRequest;
	public j interstitialAd;
	public ListView songList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		t ab = (t) o();
		ab.e(1, 1);
		ab.e(2, 2);
		ab.e.k(R.drawable.ic_icon_ab);
		// The app name gets two leading spaces, after the icon is set on the line above.
		ab.e.setTitle("  " + getString(R.string.app_name));

		// Initialize the mobile ads SDK
		b.b.b.a.a.t.c initListener = new b.b.b.a.a.t.c() {};
		// The block runs while holding the lock on xd2.f_2 and only while settingManager.a_5 is
		// still null, so a later onCreate in the same process skips it.
		xd2 settingManager = xd2.b();
		synchronized (xd2.f_2) {
			if (settingManager.a_5 == null) {
				try {
					if (g9.b_4 == null) {
						g9.b_4 = new g9();
					}
					g9.b_4.b(this, null);
					hb2 clientFactory = rb2.j.b_4;
					(settingManager.a_5 = (uc2) new nb2(clientFactory, this).b(this, false)).m3(new fe2(settingManager, initListener, null));
					settingManager.a_5.E3(new l9());
					settingManager.a_5.o0();
					uc2 manager = settingManager.a_5;
					ae2 initTask = new ae2(settingManager, this);
					manager.E5(null, new b.b.b.a.c.b_2<>(initTask));
					sf2.a(this);
					ff2<Boolean> initFlag = sf2.p2;
					// This fallback runs only when rb2.j.f.a(initFlag) is false and
					// settingManager.a() does not end in "0". It logs the message below, stores a
					// de2 in settingManager.d and posts a zd2 holding initListener through xk.b_4.
					if (!rb2.j.f.a(initFlag) && !settingManager.a().endsWith("0")) {
						f.p3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						settingManager.d = new de2(settingManager);
						xk.b_4.post(new zd2(settingManager, initListener));
					}
				} catch (RemoteException e1) {
					// The exception is logged and swallowed, so onCreate goes on to build the ads
					// and the list.
					f.Y2("MobileAdsSettingManager initialization failed", e1);
				}
			}
		}

		// The first interstitial load starts here so an ad can be ready by the time the tap
		// counter reaches the interval.
		interstitialAd = new j(this);
		interstitialAd.c(AppConfig.interstitialAdUnitId);
		adRequest = new d.a_2().a();
		interstitialAd.b(adRequest);

		LinearLayout adview = (LinearLayout) findViewById(R.id.adView);
		// The banner is created in code and added to the adView LinearLayout, filling it in both
		// directions.
		g adView = new g(this);
		adView.setAdSize(e.l);
		adView.setAdUnitId(AppConfig.bannerAdUnitId);
		adView.a(adRequest);
		// Add the AdView to the view hierarchy.
		adview.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		SongListAdapter adapter = new SongListAdapter(this);
		songList = (ListView) findViewById(R.id.list2);
		songList.setAdapter(adapter);

		songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent playIntent = new Intent(MainActivity.this,
						ActivityPlayLirik.class);
				// The extra is the index into AppConfig.songs, since the adapter is backed by that
				// list.
				playIntent.putExtra("position", position);
				// With a negative request code no result is delivered back to this activity.
				startActivityForResult(playIntent, -1);
				TimeFormatter.clickCount++;
				// clickCount starts at 2 and adInterval is 5, so the third tap brings it to 5. If
				// interstitialAd.a() returns true, the count resets to 0 and e() and a new load
				// follow, so five more taps are needed for the next one.
				if (TimeFormatter.clickCount >= AppConfig.adInterval) {
					if (interstitialAd.a()) {
						TimeFormatter.clickCount = 0;
						interstitialAd.e();
						interstitialAd.b(adRequest);
					} else {
						// The count is left at or above the interval, so every later tap checks
						// again and requests a new load.
						interstitialAd.b(adRequest);
					}
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back never closes the activity directly; only the
		// dialog's Yes button exits.
		AlertDialog.Builder quit_box = new AlertDialog.Builder(this);
		quit_box.setTitle(R.string.app_name)
				.setIcon(R.drawable.ic_icon_ab)
				.setMessage(R.string.quit_message_body)
				.setNegativeButton(R.string.menu_rate, new RateAppListener(this))
				.setPositiveButton(R.string.yes, new ExitAppListener(this))
				.setNeutralButton(R.string.menu_more, new DeveloperLinkListener(this));
		quit_box.create().show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// The support menu type always gets dividers. The framework Menu method exists only from
		// API 28 (P), so older devices get no dividers otherwise.
		if (menu instanceof a.f.e.a.a_2) {
			((a.f.e.a.a_2) menu).setGroupDividerEnabled(true);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			menu.setGroupDividerEnabled(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if (id == R.id.action_info) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The info dialog shows the intro text followed by the R.string.dev value.
			String message = getString(R.string.intro_message) + " " + getString(R.string.dev);
			builder.setMessage(message).setPositiveButton(android.R.string.ok, null).show();
			return true;
		} else if (id == R.id.menu_more) {
			Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.dev)));
			startActivity(moreAppsIntent);
			return true;
		} else if (id == R.id.menu_share) {
			// Shares this app's store link as plain text through a chooser.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
			shareIntent.putExtra(Intent.EXTRA_TEXT, link);
			Intent.createChooser(shareIntent, "Share via");
			startActivity(Intent.createChooser(shareIntent, "Share using"));
			return true;
		} else if (id == R.id.menu_rate) {
			Uri appLinkUri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
			Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, appLinkUri);
			startActivity(rateAppIntent);
			return true;
		} else if (id == R.id.action_privacy) {
			Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW);
			privacyPolicyIntent.setData(Uri.parse(AppConfig.privacyPolicyUrl));
			startActivity(privacyPolicyIntent);
		}
		return super.onOptionsItemSelected(item);
	}
}
