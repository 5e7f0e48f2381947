package com.lw.hitechscroll.launcher;

import android.view.MotionEvent;
import android.view.View;

class TouchPositionListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // touchX is given the event's X coordinate, and touchY its Y.
        Launcher.touchX=event.getX();
        Launcher.touchY=event.getY();

        //SET THE SCROLL BAR TOP VISIBLE
        Launcher.sideIndexParent.setVisibility(View.VISIBLE);

        Launcher.scrollToLetter();
        // Returning false leaves the event to other handlers.
        return false;
    }
}
