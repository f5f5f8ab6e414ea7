// Stand-in for the mobile ads SDK: an ad size.
package b.b.b.a.a;

public class e {

	// The smart banner size
	public static final e l = new e();
}
