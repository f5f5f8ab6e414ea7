// Stand-in for the mobile ads SDK: the registry of its client factory and flags.
package b.b.b.a.e.a;

public class rb2 {

	public static final rb2 j = new rb2();

	public final hb2 b_4 = new hb2();
	public final sf2 f = new sf2();
}
