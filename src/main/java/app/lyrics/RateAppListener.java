/*
 * Dialog button handler that opens this app's store details page, found by its own package name,
 * through ACTION_VIEW; the same URL is built in MainActivity's rate menu item.
 */
package app.lyrics;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorrelio.btssong.MainActivity;

public class RateAppListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;

	public RateAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri appLinkUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, appLinkUri);
		activity.startActivity(rateAppIntent);
	}
}
