/*
 * Opens the system airplane-mode settings screen when the view it is attached to is tapped.
 */
package com.lw.hitechscroll.launcher;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AirplaneSettingsClickListener implements View.OnClickListener{


    final Launcher launcher;

    AirplaneSettingsClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        // The activity is started from the shared static Launcher.appContext, not from the
        // launcher passed to the constructor.
        Launcher.appContext.startActivity(intent);
    }
}
