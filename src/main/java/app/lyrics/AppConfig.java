/*
 * Static settings and the song list shared across the app; SplashScreen fills songs from the asset
 * named by dataFileName, and the list screens read it.
 */
package app.lyrics;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
	public static List<SongItem> songs = new ArrayList<SongItem>();
	/**
	 * MainActivity shows an interstitial once TimeFormatter.clickCount reaches this value.
	 */
	public static int adInterval = 5;
	public static String dataFileName = "db.json";
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String privacyPolicyUrl = "https://privacy-policy.example/";
}
