/*
 * Key 1 of the PIN pad: a click passes "1" to the static enterDigit, then vibrates if enabled and
 * plays the click animation on the pressed key layout.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class OneKeyListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    OneKeyListener(SetPasswordFragment setPasswordFragment) {
        this.fragment = setPasswordFragment;
    }

    @Override
    public void onClick(View v) {
        SetPasswordFragment.enterDigit("1");
        fragment.vibrateIfEnabled();
        v.startAnimation(AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click));
    }
}
