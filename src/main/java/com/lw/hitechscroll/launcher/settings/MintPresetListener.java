/*
 * Click handler for one fixed theme color: onClick hands its stored preferences and activity, with
 * the lowercase hex string "b3ffb3", to ThemePanels.applyThemeColor.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class MintPresetListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;
    MintPresetListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // mint
        ThemePanels.applyThemeColor(preferences,activity,"b3ffb3");
    }
}
