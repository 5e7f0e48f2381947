/*
 * Click handler for one fixed theme color: onClick hands its stored preferences and activity, with
 * the '#'-less hex string "647687", to ThemePanels.applyThemeColor.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SlatePresetListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    SlatePresetListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // slate
        ThemePanels.applyThemeColor(preferences,activity,"647687");
    }
}
