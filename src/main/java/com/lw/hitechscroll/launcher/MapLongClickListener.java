/*
 * Long-press counterpart of MapClickListener. It sets IS_MAP_CLICKED to true and reads the tile at
 * index 10 from the database. It then shows that app's name and package in an AppRowFactory row
 * inside the top panel, as AppClickListener does for app views. AppClickListener clears the flag,
 * but this path leaves it true.
 */
package com.lw.hitechscroll.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.db.AppRecord;
import com.lw.hitechscroll.launcher.db.LauncherDao;
import com.lw.hitechscroll.launcher.settings.AppRowFactory;

import java.util.List;

class MapLongClickListener implements View.OnLongClickListener {
    private final Launcher launcher;
    private final SharedPreferences preferences;
    private final Context context;

    MapLongClickListener(Launcher launcher, SharedPreferences preferences, Context context) {
        this.launcher = launcher;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        preferences.edit().putBoolean("IS_MAP_CLICKED", true).apply();
        //GET THE APP  FROM  DATABASE
        LauncherDao dao = new LauncherDao(context);
        dao.open();
        List<AppRecord> flexibleLayoutTiles = dao.getTiles();
        dao.close();
        // APP NAME AND PACKAGE
        String appName = flexibleLayoutTiles.get(10).getLabel();
        // Both values come from the same tile. At least eleven tiles are required, or get(10)
        // throws.
        String pkgName = flexibleLayoutTiles.get(10).getPackageName();

        RelativeLayout topSubPannel = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
        topSubPannel.removeAllViews();

        //add settings layout view
        RelativeLayout appRow= AppRowFactory.createAppRow(Launcher.activity, Launcher.screenWidth, Launcher.themeColor, appName, pkgName, Launcher.fontFace);

        topSubPannel.addView(appRow);
        LauncherConstants.topPanel.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
