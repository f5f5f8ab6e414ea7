/*
 * Runs after SplashScreen's delay: opens MainActivity and finishes the splash so Back does not
 * return to it. Then, if interstitialAd.a() returns true, it calls e() on the splash screen's
 * interstitial.
 */
package app.lyrics;

import android.content.Intent;

import com.lorrelio.btssong.MainActivity;
import com.lorrelio.btssong.SplashScreen;

public class LaunchMainTask implements Runnable  {

	public final SplashScreen.LoadSongsTask loader;

	public LaunchMainTask(SplashScreen.LoadSongsTask loader){
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.splashScreen.startActivity(new Intent(loader.splashScreen, MainActivity.class));
		loader.splashScreen.finish();
		if (loader.splashScreen.interstitialAd.a()) {
			loader.splashScreen.interstitialAd.e();
		}

	}
}
