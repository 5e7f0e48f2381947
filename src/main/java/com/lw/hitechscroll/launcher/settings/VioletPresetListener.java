/*
 * Click handler for one fixed theme color: onClick hands its stored preferences and activity, with
 * the '#'-less hex string "6A00FF", to ThemePanels.applyThemeColor.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class VioletPresetListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;
    VioletPresetListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // apply theme color
        ThemePanels.applyThemeColor(preferences,activity,"6A00FF");
    }
}
