/*
 * Chains animations: when the watched animation ends, it starts the stored ObjectAnimator, so
 * animators can be linked in sequence or in a cycle.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class FirstDotLoopListener extends AnimatorListenerAdapter{
    final ObjectAnimator animator;
    //Starts the given animator when the observed animation ends
    FirstDotLoopListener(ObjectAnimator animator) {
        this.animator = animator;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A cancelled animation also reports its end, so cancelling still starts the next
        // animator.
        animator.start();
    }
}
