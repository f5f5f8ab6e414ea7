// Stand-in for the mobile ads SDK: the task that creates its client.
package b.b.b.a.e.a;

import android.content.Context;

public class nb2 {

	public nb2(hb2 factory, Context context) {
	}

	public uc2 b(Context context, boolean remote) {
		return new uc2();
	}
}
