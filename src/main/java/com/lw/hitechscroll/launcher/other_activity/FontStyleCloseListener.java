/*
 * Closes the font style screen: a click calls finish() on the FontStyleSetting given at
 * construction.
 */
package com.lw.hitechscroll.launcher.other_activity;

import android.view.View;

class FontStyleCloseListener implements View.OnClickListener {
    /**
     * 字体样式设置
     */
    final FontStyleSetting setting;

    /**
     * 构造函数
     *
     * @param setting 字体样式设置
     */
    FontStyleCloseListener(FontStyleSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        setting.finish();
    }
}
