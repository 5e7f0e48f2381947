/*
 * Click handler that only hides the shared LauncherConstants.topPanel, and does nothing when that
 * static view is null.
 */
package com.lw.hitechscroll.launcher.settings;

import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class HideOverlayListener implements View.OnClickListener {
  HideOverlayListener() {
  }

  @Override
  public void onClick(View v) {
    if (LauncherConstants.topPanel != null) {
      LauncherConstants.topPanel.setVisibility(View.GONE);
    }
  }
}
