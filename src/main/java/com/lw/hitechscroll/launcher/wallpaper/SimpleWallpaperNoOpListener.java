/*
 * Click listener whose onClick body is empty, so a click on a view using it triggers no action.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.view.View;

class SimpleWallpaperNoOpListener implements View.OnClickListener {
    /**
     * 简单壁纸设置
     */
    final SimpleWallpaperSetting setting;

    /**
     * 构造函数
     *
     * @param setting 简单壁纸设置
     */
    SimpleWallpaperNoOpListener(SimpleWallpaperSetting setting) {
        this.setting = setting;
    }

    public void onClick(View v) {
    }
}
