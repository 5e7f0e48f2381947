/*
 * Launches HiddenAppsActivity from the stored context when the bound view is tapped; unlike
 * several sibling listeners it leaves LauncherConstants.topPanel as it is.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.hidden_apps.activities.HiddenAppsActivity;

class HiddenAppsClickListener implements View.OnClickListener {

    final Context context;

    HiddenAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, HiddenAppsActivity.class));
    }
}
