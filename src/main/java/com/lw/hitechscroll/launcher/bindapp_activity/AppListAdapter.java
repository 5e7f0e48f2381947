/*
 * Supplies the rows of the app-picker list from a flat list of ListItem objects: SectionItem rows
 * become letter headers inflated from row_section, and AppItem rows become tiles built by
 * LauncherUtils. The item's class gives its view type, which decides both the branch getView takes
 * and whether the row is enabled. Each app tile carries its "activity##package" key and its label
 * as view tags, which the list's click handler reads back.
 */
package com.lw.hitechscroll.launcher.bindapp_activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.apps.AppEntry;

import java.util.List;
import java.util.Locale;

public class AppListAdapter extends BaseAdapter {

	private Context context;
	private int unit;
	private String colorHex;
	private Typeface typeface;
	private int width;
	/**
	 * Stays null until setItems is called, so the adapter must not be attached to a list before
	 * then; LoadAppsTask sets the items first.
	 */
	private List<ListItem> items;

	AppListAdapter(int width, Typeface tf, String colorHex, Context cntxt) {

		this.width = width;
		this.typeface = tf;
		this.context = cntxt;
		// One sixtieth of the width (1080 px gives 18), passed on to the tile builder.
		unit = width / 60;
		this.colorHex = colorHex;
	}

	public static abstract class ListItem {
	}

	public static final class SectionItem extends ListItem {
		public final String letter;

		public SectionItem(String letter) {
			this.letter = letter;
		}
	}

	public static final class AppItem extends ListItem {
		public final AppEntry app;

		public AppItem(AppEntry app) {
			this.app = app;
		}
	}

	public int getCount() {
		return items.size();
	}

	public ListItem getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values that getItemViewType returns: 0 for apps and 1 for headers.
		return 2;
	}

	/**
	 * Header rows are not clickable, so only app rows bind a tile.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 0;
	}

	@Override
	public int getItemViewType(int position) {
		if (getItem(position) instanceof SectionItem)
			return 1;
		else
			return 0;
	}

	public void setItems(List<ListItem> items) {
		this.items = items;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout v;

		// Each call builds a new row view; the casts below expect the tile's first child to hold
		// an image container and then a label.
		if (getItemViewType(position) == 0) {
			// LOAD APPS
			v = LauncherUtils.createTileLayout(context,
					width, unit, colorHex, typeface);
			AppItem item = (AppItem) getItem(position);
			LinearLayout mainLay = (LinearLayout) v.getChildAt(0);

			RelativeLayout imageLay = (RelativeLayout) mainLay.getChildAt(0);
			ImageView iv = (ImageView) imageLay.getChildAt(0);
			LauncherUtils.setTileIcon(
					context,
					iv,
					item.app.getActivityName() + "##"
							+ item.app.getPackageName());
			TextView textView = (TextView) mainLay.getChildAt(1);
			textView.setText(item.app.getLabel());

			// The key joins the activity name, "##" and the package; onListItemClick reads both
			// tags to bind the app.
			v.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG,item.app.getActivityName() + "##"
					+ item.app.getPackageName());
			v.setTag(R.string.ALL_APP_APP_NAME, item.app.getLabel());
		} else {
			// The header text is child 0 of row_section; the letter is upper-cased here because
			// SectionItem keeps it in its original case.
			v = (LinearLayout) ((LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_section,
					parent, false);
			((TextView) v.getChildAt(0)).setText(((SectionItem) getItem(position)).letter.toUpperCase(Locale.UK));
		}
		return v;
	}
}
