// Stand-in for the mobile ads SDK: its flags.
package b.b.b.a.e.a;

import android.content.Context;

public class sf2 {

	// Whether the SDK's own initialisation is available
	public static final ff2<Boolean> p2 = new ff2<Boolean>(false);

	public static void a(Context context) {
	}

	// A flag's value: the stand-in keeps the defaults
	public <T> T a(ff2<T> flag) {
		return flag.value;
	}
}
