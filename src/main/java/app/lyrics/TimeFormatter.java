/*
 * Formats milliseconds as h:m:ss, or m:ss under an hour, and holds static counters that other
 * screens share.
 */
package app.lyrics;

public class TimeFormatter {

	public static int clickCount = 2;
	public static int repeatMode = 0;
	public static boolean shuffleOn = false;

	public String formatDuration(long millis) {
		int hours = (int) (millis / (1000 * 60 * 60));
		int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
		// For 3,725,000 ms: hours 1, remainder 125,000 gives minutes 2 and seconds 5, so the
		// result is "1:2:05". Minutes are never zero-padded.
		int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
		String timeString = "";
		String secondsString = "";

		if (hours > 0) {
			timeString = hours + ":";
		}

		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		timeString = timeString + minutes + ":" + secondsString;
		return timeString;
	}
}
