// Stand-in for the compat library's SupportMenu: a menu, as the platform's.
package a.f.e.a;

import android.view.Menu;

public interface a_2 extends Menu {
}
