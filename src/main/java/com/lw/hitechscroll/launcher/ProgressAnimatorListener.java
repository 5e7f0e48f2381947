/*
 * On each animation frame, updates a percentage label and redraws the circular gauge at the
 * matching angle.
 */
package com.lw.hitechscroll.launcher;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final Launcher launcher;
    private final TextView textView;

    ProgressAnimatorListener(Launcher launcher, TextView textView) {
        this.launcher = launcher;
        this.textView = textView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is shown with a percent sign; for example, 50 becomes "50%".
        String progressVal = animation.getAnimatedValue().toString() + "%";
        textView.setText(progressVal);

        //this value is required to animate circle dial
        float degreeValue=(3.60f * Float.parseFloat(animation.getAnimatedValue().toString()));

        // The percentage is scaled to degrees at 3.6 per percent, so 50 gives 180 and 100 gives
        // 360. The gauge at index 0 is replaced with a new one drawn at that angle. Nothing
        // changes when pageLayout or its first child is missing.
        if(Launcher.pageLayout!= null && Launcher.pageLayout.getChildAt(0)!=null) {
            Launcher.pageLayout.removeViewAt(0);
            View img = Launcher.createGauge(Launcher.appContext, degreeValue);
            Launcher.pageLayout.addView(img, 0);
        }
    }
}
