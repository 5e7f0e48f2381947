/*
 * Opens the system internal-storage settings screen when the attached view is tapped, starting it
 * from the launcher's shared static application context with an action-only intent.
 */
package com.lw.hitechscroll.launcher;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class FreeStorageClickListener implements View.OnClickListener{

    final Launcher launcher;

    FreeStorageClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        Launcher.appContext.startActivity(intent);
    }
}
