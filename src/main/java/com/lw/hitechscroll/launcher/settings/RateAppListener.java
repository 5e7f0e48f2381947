/*
 * Click handler that runs RateUsFactory.rateApp with the stored context and preferences. It then
 * hides LauncherConstants.topPanel when set, whether or not the market page opened, since rateApp
 * catches its own exceptions.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class RateAppListener implements View.OnClickListener {
  final Context context;
  final SharedPreferences preferences;

  RateAppListener(Context context, SharedPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }

  @Override
  public void onClick(View v) {
    RateUsFactory.rateApp(context, preferences);
    if (LauncherConstants.topPanel != null) {
      LauncherConstants.topPanel.setVisibility(View.GONE);
    }
  }
}
