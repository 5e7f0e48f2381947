package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/** Applies a preset accent color and persists it as the theme color. */
class ThemeColor6d8764Listener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    ThemeColor6d8764Listener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stores this swatch's hex exactly as written. ThemePanels.applyThemeColor saves it and
        // then restarts the activity.
        ThemePanels.applyThemeColor(preferences, activity, "6D8764");
    }
}
