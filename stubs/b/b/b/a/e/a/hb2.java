// Stand-in for the mobile ads SDK: the factory of its client.
package b.b.b.a.e.a;

public class hb2 {
}
