/*
 * Handles key 8's sibling, key 7, of the reset keypad: each click passes "7" to the reset screen,
 * then plays the click animation on the key and vibrates if enabled.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class ResetKey7Listener implements View.OnClickListener {
  final ResetPasswordLockScreen resetScreen;

  ResetKey7Listener(ResetPasswordLockScreen screen) {
    this.resetScreen = screen;
  }

  @Override
  public void onClick(View v) {
    // The digit is handled before the key feedback, the same order as the other keypad listeners.
    this.resetScreen.onDigitEntered("7");
    v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext,R.anim.image_click));
    this.resetScreen.vibrateIfEnabled();
  }
}
