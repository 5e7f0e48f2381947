/*
 * Does the same swap as the sound panel listener, but fills the bottom panel's first
 * RelativeLayout child with ThemePanels.createThemePanel, which also gets the preferences and
 * activity. All inputs are final fields set at construction, so a theme color or icon size changed
 * later is not seen until a new listener is made.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.LauncherConstants;

class ShowThemePanelListener implements View.OnClickListener {

    final Context context;
    final SharedPreferences preferences;
    final Activity activity;
    final String themeColor;
    final int iconSize;
    final Typeface typeface;

    ShowThemePanelListener(Context context, SharedPreferences preferences, Activity activity,
                           int iconSize, String themeColor, Typeface typeface) {
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.themeColor = themeColor;
        this.iconSize = iconSize;
        this.typeface = typeface;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout panel = (RelativeLayout) LauncherConstants.bottomPanel.getChildAt(0);
        // Clearing first means each click replaces the previous content instead of stacking on top
        // of it.
        panel.removeAllViews();
        panel.addView(ThemePanels.createThemePanel(context, preferences, activity, iconSize, themeColor, typeface));
        LauncherConstants.bottomPanel.setVisibility(View.VISIBLE);
    }
}
