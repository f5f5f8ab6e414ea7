package app.lyrics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrelio.btssong.R;

/**
 * List adapter backed directly by AppConfig.songs, so list positions are indexes into that list.
 * Each row shows only the song title.
 */
public class SongListAdapter extends ArrayAdapter {
	
	public final Activity activity;
	
	public SongListAdapter(Activity activity) {
		super(activity, R.layout.layout_list_lagu, AppConfig.songs);
		this.activity = activity;
	}
	
	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		LayoutInflater li = activity.getLayoutInflater();
		// A fresh row is inflated on every call, and the recycled view v is not reused.
		View view = li.inflate(R.layout.layout_list_lagu, null, true);
		TextView judul = (TextView) view.findViewById(R.id.txtjudul);
		judul.setText(AppConfig.songs.get(pos).title);
		// Selection lets a TextView set to marquee ellipsizing scroll its text.
		judul.setSelected(true);
		return view;
	}
}
