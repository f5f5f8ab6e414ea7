/*
 * One song: its title, lyrics and url, filled from a JSON object.
 */
package app.lyrics;

public class SongItem {
	public String title;
	public String lyrics;
	public String url;
}
