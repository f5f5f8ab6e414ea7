// Stand-in for the mobile ads SDK: the handler of the main thread.
package b.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class xk {

	public static final Handler b_4 = new Handler(Looper.getMainLooper());
}
