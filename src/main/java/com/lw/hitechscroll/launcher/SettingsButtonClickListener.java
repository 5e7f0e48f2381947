/*
 * Replaces the top panel's contents with a settings view from SettingsDialog and then shows the
 * panel. The view is sized to the screen and styled with the launcher's theme color and font.
 */
package com.lw.hitechscroll.launcher;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.settings.SettingsDialog;

class SettingsButtonClickListener implements View.OnClickListener {
    private final Launcher launcher;
    private final Context context;

    SettingsButtonClickListener(Launcher launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // The first child of topPanel must be a RelativeLayout. Clearing it first leaves only the
        // settings view inside.
        RelativeLayout topSubPannel = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
        topSubPannel.removeAllViews();

        //add settings view
        RelativeLayout settingsRow= SettingsDialog.createSettingsDialog(context, Launcher.screenWidth, Launcher.screenHeight, Launcher.prefs, Launcher.themeColor, Launcher.fontFace, Launcher.activity);
        topSubPannel.addView(settingsRow);
        //show settings dialog
        LauncherConstants.topPanel.setVisibility(View.VISIBLE);
    }
}
