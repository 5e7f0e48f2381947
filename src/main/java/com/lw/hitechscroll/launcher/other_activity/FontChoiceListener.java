package com.lw.hitechscroll.launcher.other_activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;

/**
 * Does for the font choice it is given what FontStyleApplyListener does for choice "8": applies
 * it, restyles the preview text and saves the typeface name.
 */
class FontChoiceListener implements View.OnClickListener {

    final FontStyleSetting setting;
    final SharedPreferences preferences;
    final String choice;

    FontChoiceListener(FontStyleSetting setting, SharedPreferences preferences, String choice) {
        this.setting = setting;
        this.preferences = preferences;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        FontStyleSetting.selectedFont = choice;
        FontStyleSetting.applyFont(FontStyleSetting.selectedFont);
        LauncherUtils.setTextStyle(FontStyleSetting.previewText, FontStyleSetting.screenWidth / 12, FontStyleSetting.typeface, Typeface.NORMAL);
        preferences.edit().putString("SELECTED_TYPEFACE", FontStyleSetting.typefaceName).apply();
        LauncherConstants.fontChanged = true;
    }
}
