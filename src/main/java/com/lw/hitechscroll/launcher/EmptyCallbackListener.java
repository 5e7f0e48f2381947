/*
 * Implements HomeKeyListener with both callbacks left empty, so home and recent-apps presses are
 * received but cause no action.
 */
package com.lw.hitechscroll.launcher;

import com.lw.hitechscroll.launcher.homekey.HomeKeyListener;

class EmptyCallbackListener implements HomeKeyListener {

    @Override
    public void onRecentAppsPressed() {}

    @Override
    public void onHomePressed() {}

    final Launcher launcher;

    EmptyCallbackListener(final Launcher launcher) {
        this.launcher = launcher;
    }
}
