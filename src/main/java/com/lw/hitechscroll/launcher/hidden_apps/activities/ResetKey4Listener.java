/*
 * Digit 4 key of the PIN reset keypad. A click hands "4" to resetScreen.onDigitEntered first, so
 * the animation and vibrateIfEnabled still run even when that digit completes the PIN and finishes
 * the screen.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class ResetKey4Listener implements View.OnClickListener {
    final ResetPasswordLockScreen resetScreen;

    ResetKey4Listener(ResetPasswordLockScreen screen) {
        resetScreen = screen;
    }

    @Override
    public void onClick(View v) {
        resetScreen.onDigitEntered("4");
        Animation cl = AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click);
        v.startAnimation(cl);
        resetScreen.vibrateIfEnabled();
    }
}
