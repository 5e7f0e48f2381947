/*
 * Backspace key of the lock screen keypad. Each click plays the image_click animation, asks
 * lockScreen to vibrate, then resets one digit slot to "_". Slots are checked from four down to
 * one, and only the first that does not show "_" is cleared, so repeated presses erase from right
 * to left. When all four slots are empty, a press changes nothing.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class LockBackspaceListener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    LockBackspaceListener(LockScreenActivity activity) {
        lockScreen = activity;
    }

    @Override
    public void onClick(View v) {
        Animation cl = AnimationUtils.loadAnimation(LockScreenActivity.appContext, R.anim.image_click);
        v.startAnimation(cl);

        lockScreen.vibrate();

        if (!lockScreen.digitView4.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.digitView4.setText("_");

        } else if (!lockScreen.digitView3.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.digitView3.setText("_");


        } else if (!lockScreen.digitView2.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.digitView2.setText("_");


        } else if (!lockScreen.digitView1.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.digitView1.setText("_");


        }

    }
}
