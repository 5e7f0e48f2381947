package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/** Applies a preset accent color and persists it as the theme color. */
class ThemeColorFf2d55Listener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    ThemeColorFf2d55Listener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stores this swatch's hex exactly as written. ThemePanels.applyThemeColor saves it and
        // then restarts the activity.
        ThemePanels.applyThemeColor(preferences, activity, "FF2D55");
    }
}
