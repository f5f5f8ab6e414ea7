// Stand-in for the mobile ads SDK: its client. It talks to no service.
package b.b.b.a.e.a;

import b.b.b.a.c.b_2;

public class uc2 {

	public void m3(fe2 listener) {
	}

	public void E3(l9 adapterCreator) {
	}

	// initialize
	public void o0() {
	}

	public void E5(String appId, b_2<?> wrapper) {
	}
}
