package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/** Applies a preset accent color and persists it as the theme color. */
class ThemeColor4d79ffListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    ThemeColor4d79ffListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stores the lowercase hex exactly as written. ThemePanels.applyThemeColor saves it and
        // then restarts the activity.
        ThemePanels.applyThemeColor(preferences, activity, "4d79ff");
    }
}
