package com.lw.hitechscroll.launcher.wallpaper;

import android.app.Activity;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

/**
 * Closes the wallpaper preview screen.
 */
class SimpleWallpaperCloseListener implements View.OnClickListener {

    /**
     * 上下文
     */
    final Activity activity;

    /**
     * 构造函数
     *
     * @param activity 上下文
     */
    SimpleWallpaperCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The top panel is hidden only when wallpaperChanged is set and the panel exists; the
        // activity finishes either way.
        if (LauncherConstants.wallpaperChanged && LauncherConstants.topPanel != null) {
            LauncherConstants.topPanel.setVisibility(View.GONE);
        }
        activity.finish();
    }
}
