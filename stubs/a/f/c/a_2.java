// Stand-in for the compat library's ContextCompat, handing on to the platform.
package a.f.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

	// getDrawable
	public static Drawable a(Context context, int id) {
		return context.getDrawable(id);
	}
}
