package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

/**
 * Opens this launcher's store page through RateUsFactory.rateApp, which marks the rating done,
 * and hides the top panel.
 */
class RateUsClickListener implements View.OnClickListener {
    final Context context;

    RateUsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RateUsFactory.rateApp(context, context.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE));
        if (LauncherConstants.topPanel != null) {
            LauncherConstants.topPanel.setVisibility(View.GONE);
        }
    }
}
