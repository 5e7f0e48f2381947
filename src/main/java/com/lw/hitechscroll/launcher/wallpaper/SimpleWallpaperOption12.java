/*
 * Chooses simple wallpaper 12 on click. When the shared rootLayout exists and already has a child
 * at index 1, that child is replaced by a preview panel the owner builds for 12 in the theme
 * colour, and showSlot(12) runs.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.content.Context;
import android.view.View;

class SimpleWallpaperOption12 implements View.OnClickListener {
    /**
     * 简单壁纸设置
     */
    final SimpleWallpaperSetting owner;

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
     * @param owner   简单壁纸设置
     * @param context 上下文
     * @param themeColor 主题颜色
     */
    SimpleWallpaperOption12(SimpleWallpaperSetting owner, Context context, String themeColor) {
        this.owner = owner;
        this.context = context;
        this.themeColor = themeColor;
    }

    public void onClick(View v) {
        if (SimpleWallpaperSetting.rootLayout != null) {
            if (SimpleWallpaperSetting.rootLayout.getChildAt(1) != null) {
                SimpleWallpaperSetting.rootLayout.removeViewAt(1);
                SimpleWallpaperSetting.rootLayout.addView(owner.buildPreviewPanel(context, themeColor, 12), 1);
                SimpleWallpaperSetting.showSlot(12);
            }
        }
        // SimpleWallpaperApplyListener reads these statics; the last option clicked wins.
        SimpleWallpaperSetting.applying = true;
        // This number, set even when no preview was swapped, is what the apply click stores under
        // selectedWallpaperKey.
        SimpleWallpaperSetting.pendingWallpaper = 12;
    }
}
