package com.lw.hitechscroll.launcher;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener{

    final Launcher launcher;

    WifiSettingsClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }


    /**
     * Opens the system Wi-Fi settings screen. The intent carries only the action.
     */
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        Launcher.appContext.startActivity(intent);
    }

}
