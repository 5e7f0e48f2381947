/*
 * Draws a circular progress gauge and caches it in a bitmap built on the first onDraw with a
 * nonzero size. The gauge has a thin outer ring, a thick grey track, a thick coloured arc of
 * sweepAngle degrees over the track, and a thin inner arc with the same sweep. Later draws only
 * blit the bitmap, and onSizeChanged recycles it so the next draw rebuilds it. Because sweepAngle
 * is read only during that build, changing it on a built view has no visible effect until the size
 * changes.
 */
package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class ProgressRingView extends RelativeLayout
{
	/**
	 * sweepAngle is the sweep in degrees, clockwise from 12 o'clock; 360 fills the ring. It is only
	 * read when the cached bitmap is built.
	 */
	public ProgressRingView(Context context, String colorHex, float sweepAngle)
	{
		super(context);
		this.context = context;
		this.colorHex = colorHex;
		bounds = new RectF();
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.sweepAngle = sweepAngle;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// All radii come from the width alone, so the rings fill the view horizontally. For
		// example, w=200 gives unit 4, an outer radius of 92, a track radius of 76 with stroke 16,
		// and an inner arc radius of 68 with stroke 2.
		int unit = w/50;
		int wc = w/2;
		int hc = h/2;
		int radius = 0;
		if (w == 0 || h == 0) return;
		if (cache == null)
		{
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			
			cache = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_4444);
			cacheCanvas = new Canvas(cache);
			cacheCanvas.drawColor(0x00000000,PorterDuff.Mode.CLEAR);
			

			ringPaint.setStrokeWidth(unit/2);
			ringPaint.setStyle(Paint.Style.STROKE);
			ringPaint.setColor(Color.parseColor("#"+colorHex));
			radius=wc-unit*2;
			bounds.set(wc-radius,hc-radius,wc+radius,hc+radius);
			// A full 360-degree sweep makes the start angle irrelevant; this is the thin outer
			// border.
			cacheCanvas.drawArc(bounds, 0.0f, 360.0f, false, ringPaint);
			ringPaint.setColor(0xff888888);
			ringPaint.setStrokeWidth(unit*4);
			radius=wc-unit*6;
			bounds.set(wc-radius,hc-radius,wc+radius,hc+radius);
			// The grey track is drawn before the coloured arc at the same radius and width, so the
			// progress arc covers it.
			cacheCanvas.drawArc(bounds, -90.0f, 360.0f, false, ringPaint);
			ringPaint.setColor(Color.parseColor("#"+colorHex));
			ringPaint.setStrokeWidth(unit*4);
			bounds.set(wc-radius,hc-radius,wc+radius,hc+radius);
			// The sweep starts at -90, which is 12 o'clock, and runs clockwise; a negative
			// sweepAngle would run counter-clockwise.
			cacheCanvas.drawArc(bounds, -90.0f, sweepAngle, false, ringPaint);
			ringPaint.setStrokeWidth(unit/2);
			radius=wc-unit*8;
			bounds.set(wc-radius,hc-radius,wc+radius,hc+radius);
			// The thin inner arc repeats the same sweep two units further in, keeping the previous
			// colour.
			cacheCanvas.drawArc(bounds, -90.0f, sweepAngle, false, ringPaint);
			
			canvas.drawBitmap(cache,0,0,bitmapPaint);
		}
		else
		{
			canvas.drawBitmap(cache,0,0,bitmapPaint);	
		}
	}
	
	Context context = null;
	String colorHex;
	Paint ringPaint;
	RectF bounds;
	float scratchX = 0;
	float scratchY = 0;
	float scratchZ = 0;
	float sweepAngle;
	
	Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cache = null;
	Canvas cacheCanvas = null;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
    	super.onSizeChanged(w, h, oldw, oldh);
		// Nulling the cache after recycling makes the next onDraw rebuild the rings for the new
		// width.
		if (cache!=null) { cache.recycle(); cache = null; }
	}
}
