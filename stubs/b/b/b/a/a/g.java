// Stand-in for the mobile ads SDK: the banner view. It loads and draws nothing, and takes no height.
package b.b.b.a.a;

import android.content.Context;
import android.view.View;

public class g extends View {

	public e size;
	public String adUnitId;

	public g(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void setAdSize(e size) {
		this.size = size;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// loadAd: there is nothing to fetch
	public void a(d request) {
	}
}
