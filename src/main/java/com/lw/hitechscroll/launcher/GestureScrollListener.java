/*
 * Turns vertical scroll gestures into movement of the shared Launcher.touchY position, then asks
 * the launcher to jump to a letter while both touch coordinates are non-negative.
 */
package com.lw.hitechscroll.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureScrollListener extends GestureDetector.SimpleOnGestureListener{

    final Launcher launcher;

    GestureScrollListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous position minus the current one, so subtracting it follows the
        // finger: moving down 20 px gives distanceY -20, and touchY goes from 100 to 120.
        Launcher.touchY -= distanceY;

        if(Launcher.touchX >= 0 && Launcher.touchY >= 0)
        {
            Launcher.scrollToLetter();
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector delivers later scroll events only if onDown returns true.
        return true;
    }

}
