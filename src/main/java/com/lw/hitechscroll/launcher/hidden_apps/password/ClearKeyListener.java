/*
 * Clear key of the four-slot PIN entry: after vibration and the click animation it resets the
 * rightmost filled slot to "_", so repeated presses erase from right to left.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.hitechscroll.launcher.R;

class ClearKeyListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    ClearKeyListener(SetPasswordFragment setPasswordFragment) {
        this.fragment = setPasswordFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.vibrateIfEnabled();
        v.startAnimation(AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click));
        // Checks slots 4 down to 1 and resets only the first filled one, so "* * _ _" becomes "* _
        // _ _" and all-empty slots stay unchanged. The digit string for that slot is kept until
        // enterDigit refills it.
        if (!SetPasswordFragment.digitView4.getText().toString().equalsIgnoreCase("_"))
            SetPasswordFragment.digitView4.setText("_");
        else if (!SetPasswordFragment.digitView3.getText().toString().equalsIgnoreCase("_"))
            SetPasswordFragment.digitView3.setText("_");
        else if (!SetPasswordFragment.digitView2.getText().toString().equalsIgnoreCase("_"))
            SetPasswordFragment.digitView2.setText("_");
        else if (!SetPasswordFragment.digitView1.getText().toString().equalsIgnoreCase("_"))
            SetPasswordFragment.digitView1.setText("_");

    }
}
