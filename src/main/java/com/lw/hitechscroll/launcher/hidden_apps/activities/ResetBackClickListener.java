/*
 * Back arrow of the PIN reset screen. A click only finishes resetScreen and saves nothing.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;

class ResetBackClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen resetScreen;

    ResetBackClickListener(ResetPasswordLockScreen screen) {
        resetScreen = screen;
    }

    @Override
    public void onClick(View v) {
        resetScreen.finish();
    }
}
