// Stand-in for the compat library's action bar, handing on to android.app.ActionBar.
package a.b.c;

import android.app.ActionBar;

public class t {

	public final ActionBar bar;
	// The decor bar that takes the icon and title: here the same wrapper
	public final t e = this;

	public t(ActionBar bar) {
		this.bar = bar;
	}

	// setDisplayOptions(options, mask)
	public void e(int options, int mask) {
		bar.setDisplayOptions(options, mask);
	}

	// setIcon
	public void k(int resId) {
		bar.setIcon(resId);
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}
}
