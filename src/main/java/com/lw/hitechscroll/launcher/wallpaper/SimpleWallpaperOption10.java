/*
 * Click handler for simple wallpaper option 10. It replaces the preview panel at index 1 of the
 * root layout with one built for wallpaper 10 and shows slot 10. It then sets applying and records
 * 10 as the pending wallpaper.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.content.Context;
import android.view.View;

class SimpleWallpaperOption10 implements View.OnClickListener {
    final SimpleWallpaperSetting setting;
    final Context context;
    final String themeColor;

    SimpleWallpaperOption10(SimpleWallpaperSetting setting, Context context, String themeColor) {
        this.setting = setting;
        this.context = context;
        this.themeColor = themeColor;
    }

    @Override
    public void onClick(View v) {
        // Without a root layout or a child at index 1, no preview is built, but 10 still becomes
        // the pending choice.
        if (SimpleWallpaperSetting.rootLayout != null && SimpleWallpaperSetting.rootLayout.getChildAt(1) != null) {
            SimpleWallpaperSetting.rootLayout.removeViewAt(1);
            SimpleWallpaperSetting.rootLayout.addView(setting.buildPreviewPanel(context, themeColor, 10), 1);
            SimpleWallpaperSetting.showSlot(10);
        }
        SimpleWallpaperSetting.applying = true;
        SimpleWallpaperSetting.pendingWallpaper = 10;
    }
}
