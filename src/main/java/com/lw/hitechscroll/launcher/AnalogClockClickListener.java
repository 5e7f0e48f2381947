/*
 * Opens the alarm settings screen through LauncherUtils, using the static Launcher.appContext,
 * when the clock view is tapped.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;

class AnalogClockClickListener implements View.OnClickListener {
    private final Launcher launcher;

    AnalogClockClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.openAlarmSettings(Launcher.appContext);
    }
}
