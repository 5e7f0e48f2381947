package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class OpenMarketListener implements View.OnClickListener {
  final Context context;
  final String packageName;

  OpenMarketListener(Context context, String packageName) {
    this.context = context;
    this.packageName = packageName;
  }

  @Override
  public void onClick(View v) {
    // Any failure to start, such as no app handling market links, is ignored, so the panel check
    // below still runs.
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (Exception ignored) {
    }
    if (LauncherConstants.topPanel != null && LauncherConstants.topPanel.getVisibility() == View.VISIBLE) {
      LauncherConstants.topPanel.setVisibility(View.GONE);
    }
  }
}
