/*
 * Click handler for one fixed theme color: onClick passes its stored preferences and activity,
 * plus the hex digits "A04000" without a '#', to ThemePanels.applyThemeColor.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class BrownPresetListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    BrownPresetListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // brown
        ThemePanels.applyThemeColor(preferences,activity,"A04000");
    }
}
