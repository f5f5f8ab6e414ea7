// Stand-in for the mobile ads SDK: the client's listener for the initialisation status.
package b.b.b.a.e.a;

import b.b.b.a.a.t.c;

public class fe2 {

	public fe2(xd2 manager, c listener, Object unused) {
	}
}
