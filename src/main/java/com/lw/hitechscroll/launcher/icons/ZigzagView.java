/*
 * Draws a bracket-like zigzag outline in the theme colour, caching it in a bitmap built on the
 * first onDraw with a nonzero size. Later draws only blit the bitmap, and onSizeChanged recycles
 * it so the next draw rebuilds it.
 */
package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class ZigzagView extends RelativeLayout
{
	public ZigzagView(Context context, String colorHex)
	{
		super(context);
		this.colorHex = colorHex;
		bounds = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// unit is a thirtieth of the width, truncated. The stroke is unit/2+unit/6 with each part
		// truncated; for example, unit 6 gives a stroke of 4.
		int unit = w/30;
		if (w == 0 || h == 0) return;
		if (cache == null)
		{
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			
			cache = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_4444);
			cacheCanvas = new Canvas(cache);
			cacheCanvas.drawColor(0x00000000,PorterDuff.Mode.CLEAR);
			strokePaint.setStrokeWidth(unit/2+unit/6);
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			strokePaint.setStyle(Paint.Style.STROKE);
			// The path is reset because it is reused between rebuilds.
			path.reset();
			// The line enters at the top right, juts in to the left edge, runs down, and mirrors
			// back out at the bottom right, with the left and right edges inset by half a unit.
			// For example, w=60 and h=120 give unit 2 and the points (59,0), (59,4), (55,8),
			// (5,8), (1,12), (1,108), (5,112), (55,112), (59,116), (59,120).
			path.moveTo(w-unit/2,0);
			path.lineTo(w-unit/2,unit*2);
			path.lineTo(w-unit*5/2,unit*4);
			path.lineTo(unit*5/2,unit*4);
			path.lineTo(unit/2,unit*6);
			path.lineTo(unit/2,h-unit*6);
			path.lineTo(unit*5/2,h-unit*4);
			path.lineTo(w-unit*5/2,h-unit*4);
			path.lineTo(w-unit/2,h-unit*2);
			path.lineTo(w-unit/2,h);
			cacheCanvas.drawPath(path,strokePaint);
			canvas.drawBitmap(cache,0,0,bitmapPaint);
		}
		else
		{
			canvas.drawBitmap(cache,0,0,bitmapPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
    	super.onSizeChanged(w, h, oldw, oldh);
		// Nulling the cache after recycling forces the outline to be redrawn for the new width and
		// height.
		if (cache!=null) { cache.recycle(); cache = null; }
	}
	
	String colorHex;
	Paint strokePaint;
	Path path;
	RectF bounds;
	Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cache = null;
	Canvas cacheCanvas = null;
}
