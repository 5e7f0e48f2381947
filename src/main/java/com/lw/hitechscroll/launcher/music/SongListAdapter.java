/*
 * Feeds a list of Song objects to a ListView, inflating song_list_item rows and reusing them
 * through a ViewHolder kept in each row's tag. Besides the text, each row's album image carries
 * the song's path, list position and id as tags, and its text area carries the path. The
 * SectionIndexer methods map a letter's char code to the first song whose sort key starts with
 * that letter.
 */
package com.lw.hitechscroll.launcher.music;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

import java.util.ArrayList;

/**
 * 音乐列表适配器
 *
 */
public class SongListAdapter extends BaseAdapter implements SectionIndexer {

	ArrayList<Song> songs;
	Context context;
	ViewHolder holder;

	public SongListAdapter(ArrayList<Song> songs, Context context) {
		this.songs = songs;
		this.context = context;
	}

	public int getCount() {
		return songs.size();
	}

	public Object getItem(int position) {
		return songs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getPositionForSection(int section) {
		// This is a linear scan comparing the upper-cased first sort-key character with the
		// section taken as a char code. Section 'B' (66) matches the first key starting with "b"
		// or "B". The result is -1 when nothing matches, and an empty key throws
		// StringIndexOutOfBoundsException.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = songs.get(i).getSortKey().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		// Returns the first character's code as stored, without upper-casing it.
		return songs.get(position).getSortKey().charAt(0);
	}

	public Object[] getSections() {
		return new Object[0];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (view == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(R.layout.song_list_item, null);
			holder = new ViewHolder();
			holder.songLayout = (LinearLayout) view.findViewById(R.id.songLL);
			holder.titleView = (TextView) view.findViewById(R.id.songTitleTV);
			holder.artistView = (TextView) view.findViewById(R.id.songDescTV);
			holder.durationView = (TextView) view.findViewById(R.id.songTimeTV);
			holder.textLayout=(LinearLayout) view.findViewById(R.id.songTextBaseLay);
			holder.albumView = (ImageView) view.findViewById(R.id.imageAlbum);
			// The theme color is applied only when a row is first inflated; recycled rows keep it.
			holder.albumView.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		Song song = songs.get(position);
		holder.titleView.setText(song.getTitle());
		holder.titleView.setTextColor(Color.BLACK);

		holder.artistView.setText(song.getArtist());
		holder.artistView.setTextColor(Color.BLACK);

		// If the duration text is not an integer, including a null duration that String.valueOf
		// turns into "null", 3 is formatted instead.
		int duration = 3;
		try {
			duration = Integer.parseInt(String.valueOf(song.getDuration()));
		} catch (NumberFormatException e) {
		}
		holder.durationView.setText(LauncherUtils.formatDuration(duration));
		holder.durationView.setTextColor(Color.BLACK);

		holder.albumView.setTag(R.string.TAG_SONG_PATH, song.getPath());
		holder.albumView.setTag(R.string.TAG_SONG_POS, Integer.valueOf(position));
		holder.albumView.setTag(R.string.TILE_NUM, Long.valueOf(song.getSongId()));

		holder.textLayout.setTag(R.string.TAG_SONG_PATH, song.getPath());
		return view;
	}

	// 包装View
	static class ViewHolder {
		// 歌曲名称布局
		LinearLayout songLayout;
		// 歌曲名称
		TextView titleView;
		// 歌手
		TextView artistView;
		// 时间
		TextView durationView;
		// 专辑图表
		ImageView albumView;
		//显示歌曲名称背景基样
		LinearLayout textLayout;
	}
}
