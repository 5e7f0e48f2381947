/*
 * Opens the power usage settings screen through LauncherUtils, using the context given at
 * construction.
 */
package com.lw.hitechscroll.launcher;

import android.content.Context;
import android.view.View;

class PowerUsageClickListener implements View.OnClickListener {
    private final Launcher launcher;
    private final Context context;

    PowerUsageClickListener(Launcher launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.openPowerUsageSettings(context);
    }
}
