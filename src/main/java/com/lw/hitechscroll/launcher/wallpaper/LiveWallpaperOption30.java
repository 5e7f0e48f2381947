/*
 * Chooses live wallpaper 30 on click. When the shared rootLayout exists and already has a child at
 * index 1, that child is replaced by a preview panel the owner builds for 30 in the theme colour,
 * and showSlot(30) runs.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.content.Context;
import android.view.View;

class LiveWallpaperOption30 implements View.OnClickListener {
    /**
     * 动态墙纸设置
     */
    final LiveWallpaperSetting owner;

    /**
     * 上下文
     */
    final Context context;

    /**
     * 主题颜色
     */
    final String themeColor;

    /**
     * 构造函数
     *
     * @param owner   动态墙纸设置
     * @param context 上下文
     * @param themeColor 主题颜色
     */
    LiveWallpaperOption30(LiveWallpaperSetting owner, Context context, String themeColor) {
        this.owner = owner;
        this.context = context;
        this.themeColor = themeColor;
    }

    public void onClick(View v) {
        if (LiveWallpaperSetting.rootLayout != null) {
            if (LiveWallpaperSetting.rootLayout.getChildAt(1) != null) {
                LiveWallpaperSetting.rootLayout.removeViewAt(1);
                LiveWallpaperSetting.rootLayout.addView(owner.buildPreviewPanel(context, themeColor, 30), 1);
                LiveWallpaperSetting.showSlot(30);
            }
        }
        // These flags are set outside the checks, so a click records 30 even when no preview was
        // swapped.
        LiveWallpaperSetting.applying = true;
        LiveWallpaperSetting.pendingWallpaper = 30;
    }
}
