/*
 * Digit 0 key of the lock screen keypad. A click first passes "0" to lockScreen.enterDigit, then
 * plays the image_click animation on the pressed view and calls lockScreen.vibrate.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class LockKey0Listener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    LockKey0Listener(LockScreenActivity activity) {
        lockScreen = activity;
    }

    @Override
    public void onClick(View v) {
        lockScreen.enterDigit("0");

        Animation cl = AnimationUtils.loadAnimation(LockScreenActivity.appContext, R.anim.image_click);
        v.startAnimation(cl);

        lockScreen.vibrate();

    }
}
