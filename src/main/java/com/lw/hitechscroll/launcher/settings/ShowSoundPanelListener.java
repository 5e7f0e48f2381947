/*
 * Swaps in a freshly built sound settings view: the RelativeLayout that is the first child of
 * LauncherConstants.bottomPanel is cleared and refilled by SoundSettings.createSoundSettings, then
 * the bottom panel is made visible.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.LauncherConstants;

class ShowSoundPanelListener implements View.OnClickListener {

    final Context context;
    final String themeColor;
    final int iconSize;
    final Typeface typeface;

    ShowSoundPanelListener(Context context, int iconSize, String themeColor, Typeface typeface) {
        this.context = context;
        this.themeColor = themeColor;
        this.iconSize = iconSize;
        this.typeface = typeface;
    }

    @Override
    public void onClick(View v) {
        // bottomPanel must already be set and hold a RelativeLayout as its first child; otherwise
        // this throws NullPointerException or ClassCastException.
        RelativeLayout panel = (RelativeLayout) LauncherConstants.bottomPanel.getChildAt(0);
        panel.removeAllViews();
        panel.addView(SoundSettings.createSoundSettings(context, iconSize, themeColor, typeface));
        LauncherConstants.bottomPanel.setVisibility(View.VISIBLE);
    }
}
