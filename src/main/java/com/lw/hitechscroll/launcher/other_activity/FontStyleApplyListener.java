/*
 * Applies a fixed font key when clicked. applyFont runs on "8", the preview text is restyled,
 * FontStyleSetting.typefaceName is saved under SELECTED_TYPEFACE, and
 * LauncherConstants.fontChanged is set.
 */
package com.lw.hitechscroll.launcher.other_activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;

class FontStyleApplyListener implements View.OnClickListener {

    /**
     * 字体样式设置
     */
    final FontStyleSetting setting;

    /**
     * 共享首选项
     */
    final SharedPreferences preferences;

    /**
     * 构造函数
     *
     * @param setting     字体样式设置
     * @param preferences 共享首选项
     */
    FontStyleApplyListener(FontStyleSetting setting, SharedPreferences preferences) {
        this.setting = setting;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        FontStyleSetting.selectedFont = "8";
        FontStyleSetting.applyFont(FontStyleSetting.selectedFont);
        // Text size is screenWidth / 12 in integer division, so 1080 gives 90. This line reads
        // FontStyleSetting.typeface only after applyFont has run.
        LauncherUtils.setTextStyle(FontStyleSetting.previewText, FontStyleSetting.screenWidth / 12, FontStyleSetting.typeface, Typeface.NORMAL);
        preferences.edit().putString("SELECTED_TYPEFACE", FontStyleSetting.typefaceName).apply();
        LauncherConstants.fontChanged = true;
    }
}
