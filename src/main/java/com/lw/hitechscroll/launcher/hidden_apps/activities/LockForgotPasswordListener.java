/*
 * Opens ResetPassword from the lock screen on click, using an explicit Intent built on lockScreen
 * and started through the static LockScreenActivity.appContext.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.content.Intent;
import android.view.View;

class LockForgotPasswordListener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    LockForgotPasswordListener(LockScreenActivity activity) {
        lockScreen = activity;
    }

    @Override
    public void onClick(View v) {
        LockScreenActivity.appContext.startActivity(new Intent(lockScreen, ResetPassword.class));

    }
}
