/*
 * Opens the system screen for choosing the default home app where that screen exists, and the
 * general settings screen otherwise, then hides the top panel if it is set.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class HomeSettingsClickListener implements View.OnClickListener {

    final Context context;

    HomeSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // ACTION_HOME_SETTINGS exists from API 21; older releases fall back to the main settings
        // screen.
        if (Build.VERSION.SDK_INT>=21)
            intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        else
            intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
        if (LauncherConstants.topPanel !=null)
            LauncherConstants.topPanel.setVisibility(View.GONE);
    }
}
