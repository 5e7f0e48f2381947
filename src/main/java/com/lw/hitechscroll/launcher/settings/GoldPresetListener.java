/*
 * Click handler for one fixed theme color: onClick calls ThemePanels.applyThemeColor with its
 * stored preferences and activity and the '#'-less hex string "F0A30A".
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class GoldPresetListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    GoldPresetListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemePanels.applyThemeColor(preferences,activity,"F0A30A");
    }
}
