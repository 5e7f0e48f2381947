/*
 * Click handler that calls LauncherUtils.openAppDetails for the package name given at
 * construction, then hides the shared LauncherConstants.topPanel.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;

class AppActionListener implements View.OnClickListener {
  final Context context;
  final String packageName;

  AppActionListener(Context context, String packageName) {
    this.context = context;
    this.packageName = packageName;
  }

  @Override
  public void onClick(View v) {
    LauncherUtils.openAppDetails(context, packageName);
    // topPanel is a static shared view that may be null, so it is checked before it is hidden.
    if (LauncherConstants.topPanel != null) {
      LauncherConstants.topPanel.setVisibility(View.GONE);
    }
  }
}
