package com.lw.hitechscroll.launcher.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

public class DigitalClock extends AppCompatTextView {
	String timeFormat;
	Calendar calendar;
	Handler handler;
	Runnable tickRunnable;
	SharedPreferences prefs;
	boolean detached;

	public DigitalClock(Context context, SharedPreferences p) {
		super(context);
		detached = false;
		prefs = p;

		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
	}

	/**
	 * The flag is reset so the new chain is not stopped at once. A new handler is made on each
	 * attach, and the first tick runs synchronously.
	 */
	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();
		handler = new Handler();

		/**
		 * requests a tick on the next hard-second boundary
		 */

		tickRunnable = new ClockTicker(this);
		tickRunnable.run();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The pending tick is dropped, so a reattach starts the only chain.
		handler.removeCallbacks(tickRunnable);
		detached = true;
	}
}
