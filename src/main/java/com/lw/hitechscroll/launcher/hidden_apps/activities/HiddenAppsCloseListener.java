/*
 * Click handler that closes the hidden apps screen by calling finish on the HiddenAppsActivity
 * passed to its constructor.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;

class HiddenAppsCloseListener implements View.OnClickListener {

    final HiddenAppsActivity hiddenActivity;

    HiddenAppsCloseListener(HiddenAppsActivity activity) {
        hiddenActivity = activity;
    }

    @Override
    public void onClick(View v) {
        hiddenActivity.finish();
    }
}
