/*
 * Callback for home-key and recent-apps presses reported by HomeKeyMonitor.
 */
package com.lw.hitechscroll.launcher.homekey;

public interface HomeKeyListener {
    void onHomePressed();
    void onRecentAppsPressed();
}
