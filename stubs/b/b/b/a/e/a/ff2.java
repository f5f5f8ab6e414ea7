// Stand-in for the mobile ads SDK: a flag with its default value.
package b.b.b.a.e.a;

public class ff2<T> {

	public final T value;

	public ff2(T value) {
		this.value = value;
	}
}
