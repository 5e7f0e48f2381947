/*
 * Updates a DigitalClock once per second and reschedules itself through the clock's handler until
 * the clock is detached.
 */
package com.lw.hitechscroll.launcher.clock;

import android.os.SystemClock;
import android.text.format.DateFormat;

import com.lw.hitechscroll.launcher.LauncherConstants;

class ClockTicker  implements Runnable {
	final DigitalClock clock;
ClockTicker(DigitalClock clock) {
			this.clock = clock;
}

public void run() {
	if (clock.detached){
return;
	}
	// The format preference is read again on every tick, so a change shows within a second.
	if ("24_HOUR".equals(clock.prefs.getString(LauncherConstants.timeZoneKey,
			"12_HOUR"))) {
		clock.timeFormat = "HH:mm";
	} else {
		clock.timeFormat = "hh:mm aa";
	}
	clock.calendar.setTimeInMillis(System.currentTimeMillis());
	clock.setText(DateFormat.format(clock.timeFormat, clock.calendar));
	clock.invalidate();
	long now = SystemClock.uptimeMillis();
	// Rounds up to the next whole second of uptime, so now = 12345 schedules 13000; postAtTime
	// uses the same uptime clock.
	long next = now + (1000 - now % 1000);
	clock.handler.postAtTime(clock.tickRunnable, next);
}
}
