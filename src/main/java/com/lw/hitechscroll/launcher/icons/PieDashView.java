/*
 * Draws a small decorative pie figure of wedges around the view's centre and caches it in a
 * bitmap. The first onDraw with a nonzero size switches to a software layer, renders translucent
 * filled wedges and then dashed or solid outlined wedges into an ARGB_4444 bitmap, and blits it.
 * Later draws only blit that bitmap. onSizeChanged recycles it, so the next draw rebuilds it at
 * the new size. colorHex is an RGB hex string without '#'; Color.parseColor throws
 * IllegalArgumentException if it is not six hex digits.
 */
package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class PieDashView extends RelativeLayout
{

	public PieDashView(Context context, String colorHex)
	{
		super(context);
		this.colorHex = colorHex;
		path = new Path();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bounds = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// unit is an integer fraction of the height, e.g. h=200 gives unit 5; every stroke, dash
		// and radius scales from it.
		int unit = h/40;
		if (w == 0 || h == 0) return;
		int wc = w/2;
		int hc = h/2;
		int radius = 0;
		// The radius is half the smaller side less one unit so the largest wedges fit. For
		// example, w=120 and h=200 give wc=60, unit=5, radius=55.
		if (w < h)
		{
			radius = wc-unit;
		}
		else
		{
			radius = hc-unit;
		}
		if (cache == null)
		{
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			
			cache = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_4444);
			cacheCanvas = new Canvas(cache);
			cacheCanvas.drawColor(0x00000000,PorterDuff.Mode.CLEAR);
//translucent pie pieces
			strokePaint.setStrokeWidth(unit/5);
			// The "#80" prefix gives alpha 0x80, about half opacity, to the same RGB used opaque
			// below.
			strokePaint.setColor(Color.parseColor("#80"+colorHex));
			strokePaint.setStyle(Paint.Style.FILL);
			bounds.set(wc-radius/3,hc-radius/3,wc+radius/3,hc+radius/3);
			// Angles are in degrees clockwise from 3 o'clock; useCenter=true closes each arc
			// through the centre into a wedge.
			cacheCanvas.drawArc(bounds,-70.0f, 20.0f, true, strokePaint);
			cacheCanvas.drawArc(bounds,70.0f, 18.0f, true, strokePaint);
			cacheCanvas.drawArc(bounds,150.0f, 20.0f, true, strokePaint);
			bounds.set(wc-radius/2,hc-radius/2,wc+radius/2,hc+radius/2);
			cacheCanvas.drawArc(bounds,180.0f, 25.0f, true, strokePaint);
//dashed opaque pie outlines
			DashPathEffect dash = new DashPathEffect(new float[] {unit/3, unit/3}, 2.0f); 
			strokePaint.setPathEffect(dash);
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			strokePaint.setStyle(Paint.Style.STROKE);
			bounds.set(wc-radius,hc-radius,wc+radius,hc+radius);
			cacheCanvas.drawArc(bounds,208, 25.0f, true, strokePaint);
			bounds.set(wc-radius/2,hc-radius/2,wc+radius/2,hc+radius/2);
			cacheCanvas.drawArc(bounds,30, 25.0f, true, strokePaint);
			// This wedge keeps the dash effect but is outlined in opaque white instead of the
			// theme colour.
			strokePaint.setColor(0xffffffff);
			bounds.set(wc-radius,hc-radius,wc+radius,hc+radius);
			cacheCanvas.drawArc(bounds,125.0f, 25.0f, true, strokePaint);
			// Clearing the path effect makes the final small wedge a solid outline; the paint
			// keeps this state for any later rebuild.
			strokePaint.setPathEffect(null);
			bounds.set(wc-radius/3,hc-radius/3,wc+radius/3,hc+radius/3);
			cacheCanvas.drawArc(bounds,-50.0f, 25.0f, true, strokePaint);

			canvas.drawBitmap(cache,0,0,bitmapPaint);
		}
		else
		{
			canvas.drawBitmap(cache,0,0,bitmapPaint);	
		}
}

	String colorHex = "00FF00";
	Paint strokePaint;
	Path path;
	RectF bounds;
	Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cache = null;
	Canvas cacheCanvas = null;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
    	super.onSizeChanged(w, h, oldw, oldh);
		// Recycling frees the old pixels; nulling the field is what makes onDraw rebuild at the
		// new size.
		if (cache!=null) { cache.recycle(); cache = null; }
	}
}
