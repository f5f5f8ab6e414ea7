// Stand-in for the mobile ads SDK: the task run once its client is initialised.
package b.b.b.a.e.a;

import android.content.Context;

public class ae2 {

	public ae2(xd2 manager, Context context) {
	}
}
