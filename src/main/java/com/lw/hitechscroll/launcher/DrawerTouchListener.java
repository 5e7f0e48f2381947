/*
 * Controls drawer locking and side index visibility from touch events. A down touch, or any touch
 * on sideIndexParent itself, locks the drawer open and shows the index. An up touch unlocks the
 * drawer and hides the index, and a secondary pointer lifting also hides the index. Every event
 * then goes to the launcher's gestureDetector.
 */
package com.lw.hitechscroll.launcher;

import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class DrawerTouchListener implements View.OnTouchListener {
    private final Launcher launcher;

    DrawerTouchListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (MotionEvent.ACTION_UP == event.getAction()) {
            Launcher.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            //SCROLL BAR TOP
            Launcher.sideIndexParent.setVisibility(View.INVISIBLE);
        }
        // This check runs after the ACTION_UP check. So an up event on sideIndexParent ends with
        // the drawer locked open and the index visible again.
        if (event.getAction() == MotionEvent.ACTION_DOWN || Launcher.sideIndexParent == v) {
            Launcher.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            //SCROLL BAR TOP
            Launcher.sideIndexParent.setVisibility(View.VISIBLE);
        }

        if (MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
            //SCROLL BAR
            if (Launcher.sideIndexParent != null)
                Launcher.sideIndexParent.setVisibility(View.INVISIBLE);
        }
        // Both branches return true, so this view consumes every event whatever the detector
        // reports.
        if (launcher.gestureDetector.onTouchEvent(event))
            return true;
        else

            return true;
    }
}
