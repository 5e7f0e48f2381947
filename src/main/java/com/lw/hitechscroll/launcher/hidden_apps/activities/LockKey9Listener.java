/*
 * Digit 9 key of the lock screen keypad. A click passes "9" to lockScreen.enterDigit, calls
 * lockScreen.vibrate, then plays the image_click animation on the pressed view.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class LockKey9Listener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    LockKey9Listener(LockScreenActivity activity) {
        lockScreen = activity;
    }

    @Override
    public void onClick(View v) {
        lockScreen.enterDigit("9");

        lockScreen.vibrate();
        Animation cl = AnimationUtils.loadAnimation(LockScreenActivity.appContext, R.anim.image_click);
        v.startAnimation(cl);

    }
}
