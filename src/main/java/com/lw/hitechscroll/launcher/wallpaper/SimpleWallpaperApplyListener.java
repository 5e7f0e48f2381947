/*
 * Saves the wallpaper picked by the option listeners. It acts only while
 * SimpleWallpaperSetting.applying is true: it shows the applying overlay if present, stores
 * pendingWallpaper, sets wallpaperChanged, hides the top panel if present, and finishes the
 * activity later through SimpleWallpaperFinishTask. While applying is false, a click does nothing.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class SimpleWallpaperApplyListener implements View.OnClickListener {

    /**
     * 共享首选项
     */
    final SharedPreferences preferences;
    /**
     * 上下文
     */
    final Activity activity;

    /**
     * 构造函数
     *
     * @param preferences 共享首选项
     * @param activity    上下文
     */
    SimpleWallpaperApplyListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    public void onClick(View v) {
        if (SimpleWallpaperSetting.applying) {
            if (SimpleWallpaperSetting.applyingOverlay != null) {
                SimpleWallpaperSetting.applyingOverlay.setVisibility(View.VISIBLE);
            }
            // pendingWallpaper holds the number of the last option clicked.
            preferences.edit().putInt(LauncherConstants.selectedWallpaperKey, SimpleWallpaperSetting.pendingWallpaper)
                    .apply();
            LauncherConstants.wallpaperChanged = true;
            if (LauncherConstants.topPanel != null) {
                LauncherConstants.topPanel.setVisibility(View.GONE);
            }
            // new Handler() binds to the Looper of the thread running onClick. The task finishes
            // the activity 1500 ms later, so the overlay stays visible until then.
            new Handler().postDelayed(new SimpleWallpaperFinishTask(this), 1500L);
        }
    }
}
