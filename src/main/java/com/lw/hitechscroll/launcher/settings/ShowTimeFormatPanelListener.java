/*
 * Click handler that replaces the content of LauncherConstants.bottomPanel's first child with a
 * new TimeFormatSettings view and makes bottomPanel visible. Only screenWidth is used for sizing;
 * no height or Activity is passed.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.LauncherConstants;

/**
 * Same panel swap as ShowIconSizePanelListener, but it shows the time format settings.
 */
class ShowTimeFormatPanelListener implements View.OnClickListener {
  final Context context;
  final SharedPreferences preferences;
  final int screenWidth;
  final String themeColor;
  final Typeface typeface;

  ShowTimeFormatPanelListener(Context context, SharedPreferences preferences, int screenWidth, String themeColor, Typeface typeface) {
    this.context = context;
    this.preferences = preferences;
    this.screenWidth = screenWidth;
    this.themeColor = themeColor;
    this.typeface = typeface;
  }

  @Override
  public void onClick(View v) {
    // This requires bottomPanel to be set with a RelativeLayout at index 0; otherwise the cast or
    // removeAllViews throws.
    RelativeLayout relativeLayout = (RelativeLayout) LauncherConstants.bottomPanel.getChildAt(0);
    // Old content is removed first, so after each click only the new settings view remains.
    relativeLayout.removeAllViews();
    relativeLayout.addView(TimeFormatSettings.createTimeFormatSettings(context, preferences, screenWidth, themeColor, typeface));
    LauncherConstants.bottomPanel.setVisibility(View.VISIBLE);
  }
}
