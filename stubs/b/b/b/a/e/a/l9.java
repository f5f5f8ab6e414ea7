// Stand-in for the mobile ads SDK: its mediation adapter creator.
package b.b.b.a.e.a;

public class l9 {
}
