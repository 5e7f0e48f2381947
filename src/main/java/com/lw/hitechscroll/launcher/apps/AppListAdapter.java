/*
 * Feeds a list with two kinds of row: section headers (SectionItem) and app tiles (AppItem
 * wrapping an AppEntry). setItems must run before the list asks for rows, because getCount reads
 * the list directly. App tiles are built by LauncherUtils, given the app's icon and label, and
 * tagged for whatever handles clicks. Headers are inflated from row_section.
 */
package com.lw.hitechscroll.launcher.apps;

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

import java.util.List;
import java.util.Locale;

public class AppListAdapter extends BaseAdapter {

    public static abstract class ListItem {
    }

    public static final class SectionItem extends ListItem {
        public final String title;

        public SectionItem(String title) {
            this.title = title;
        }
    }

    public static final class AppItem extends ListItem {

        public final AppEntry entry;

        public AppItem(AppEntry entry) {
            this.entry = entry;
        }
    }

    private List<ListItem> items;
    private int columnWidth;
    private int margin;
    private String themeColor;
    private Context context;
    private Typeface typeface;

    public AppListAdapter(Context context, int columnWidth, Typeface typeface,String themeColor) {
        this.context = context;
        this.columnWidth = columnWidth;
        this.typeface = typeface;
        // The margin is one sixtieth of the column width, using integer division: a width of 300
        // gives 5, and widths under 60 give 0.
        margin = columnWidth/60;
        this.themeColor = themeColor;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an app tile and type 1 is a header. Recycling needs these values to stay below
        // getViewTypeCount, which returns 2.
        return (getItem(position) instanceof SectionItem) ? 1 : 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LinearLayout layout;
        if (getItemViewType(position) == 0) {
            layout = LauncherUtils.createTileLayout(context, columnWidth, margin, themeColor, typeface);
            AppItem item = (AppItem) getItem(position);
            LinearLayout tileChild = (LinearLayout) layout.getChildAt(0);
            // These casts follow the structure that createTileLayout builds: the first child holds
            // a RelativeLayout whose first child is the icon, and the second child is the label.
            ImageView appIcon = (ImageView)((RelativeLayout)tileChild.getChildAt(0)).getChildAt(0);
            TextView tileLabel = (TextView) tileChild.getChildAt(1);

            // The key joins activity name and package with "##", as in "Main##pkg". The icon
            // lookup and the tag use the same string. loadActivityName must have run first, or the
            // key starts with "null".
            LauncherUtils.setTileIcon(context, appIcon, item.entry.getActivityName()+"##"+item.entry.getPackageName());
            tileLabel.setText(item.entry.getLabel());
            layout.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG,item.entry.getActivityName()+"##"+item.entry.getPackageName());
            layout.setTag(R.string.ALL_APP_APP_NAME,item.entry.getLabel());
        } else {
            // Upper-casing with Locale.UK keeps header casing the same whatever the device
            // language is.
            layout = (LinearLayout) ((LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.row_section, parent, false);
            ((TextView) layout.getChildAt(0)).setText(((SectionItem) getItem(position)).title.toUpperCase(Locale.UK));
        }

        return layout;
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay stable when setItems replaces the list.
        return position;
    }

    /**
     * Header rows are not clickable, so only app rows launch or open their menu.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
