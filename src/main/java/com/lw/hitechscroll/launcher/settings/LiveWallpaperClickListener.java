/*
 * Opens the LiveWallpaperSetting screen from the stored context when the bound view is tapped,
 * leaving the launcher's shared panels as they are.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.wallpaper.LiveWallpaperSetting;

class LiveWallpaperClickListener implements View.OnClickListener {

    final Context context;

    LiveWallpaperClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, LiveWallpaperSetting.class));
    }
}
