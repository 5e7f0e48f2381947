/*
 * Click handler that starts BindAppActivity from the stored context, then hides the shared
 * LauncherConstants.topPanel when it is set.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.bindapp_activity.BindAppActivity;

class OpenBindAppListener implements View.OnClickListener {
  final Context context;

  OpenBindAppListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    this.context.startActivity(new Intent(this.context, BindAppActivity.class));
    // The panel is hidden only after the start request, so if startActivity throws, the panel
    // stays shown.
    if (LauncherConstants.topPanel != null) {
      LauncherConstants.topPanel.setVisibility(View.GONE);
    }
  }
}
