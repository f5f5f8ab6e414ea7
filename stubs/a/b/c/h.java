// Stand-in for the compat library's base activity (AppCompatActivity), handing on to android.app.Activity.
package a.b.c;

import android.app.Activity;

public class h extends Activity {

	// getSupportActionBar: the platform's action bar, wrapped
	public t o() {
		return new t(getActionBar());
	}
}
