package com.lw.hitechscroll.launcher.wallpaper;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final LiveWallpaperSetting setting;

    EmptyClickListener(LiveWallpaperSetting setting) {
        this.setting = setting;
    }

    /**
     * Consumes the click with no effect; the stored setting is never read.
     */
    @Override
    public void onClick(View v) {
    }
}
