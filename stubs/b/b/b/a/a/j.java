// Stand-in for the mobile ads SDK: the interstitial ad. It fetches and shows nothing: a load drops
// the ad in hand and is ready once the main thread runs on; show counts a ready ad, which it spends.
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j {

	public String adUnitId;
	public boolean loaded = false;
	/**
	 * A count the SDK's interstitial does not keep. The tests read it to count shows.
	 */
	public int shown = 0;

	public j(Context context) {
	}

	// isLoaded
	public boolean a() {
		return loaded;
	}

	// loadAd
	public void b(d request) {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	// setAdUnitId
	public void c(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// show
	public void e() {
		if (loaded) {
			shown++;
			loaded = false;
		}
	}
}
