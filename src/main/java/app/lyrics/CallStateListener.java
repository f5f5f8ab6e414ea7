/*
 * Pauses the MediaPlayer of the ActivityPlayLirik it holds while a call rings or is in progress,
 * and starts it again when the phone returns to idle.
 */
package app.lyrics;

import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lorrelio.btssong.ActivityPlayLirik;

public class CallStateListener extends PhoneStateListener {
	
	public final ActivityPlayLirik activity;

	public CallStateListener(ActivityPlayLirik activity){
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			MediaPlayer mp = activity.mediaPlayer;
			if (mp != null && mp.isPlaying()) {
				activity.mediaPlayer.pause();
			}
			break;

		case TelephonyManager.CALL_STATE_IDLE:
			// Playback restarts whenever isReady is set, whether or not a call paused it.
			if(activity.isReady) {
				activity.mediaPlayer.start();
			}
			break;
		}
	}
}
