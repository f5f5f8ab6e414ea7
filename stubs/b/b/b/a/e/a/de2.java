// Stand-in for the mobile ads SDK: the initialisation status.
package b.b.b.a.e.a;

public class de2 {

	public de2(xd2 manager) {
	}
}
