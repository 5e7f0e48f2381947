/*
 * Clear key of the PIN reset keypad. It animates the pressed view, vibrates if enabled, then sets
 * the rightmost non-"_" slot back to "_", checking slot four down to slot one. Only the slot text
 * changes. The matching pin1 to pin4 string stays until onDigitEntered overwrites it when that
 * slot is filled again, so the PIN that gets assembled still matches the slots.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class ResetBackspaceListener implements View.OnClickListener {
    final ResetPasswordLockScreen resetScreen;

    ResetBackspaceListener(ResetPasswordLockScreen screen) {
        resetScreen = screen;
    }

    @Override
    public void onClick(View v) {
        Animation cl = AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click);
        v.startAnimation(cl);
        resetScreen.vibrateIfEnabled();
        if (!resetScreen.pinSlot4.getText().toString().equalsIgnoreCase("_")) {
            resetScreen.pinSlot4.setText("_");
        } else if (!resetScreen.pinSlot3.getText().toString().equalsIgnoreCase("_")) {
            resetScreen.pinSlot3.setText("_");
        } else if (!resetScreen.pinSlot2.getText().toString().equalsIgnoreCase("_")) {
            resetScreen.pinSlot2.setText("_");
        } else if (!resetScreen.pinSlot1.getText().toString().equalsIgnoreCase("_")) {
            resetScreen.pinSlot1.setText("_");
        }
    }
}
