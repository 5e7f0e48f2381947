/*
 * A ViewPager that ignores touch, so swipes never change pages. Both constructors use reflection
 * to replace the pager's private scroller with one that always animates over a fixed 350 ms. If
 * the field lookup or assignment fails, the stack trace is printed and the default scroller stays
 * in place.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NonSwipableViewPager extends androidx.viewpager.widget.ViewPager
{
	public NonSwipableViewPager(Context context)
	{
		super(context);
		initScroller();
	}

	// Swaps the pager's internal scroller for one with a fixed scroll duration.
	private void initScroller()
	{
		try
		{
			Field scrollerField = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scrollerField.set(this, new FixedDurationScroller(getContext()));
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public NonSwipableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initScroller();
	}

	// Swiping between pages is disabled.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false here as well means the pager never consumes touches, so they pass on to
		// the views beneath it.
		return false;
	}

	public class FixedDurationScroller extends Scroller
	{
		public FixedDurationScroller(Context context)
		{
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startx, int starty, int dx, int dy, int duration)
		{
			// The requested duration is ignored, so every programmatic page change animates over
			// 350 ms with deceleration, whatever the distance.
			super.startScroll(startx, starty, dx, dy, 350);
		}
	}
}
