// Stand-in for the mobile ads SDK: the interstitial ad. It fetches and shows nothing: it counts as
// loaded once asked to load, and no longer once shown.
package b.b.b.a.a;

import android.content.Context;

public class j {

	public String adUnitId;
	public boolean loaded = false;

	public j(Context context) {
	}

	// isLoaded
	public boolean a() {
		return loaded;
	}

	// loadAd
	public void b(d request) {
		loaded = true;
	}

	// setAdUnitId
	public void c(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// show
	public void e() {
		loaded = false;
	}
}
