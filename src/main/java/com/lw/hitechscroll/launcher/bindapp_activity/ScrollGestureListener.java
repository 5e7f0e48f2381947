/*
 * Turns drags that reach the activity into section jumps by adding the finger's movement to the
 * activity's scroll offsets and then asking it to select the matching section.
 */
package com.lw.hitechscroll.launcher.bindapp_activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final BindAppActivity activity;

ScrollGestureListener(BindAppActivity activity) {

	this.activity = activity;
}


/**
 * Claiming the down event lets the detector receive the drag that follows.
 */
public boolean onDown(MotionEvent e) {
	return true;
}

public boolean onScroll(MotionEvent e1, MotionEvent e2,
		float distanceX, float distanceY) {
	// distanceX and distanceY are the previous position minus the current one, so subtracting them
	// adds the movement; dragging down raises scrollY.
	activity.scrollX = activity.scrollX-distanceX;
	activity.scrollY = activity.scrollY-distanceY;
	
	if(activity.scrollX>=0 && activity.scrollY>=0){
		activity.syncListToScroll();
	}

	return super.onScroll(e1, e2, distanceX, distanceY);
}


}
