// Stand-in for the mobile ads SDK: its mediation adapter loader.
package b.b.b.a.e.a;

import android.content.Context;

public class g9 {

	public static g9 b_4;

	public void b(Context context, String config) {
	}
}
