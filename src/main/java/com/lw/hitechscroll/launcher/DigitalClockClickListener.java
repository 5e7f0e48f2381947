package com.lw.hitechscroll.launcher;

import android.view.View;

class DigitalClockClickListener implements View.OnClickListener {
    private final Launcher launcher;

    DigitalClockClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Same action as AnalogClockClickListener: opens the alarm settings screen.
     */
    @Override
    public void onClick(View v) {
        LauncherUtils.openAlarmSettings(Launcher.appContext);
    }
}
