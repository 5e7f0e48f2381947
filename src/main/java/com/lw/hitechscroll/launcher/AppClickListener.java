/*
 * Handles taps and long presses on app views whose package name, and for long presses the app
 * name, are stored in view tags. A tap launches the package through LauncherUtils.launchAppSpec. A
 * long press replaces the contents of the top panel's first child with a row built by
 * AppRowFactory, then shows the panel. Both paths record the view in LauncherConstants.currentView
 * and clear the shared IS_MAP_CLICKED flag, which the map listeners set to true.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.settings.AppRowFactory;

public class AppClickListener implements View.OnLongClickListener, View.OnClickListener {


    @Override
    public void onClick(View v) {

        // The flag is cleared before the null check, so even a null view resets it.
        Launcher.prefs.edit().putBoolean("IS_MAP_CLICKED", false).apply();

        if (v == null) return;

        LauncherConstants.currentView = v;

        // PACKAGE NAME
        String packageName = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));
        // A missing package tag reaches launchAppSpec as the text "null", because String.valueOf
        // turns null into that string.
        LauncherUtils.launchAppSpec(Launcher.appContext, packageName, Launcher.fontFace);

    }

    @Override
    public boolean onLongClick(View v) {

        Launcher.prefs.edit().putBoolean("IS_MAP_CLICKED", false).apply();

        LauncherConstants.currentView = v;

        // When either tag is missing, the press is still consumed, so no click follows it.
        if (v.getTag(R.string.APP_NAME) == null || v.getTag(R.string.APP_PACKAGE_NAME) == null) return true;
        // APP NAME AND PACKAGE
        String appName = String.valueOf(v.getTag(R.string.APP_NAME));
        String pkgName = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

        // The top panel's first child is cast to a RelativeLayout. Its old contents are removed so
        // that only the new row shows.
        RelativeLayout topSubPannel = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
        topSubPannel.removeAllViews();

        //add settings layout view
        RelativeLayout appRow=AppRowFactory.createAppRow(Launcher.activity, Launcher.screenWidth, Launcher.themeColor, appName, pkgName, Launcher.fontFace);

        topSubPannel.addView(appRow);
        LauncherConstants.topPanel.setVisibility(View.VISIBLE);
        return true;
    }
}
