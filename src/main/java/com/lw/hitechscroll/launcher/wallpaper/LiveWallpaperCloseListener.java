/*
 * Click handler for the close button: it finishes the activity, and first hides the launcher's top
 * panel when the shared wallpaperChanged flag is set.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.app.Activity;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class LiveWallpaperCloseListener implements View.OnClickListener {
    final Activity activity;

    LiveWallpaperCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LauncherConstants.wallpaperChanged && LauncherConstants.topPanel != null)
            LauncherConstants.topPanel.setVisibility(View.GONE);
        activity.finish();
    }
}
