/*
 * Shows the splash layout while a background task reads the song asset as a string. Its result is
 * parsed on the main thread into AppConfig.songs, and after a successful parse LaunchMainTask is
 * scheduled 5 seconds later to open MainActivity. The interstitial is created and loaded here so
 * LaunchMainTask can check this screen's field.
 */
package com.lorrelio.btssong;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import b.b.b.a.a.d;
import b.b.b.a.a.j;
import app.lyrics.AppConfig;
import app.lyrics.LaunchMainTask;
import app.lyrics.SongItem;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {

	public Handler delayHandler;
	public j interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interstitialAd = new j(this);
		interstitialAd.c(AppConfig.interstitialAdUnitId);
		d adRequest = new d.a_2().a();
		interstitialAd.b(adRequest);

		// requestFeature must come before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_splash_screen);
		new LoadSongsTask().execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public class LoadSongsTask extends AsyncTask {

		// Outer activity, reached by the delayed launch task
		public final SplashScreen splashScreen = SplashScreen.this;

		@Override
		public Object doInBackground(Object[] params) {
			String json = null;
			try {

				InputStream is = getAssets().open(AppConfig.dataFileName);
				// The whole asset is read at once into a buffer sized by available(); on
				// IOException json stays null.
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				json = new String(buffer, "UTF-8");


			} catch (IOException ex) {
				ex.printStackTrace();

			}
			return json;
		}

		@Override
		public void onPostExecute(Object result) {
			String json = (String) result;
			try {
				JSONArray data = new JSONArray(json);
				for (int i = 0; i < data.length(); i++) {
					JSONObject object = data.getJSONObject(i);
					SongItem song = new SongItem();
					song.title = object.getString("judul");
					song.lyrics = object.getString("lirik");
					song.url = object.getString("url");
					// Entries are appended and the list is not cleared, so a second run in the
					// same process adds them again.
					AppConfig.songs.add(song);
				}
				delayHandler = new Handler();
				delayHandler.postDelayed(new LaunchMainTask(this), 5000);

			} catch (JSONException e) {
				// Malformed JSON or a missing key ends up here. The toast shows the error, no
				// launch is scheduled, and songs parsed before the failure stay in the list.
				Toast.makeText(SplashScreen.this, e.toString(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
