package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/** Applies a preset accent color and persists it as the theme color. */
class ThemeColor76608aListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    ThemeColor76608aListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stores this swatch's hex exactly as written. ThemePanels.applyThemeColor saves it and
        // then restarts the activity.
        ThemePanels.applyThemeColor(preferences, activity, "76608A");
    }
}
