/*
 * Launches BindAppActivity from the stored context, then hides LauncherConstants.topPanel when it
 * is set, so the panel is closed once the new screen is requested.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.bindapp_activity.BindAppActivity;

class BindAppClickListener implements View.OnClickListener {

    final Context context;

    BindAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BindAppActivity.class));
        if (LauncherConstants.topPanel !=null)
            LauncherConstants.topPanel.setVisibility(View.GONE);
    }
}
