/*
 * Draws two thin "speed" lines in the theme colour, caching them in a bitmap built on the first
 * onDraw with a nonzero size. Later draws only blit the bitmap, and onSizeChanged recycles it so
 * the next draw rebuilds it.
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

public class SpeedLinesView extends RelativeLayout
{
	public SpeedLinesView(Context context, String colorHex)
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
		// unitW is a sixtieth of the width, truncated; the stroke is a quarter of it, which is 0
		// (a hairline) below w=240.
		int unitW = w/60;
		if (w == 0 || h == 0) return;
		if (cache == null)
		{
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			
			cache = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_4444);
			cacheCanvas = new Canvas(cache);
			cacheCanvas.drawColor(0x00000000,PorterDuff.Mode.CLEAR);
			strokePaint.setStrokeWidth(unitW/4);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setColor(Color.parseColor("#"+colorHex));
			// The shared path is reset before each figure, because otherwise the segments would
			// accumulate.
			path.reset();
			// The short diagonal runs h/4 across and h/4 down, making a 45-degree cut in the
			// bottom-left corner.
			path.moveTo(0,3*h/4);
			path.lineTo(h/4,h);
			cacheCanvas.drawPath(path,strokePaint);
			path.reset();
			// This stepped line hugs the top edge, drops to a quarter of the height, runs right,
			// then drops near the bottom. For example, w=240 and h=80 give unitW 4 and the points
			// (0,1), (48,1), (56,20), (200,20), (216,76), (240,76).
			path.moveTo(0,unitW/4);
			path.lineTo(w/5,unitW/4);
			path.lineTo(w/5+unitW*2,h/4);
			path.lineTo(w-w/6,h/4);
			path.lineTo(w-w/6+unitW*4,h-unitW);
			path.lineTo(w,h-unitW);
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
