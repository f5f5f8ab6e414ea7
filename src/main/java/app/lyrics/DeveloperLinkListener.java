/*
 * Dialog button handler that opens the store developer page, built from the R.string.dev resource,
 * in whatever app handles ACTION_VIEW for that URL; the button index is ignored.
 */
package app.lyrics;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorrelio.btssong.MainActivity;
import com.lorrelio.btssong.R;

public class DeveloperLinkListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	
	public DeveloperLinkListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Intent devLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+activity.getString(R.string.dev)));
		activity.startActivity(devLinkIntent);
	}
}
