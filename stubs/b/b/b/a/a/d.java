// Stand-in for the mobile ads SDK: an ad request. It fetches nothing.
package b.b.b.a.a;

public class d {

	// The request's builder
	public static class a_2 {
		public d a() {
			return new d();
		}
	}
}
