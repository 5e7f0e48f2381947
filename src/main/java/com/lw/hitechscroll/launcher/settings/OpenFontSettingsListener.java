/*
 * Click handler that starts the FontStyleSetting activity from the stored context. Unlike several
 * sibling listeners, it leaves LauncherConstants.topPanel unchanged.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.other_activity.FontStyleSetting;

class OpenFontSettingsListener implements View.OnClickListener {
  final Context context;

  OpenFontSettingsListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    this.context.startActivity(new Intent(this.context, FontStyleSetting.class));
  }
}
