// Stand-in for the mobile ads SDK: its client, a remote interface. It talks to no service.
package b.b.b.a.e.a;

import android.os.RemoteException;

import b.b.b.a.c.b_2;

public class uc2 {

	public void m3(fe2 listener) throws RemoteException {
	}

	public void E3(l9 adapterCreator) throws RemoteException {
	}

	// initialize
	public void o0() throws RemoteException {
	}

	public void E5(String appId, b_2<?> wrapper) throws RemoteException {
	}
}
