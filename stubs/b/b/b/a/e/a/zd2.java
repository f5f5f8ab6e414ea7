// Stand-in for the mobile ads SDK: the task that tells the listener its initialisation is complete.
package b.b.b.a.e.a;

import b.b.b.a.a.t.c;

public class zd2 implements Runnable {

	public zd2(xd2 manager, c listener) {
	}

	@Override
	public void run() {
	}
}
