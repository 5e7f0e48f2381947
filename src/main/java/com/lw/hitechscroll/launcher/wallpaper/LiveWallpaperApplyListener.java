/*
 * Click handler for the confirm button of the live wallpaper screen. Once an option listener has
 * picked a wallpaper, it saves that number to preferences and raises the launcher's
 * wallpaperChanged flag. It then hides the top panel and schedules LiveWallpaperFinishTask to
 * close the activity 1.5 seconds later.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class LiveWallpaperApplyListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    LiveWallpaperApplyListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before any option listener has set applying do nothing.
        if (LiveWallpaperSetting.applying) {
            if (LiveWallpaperSetting.applyingOverlay != null)
                LiveWallpaperSetting.applyingOverlay.setVisibility(View.VISIBLE);

            // apply() writes the preference in the background, so the delayed finish does not wait
            // for the disk write.
            preferences.edit().putInt(LauncherConstants.selectedWallpaperKey, LiveWallpaperSetting.pendingWallpaper).apply();
            LauncherConstants.wallpaperChanged = true;
            if (LauncherConstants.topPanel != null)
                LauncherConstants.topPanel.setVisibility(View.GONE);

            new Handler().postDelayed(new LiveWallpaperFinishTask(this), 1500);
        }
    }
}
