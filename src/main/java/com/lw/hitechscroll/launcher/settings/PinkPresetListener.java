/*
 * Click handler for one fixed theme color: onClick hands its stored preferences and activity, with
 * the '#'-less hex string "EF4DB6", to ThemePanels.applyThemeColor.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class PinkPresetListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;
    PinkPresetListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // apply theme color
        ThemePanels.applyThemeColor(preferences,activity,"EF4DB6");
    }
}
