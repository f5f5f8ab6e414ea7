// Stand-in for the mobile ads SDK: its settings manager, which MobileAds' initialisation fills in.
package b.b.b.a.e.a;

public class xd2 {

	public static final Object f_2 = new Object();
	public static xd2 instance;

	// The SDK's client
	public uc2 a_5;
	// The initialisation status
	public de2 d;

	public static xd2 b() {
		synchronized (f_2) {
			if (instance == null) {
				instance = new xd2();
			}
			return instance;
		}
	}

	// The SDK's version: the stand-in has none
	public String a() {
		return "";
	}
}
