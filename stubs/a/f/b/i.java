// Stand-in for the compat library's NotificationCompatJellybean helpers, handing on to the platform.
package a.f.b;

import android.app.RemoteInput;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class i {

	// The actions' extras by index, or null when there are none
	public static SparseArray<Bundle> a(List<Bundle> actionExtras) {
		SparseArray<Bundle> out = null;
		for (int n = 0; n < actionExtras.size(); n++) {
			Bundle extras = actionExtras.get(n);
			if (extras != null) {
				if (out == null) {
					out = new SparseArray<Bundle>();
				}
				out.put(n, extras);
			}
		}
		return out;
	}

	// The remote inputs as bundles
	public static Bundle[] b(RemoteInput[] inputs) {
		if (inputs == null) {
			return null;
		}
		Bundle[] out = new Bundle[inputs.length];
		for (int n = 0; n < inputs.length; n++) {
			out[n] = new Bundle();
			out[n].putString("resultKey", inputs[n].getResultKey());
			out[n].putCharSequence("label", inputs[n].getLabel());
		}
		return out;
	}
}
