/*
 * Click handler that consumes a click without any effect and only keeps the setting screen it was
 * given.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.view.View;

class LiveWallpaperNoOpListener implements View.OnClickListener {
    final LiveWallpaperSetting setting;

    LiveWallpaperNoOpListener(LiveWallpaperSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
    }
}
