/*
 * Click handler that hides the static HiddenAppsActivity.dialogBack overlay with GONE, so the
 * overlay takes no layout space until something makes it visible again.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {

    final HiddenAppsActivity hiddenActivity;

    HideOverlayClickListener(HiddenAppsActivity activity) {
        hiddenActivity = activity;
    }

    @Override
    public void onClick(View v) {
        HiddenAppsActivity.dialogBack.setVisibility(View.GONE);
    }
}
