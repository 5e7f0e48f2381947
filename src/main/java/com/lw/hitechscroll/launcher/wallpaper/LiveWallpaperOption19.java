/*
 * Click handler for live wallpaper option 19. It rebuilds the preview panel in place for wallpaper
 * 19 and shows slot 19. It then records 19 as the pending wallpaper, which enables the apply
 * button.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.content.Context;
import android.view.View;

class LiveWallpaperOption19 implements View.OnClickListener {
    final LiveWallpaperSetting setting;
    final Context context;
    final String themeColor;

    LiveWallpaperOption19(LiveWallpaperSetting setting, Context context, String themeColor) {
        this.setting = setting;
        this.context = context;
        this.themeColor = themeColor;
    }

    @Override
    public void onClick(View v) {
        // The panel can only be replaced when a child at index 1 exists; otherwise, only the
        // pending state changes.
        if (LiveWallpaperSetting.rootLayout != null && LiveWallpaperSetting.rootLayout.getChildAt(1) != null) {
            LiveWallpaperSetting.rootLayout.removeViewAt(1);
            LiveWallpaperSetting.rootLayout.addView(setting.buildPreviewPanel(context, themeColor, 19), 1);
            LiveWallpaperSetting.showSlot(19);
        }
        LiveWallpaperSetting.applying = true;
        LiveWallpaperSetting.pendingWallpaper = 19;
    }
}
