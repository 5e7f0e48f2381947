/*
 * Click handler that swaps the content of the shared LauncherConstants.bottomPanel for a new icon
 * size panel and shows it. Each click passes all seven constructor values, unchanged, to
 * IconSizeMenu.createIconSizePanel and builds a fresh panel.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.LauncherConstants;

class ShowIconSizePanelListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    final Activity activity;
    final int screenWidth;
    final int screenHeight;
    final String themeColor;
    final Typeface typeface;

    ShowIconSizePanelListener(Context context, SharedPreferences preferences, Activity activity, int screenWidth, int screenHeight, String themeColor, Typeface typeface) {
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.themeColor = themeColor;
        this.typeface = typeface;
    }

    @Override
    public void onClick(View v) {
        // bottomPanel must be set and its first child must be a RelativeLayout; otherwise the cast
        // or the next call throws.
        RelativeLayout relativeLayout = (RelativeLayout) LauncherConstants.bottomPanel.getChildAt(0);
        // Clearing first leaves the new panel as the only child, so repeated clicks do not stack
        // panels.
        relativeLayout.removeAllViews();
        relativeLayout.addView(IconSizeMenu.createIconSizePanel(context, preferences, activity, screenWidth, screenHeight, themeColor, typeface));
        // The panel is made visible only after the new content is in place.
        LauncherConstants.bottomPanel.setVisibility(View.VISIBLE);
    }
}
