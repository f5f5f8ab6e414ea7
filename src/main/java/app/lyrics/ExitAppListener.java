/*
 * Dialog button handler that finishes MainActivity and then ends the whole process.
 */
package app.lyrics;

import android.content.DialogInterface;

import com.lorrelio.btssong.MainActivity;

public class ExitAppListener implements DialogInterface.OnClickListener {
	
	public final MainActivity activity;
	public ExitAppListener(MainActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		// Stopping the process also drops static state such as AppConfig.songs.
		System.exit(0);
    }
}
