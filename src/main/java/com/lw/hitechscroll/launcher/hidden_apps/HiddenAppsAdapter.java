/*
 * Backs the hidden-apps list, whose entries are "activity##package" strings, and builds each row
 * with a themed icon frame, a resolved app label and a lock control. getView inflates a row or
 * reuses a recycled one through a view holder, then binds it and attaches listener objects that
 * carry the row position. Tapping the name or icon frame launches the entry through LauncherUtils.
 * Tapping the lock icon or lock text calls removeApp, which deletes the entry from the database
 * and the list, then refreshes the list. Rows read static fields of HiddenAppsActivity (prefs,
 * screenWidth, listPadding, appList, noAppsText), so that activity must have set them first.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.db.LauncherDao;
import com.lw.hitechscroll.launcher.hidden_apps.activities.HiddenAppsActivity;

import java.util.ArrayList;

public class HiddenAppsAdapter extends BaseAdapter
{


	/**
	 * The constructor keeps the caller's list reference, and removeApp removes items from it, so
	 * the caller's list shrinks too.
	 */
	ArrayList<String> apps;
	Context context;
	Typeface typeface;

	public HiddenAppsAdapter(ArrayList<String> apps, Context context,
			Typeface typeface)
	{
		super();
		this.apps = apps;
		this.context = context;
		this.typeface = typeface;
		
		

	}

	@Override
	public int getCount()
	{
		return apps.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself rather than the entry string, so callers that need the entry
		// must index apps.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final AppViewHolder holder;
		View row = convertView;

		// Read on every bind, so a theme change shows on rows drawn afterwards; the value is hex
		// digits without the leading '#', which is prepended wherever it is parsed.
		final String themeColor = LauncherUtils.getThemeColor(HiddenAppsActivity.prefs);

		// Inflates a row and caches its child views in the tag only when nothing can be recycled;
		// otherwise it reuses the recycled row's holder.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			row = inflater.inflate(R.layout.listitem_folder_apps, null);

			holder = new AppViewHolder();

			holder.itemLayout = (LinearLayout) row.findViewById(R.id.listItemFolder);
			holder.nameView = (TextView) row.findViewById(R.id.appfolder_name_tv);
			holder.iconView = (ImageView) row.findViewById(R.id.allappfolder_icon_iv);
			holder.lockView = (TextView) row.findViewById(R.id.tVLockUnlock);
			holder.iconFrame = (FrameLayout) row.findViewById(R.id.allappsFolderframe);
			holder.lockIcon = (ImageView) row.findViewById(R.id.lock_unlock_img);
			row.setTag(holder);
		}
		else
		{
			holder = (AppViewHolder) row.getTag();
		}

		// Any failure while binding is swallowed, and the row is returned with whatever was set
		// before the failure. This covers a malformed entry or a bad colour. An activity that no
		// longer resolves is shown under its package name.
		try
        {
            // Entries are stored as "activityName##packageName".
            final String[] appDetails = apps.get(position).split("##");

            holder.nameView.setSingleLine(true);

            holder.nameView.setEllipsize(TextUtils.TruncateAt.END);

            Intent intent = new Intent();
            // The package comes from the second part and the class from the first; an entry
            // without "##" throws an index error that the catch below absorbs.
            intent.setComponent(new ComponentName(appDetails[1], appDetails[0]));
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent,0);
            CharSequence applabel = resolveInfo != null ? resolveInfo.loadLabel(packageManager) : appDetails[1];

            holder.nameView.setText(String.valueOf(applabel));

            LauncherUtils.setTextStyle(holder.nameView, HiddenAppsActivity.screenWidth / 25, typeface, Typeface.NORMAL);

            // removeApp reads this tag back to pick the database entry to delete.
            holder.lockIcon.setTag(position);

            holder.lockView.setTag(position);

            holder.lockIcon.setColorFilter(Color.parseColor("#" + themeColor));

            holder.lockView.setVisibility(View.VISIBLE);

            holder.lockView.setTextColor(Color.parseColor("#" + themeColor));

            LauncherUtils.setTextStyle(holder.lockView, HiddenAppsActivity.screenWidth / 30, typeface, Typeface.NORMAL
            );

            // With a 1080 px screen, width is 180, the square frame is 180 - 30 = 150 px, and the
            // icon padding of 45 on each side leaves 60 px for the icon.
            int width = HiddenAppsActivity.screenWidth / 6;


            holder.iconFrame.getLayoutParams().width = width - (width / 6);

            holder.iconFrame.getLayoutParams().height = width - (width / 6);


            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            // Prefixing 1A as the alpha gives a fill of about 10% opacity when themeColor holds
            // six hex digits; any other length makes parseColor throw into the catch.
            gd.setColor(Color.parseColor("#1A" + themeColor));
            gd.setStroke(HiddenAppsActivity.listPadding / 4, Color.parseColor("#" + themeColor));
            gd.setCornerRadius(25);

            holder.iconFrame.setBackgroundDrawable(gd);

            holder.iconView.setPadding(width / 4, width / 4, width / 4, width / 4);

            LauncherUtils.setActivityIcon(this.context, holder.iconView, this.apps.get(position));


            // Listeners are rebuilt on every bind, so a recycled row always acts on the position
            // it is now showing.
            holder.lockIcon.setOnClickListener(new RemoveAppIconListener(this,position,String.valueOf(applabel)));

            holder.lockView.setOnClickListener(new RemoveAppLabelListener(this,position,String.valueOf(applabel)));

            holder.nameView.setOnClickListener(new LaunchAppNameListener(this,position));

            holder.iconFrame.setOnClickListener(new LaunchAppFrameListener(this, position));
        }
        catch (Exception e) {
        }
		return row;
	}

    /**
     * index (from the clicked view's tag) chooses the database row and position (from the
     * listener) chooses the list item; getView sets both from the same position. A new LauncherDao
     * is opened and closed for each removal.
     */
    final void removeApp(View vv, final int position, final String label)
    {
        final int index = ((Integer)vv.getTag()).intValue();

        LauncherDao dao = new LauncherDao(context);

        dao.open();

        dao.deleteHiddenApp(this.apps.get(index));

        dao.close();

        // position is an int, so this is remove-by-index, not remove-by-value.
        this.apps.remove(position);

        this.notifyDataSetChanged();

        // An empty list after removal means the removed item was the last one; the list is then
        // hidden and the empty-state text shown.
        if ((position == 0) && (this.apps.size() == 0))
        {
            HiddenAppsActivity.appList.setVisibility(View.GONE);

            HiddenAppsActivity.noAppsText.setVisibility(View.VISIBLE);
        }

        // Records that the set of visible apps changed by setting IS_PACKAGE_ADDED_REMOVED in the
        // shared preferences.
        HiddenAppsActivity.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();

        Toast.makeText(this.context, label + " " + this.context.getResources().getString(R.string.appVisible), Toast.LENGTH_LONG).show();
    }

	

	/**
	 * Caches a row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	static class AppViewHolder
	{
		TextView nameView;
		ImageView iconView;
		FrameLayout iconFrame;
		TextView lockView;
		ImageView lockIcon;
		LinearLayout itemLayout;
	}
	


}
