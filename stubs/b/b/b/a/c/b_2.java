// Stand-in for the mobile ads SDK: a wrapper handed to the SDK's client.
package b.b.b.a.c;

public class b_2<T> {

	public final T wrapped;

	public b_2(T wrapped) {
		this.wrapped = wrapped;
	}
}
