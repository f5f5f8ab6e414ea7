// Stand-in for the mobile ads SDK: the listener told when its initialisation is complete.
package b.b.b.a.a.t;

public interface c {
}
