/*
 * Key 8 of the PIN pad: each click passes "8" to the static enterDigit, then vibrates if enabled
 * and plays the click animation on the pressed key layout.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class EightKeyListener implements View.OnClickListener {

    final SetPasswordFragment fragment;
    EightKeyListener(SetPasswordFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        SetPasswordFragment.enterDigit("8");
        fragment.vibrateIfEnabled();
        v.startAnimation(AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click));
    }
}
