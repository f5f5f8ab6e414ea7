// Stand-in for the compat library's NotificationCompat.Action: only its type is used.
package a.f.b;

public class h {
}
