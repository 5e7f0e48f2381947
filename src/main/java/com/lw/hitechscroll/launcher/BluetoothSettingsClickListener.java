/*
 * Opens the system Bluetooth settings screen when the view it is attached to is tapped.
 */
package com.lw.hitechscroll.launcher;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class BluetoothSettingsClickListener implements View.OnClickListener{

    final Launcher launcher;

    BluetoothSettingsClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }


    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // The intent names only an action, so the platform chooses which settings activity handles
        // it.
        Launcher.appContext.startActivity(intent);
    }

}
