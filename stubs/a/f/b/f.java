// Stand-in for the compat and ads libraries' helpers that this app calls under the name a.f.b.f:
// logging, and a notification's extras.
package a.f.b;

import android.app.Notification;
import android.os.Bundle;
import android.util.Log;

public class f {

	public static void p3(String message) {
		Log.w("Ads", message);
	}

	public static void Y2(String message, Throwable error) {
		Log.e("Ads", message, error);
	}

	// NotificationCompat.getExtras
	public static Bundle S(Notification notification) {
		return notification.extras;
	}
}
