package com.lw.hitechscroll.launcher.wallpaper;

import android.content.Context;
import android.view.View;

/**
 * Click handler for live wallpaper option 27; it swaps the preview and records 27 as the pending
 * choice.
 */
class LiveWallpaperOption27 implements View.OnClickListener {
    /**
     * 动态墙纸设置
     */
    final LiveWallpaperSetting owner;

    /**
     * 上下文
     */
    final Context context;

    /**
     * 名称
     */
    final String name;

    /**
     * 构造函数
     *
     * @param owner   动态墙纸设置
     * @param context 上下文
     * @param name    名称
     */
    LiveWallpaperOption27(LiveWallpaperSetting owner, Context context, String name) {
        this.owner = owner;
        this.context = context;
        this.name = name;
    }

    public void onClick(View v) {
        // Child index 1 is replaced only when both the root and that child exist.
        if (LiveWallpaperSetting.rootLayout != null) {
            if (LiveWallpaperSetting.rootLayout.getChildAt(1) != null) {
                LiveWallpaperSetting.rootLayout.removeViewAt(1);
                LiveWallpaperSetting.rootLayout.addView(owner.buildPreviewPanel(context, name, 27), 1);
                LiveWallpaperSetting.showSlot(27);
            }
        }
        // These statics are shared; the last option clicked wins.
        LiveWallpaperSetting.applying = true;
        LiveWallpaperSetting.pendingWallpaper = 27;
    }
}
