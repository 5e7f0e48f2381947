/*
 * When the map view is tapped, sets the shared IS_MAP_CLICKED flag to true and launches the app
 * stored in the database tile at index 10. The DAO is opened, read and closed within the same
 * click.
 */
package com.lw.hitechscroll.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lw.hitechscroll.launcher.db.AppRecord;
import com.lw.hitechscroll.launcher.db.LauncherDao;

import java.util.List;

class MapClickListener implements View.OnClickListener {
    private final Launcher launcher;
    private final SharedPreferences preferences;
    private final Context context;

    MapClickListener(Launcher launcher, SharedPreferences preferences, Context context) {
        this.launcher = launcher;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        preferences.edit().putBoolean("IS_MAP_CLICKED", true).apply();
        //GET THE APP  FROM  DATABASE
        LauncherDao dao = new LauncherDao(context);
        dao.open();
        List<AppRecord> flexibleLayoutTiles = dao.getTiles();
        dao.close();
        // At least eleven tiles are required; with fewer, get(10) throws
        // IndexOutOfBoundsException.
        LauncherUtils.launchAppSpec(context, flexibleLayoutTiles.get(10).getPackageName(), Launcher.fontFace);

    }
}
