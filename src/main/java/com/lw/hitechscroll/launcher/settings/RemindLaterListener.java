/*
 * Click handler that stores rater state through LauncherUtils.setRaterState(0, 1, ...) in the
 * given preferences, then hides LauncherConstants.topPanel when it is set. The state is written
 * before the panel is hidden.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;

class RemindLaterListener implements View.OnClickListener {
  final SharedPreferences preferences;

  RemindLaterListener(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public void onClick(View v) {
    LauncherUtils.setRaterState(0, 1, preferences);
    if (LauncherConstants.topPanel != null) {
      LauncherConstants.topPanel.setVisibility(View.GONE);
    }
  }
}
