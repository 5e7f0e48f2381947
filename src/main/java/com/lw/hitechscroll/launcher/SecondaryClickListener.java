package com.lw.hitechscroll.launcher;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    private final Launcher launcher;

    SecondaryClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Same action as PrimaryClickListener: opens the alarm settings screen.
     */
    @Override
    public void onClick(View v) {
        LauncherUtils.openAlarmSettings(Launcher.appContext);
    }
}
