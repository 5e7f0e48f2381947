/*
 * Draws one of two outlined icons, selected by the type string, into a cached bitmap. The first
 * onDraw with a nonzero size creates the bitmap and renders either the circle icon through
 * drawCircleIcon or a six-sided PolygonPath outline. It then blits the bitmap, and later draws
 * only blit it. Any other type string leaves the bitmap transparent, and a null type throws on
 * equals. onSizeChanged recycles the bitmap so the next draw rebuilds it.
 */
package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class ShapeIconView extends RelativeLayout
{
	public ShapeIconView(Context context, final String colorHex, String type)
	{
		super(context);
		this.colorHex = colorHex;
		bounds = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		shapeType = type;
		shape = new PolygonPath();
	}
	
	/**
	 * This method writes into cacheCanvas, so it may run only after onDraw has created the cache.
	 * It draws a black disc with a half-alpha rim, then coloured arcs of varying width at three
	 * radii around innerRadius: innerRadius itself, innerRadius+unit, and innerRadius+1.5 units.
	 */
	private void drawCircleIcon(int unit,float wc,float hc, float radius)
	{
		// arcs are laid out around a radius two units inside the outer circle
		float innerRadius = radius - unit*2;
		strokePaint.setColor(0xff000000);
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(unit/5);
		// unit/2 is integer division, so for odd unit values the rim sits slightly less than half
		// a unit outside the radius.
		cacheCanvas.drawCircle(wc,hc,radius+unit/2, strokePaint);
		strokePaint.setColor(Color.parseColor("#80"+colorHex));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(unit/5);
		cacheCanvas.drawCircle(wc,hc,radius+unit/2, strokePaint);
		strokePaint.setColor(Color.parseColor("#"+colorHex));
		strokePaint.setStrokeWidth(unit*2.0f);
		// This box lies one unit outside innerRadius, so a 2-unit stroke centred on it spans from
		// innerRadius out to innerRadius+2 units, the full radius.
		bounds.set(wc-innerRadius-unit*1.0f,hc-innerRadius-unit*1.0f,wc+innerRadius+unit*1.0f,hc+innerRadius+unit*1.0f);
		cacheCanvas.drawArc(bounds,-10.0f,65.0f,false, strokePaint);
		cacheCanvas.drawArc(bounds, 90.0f,45.0f,false, strokePaint);
		bounds.set(wc-innerRadius-unit/2,hc-innerRadius-unit/2,wc+innerRadius+unit/2,hc+innerRadius+unit/2);
		strokePaint.setStrokeWidth(unit*1.0f);
		cacheCanvas.drawArc(bounds,55.0f,45.0f,false, strokePaint);
		// These two arcs fall inside the 55-100 degree arc just drawn on the same bounds with the
		// same paint.
		cacheCanvas.drawArc(bounds,60.0f,20.0f,false, strokePaint);
		cacheCanvas.drawArc(bounds,100.0f,20.0f,false, strokePaint);
		bounds.set(wc-innerRadius-unit*1.0f-unit/2,hc-innerRadius-unit*1.0f-unit/2,wc+innerRadius+unit*1.0f+unit/2,hc+innerRadius+unit*1.0f+unit/2);
		strokePaint.setStrokeWidth(unit*1.0f);
		cacheCanvas.drawArc(bounds,120.0f,100.0f,false, strokePaint);
		strokePaint.setStrokeWidth(unit/3);
		bounds.set(wc-innerRadius,hc-innerRadius,wc+innerRadius,hc+innerRadius);
		cacheCanvas.drawArc(bounds,180.0f,90.0f,false, strokePaint);
		bounds.set(wc-innerRadius-unit*1.0f,hc-innerRadius-unit*1.0f,wc+innerRadius+unit*1.0f,hc+innerRadius+unit*1.0f);
		strokePaint.setStrokeWidth(unit*2.0f);
		cacheCanvas.drawArc(bounds,250.0f,10.0f,false, strokePaint);
		cacheCanvas.drawArc(bounds,300.0f,30.0f,false, strokePaint);
		bounds.set(wc-innerRadius-unit*1.0f-unit/2,hc-innerRadius-unit*1.0f-unit/2,wc+innerRadius+unit*1.0f+unit/2,hc+innerRadius+unit*1.0f+unit/2);
		strokePaint.setStrokeWidth(unit*1.0f);
		cacheCanvas.drawArc(bounds,260.0f,40.0f,false, strokePaint);
		cacheCanvas.drawArc(bounds,330.0f,30.0f,false, strokePaint);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// unit is a thirtieth of the width, truncated; for example, w=150 gives unit 5.
		int unit = (int)(w/(float)30);
		if (w == 0 || h == 0) return;
		float wc = w/2.0f;
		float hc = h/2.0f;
		float radius;
		// The radius is 0.49 of the smaller side, so the figure nearly touches the nearer edges.
		// For example, a 150x150 view gives radius 73.5 and innerRadius 63.5.
		if (w > h)
		{
			radius = h *radiusRatio;
		}
		else
		{
			radius = w *radiusRatio;
		}
		
		if (cache == null)
		{
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			cache = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_4444);
			cacheCanvas = new Canvas(cache);
			cacheCanvas.drawColor(0x00000000,PorterDuff.Mode.CLEAR);

			// The checks are independent and at most one can match; unmatched types still produce
			// a cached, empty bitmap.
			if (shapeType.equals("circle"))
			{
				drawCircleIcon(unit,wc,hc,radius);
			}
			if (shapeType.equals("hexagon"))
			{
				shape.buildPolygon(wc,hc,radius,6);
				Paint hexagonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// The fill colour has zero alpha, so only the stroke pass below is visible.
				hexagonPaint.setColor(Color.parseColor("#00000000"));
				hexagonPaint.setStyle(Paint.Style.FILL);
				// A CornerPathEffect with radius 0 leaves the corners sharp.
				hexagonPaint.setPathEffect(new CornerPathEffect(0));
				cacheCanvas.drawPath(shape.getPath(),hexagonPaint);
				Paint hexagonStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				hexagonStrokePaint.setStrokeWidth(unit*1.0f);
				hexagonStrokePaint.setColor(Color.parseColor("#"+colorHex));
				hexagonStrokePaint.setStyle(Paint.Style.STROKE);
				hexagonStrokePaint.setPathEffect(new CornerPathEffect(0));
				cacheCanvas.drawPath(shape.getPath(),hexagonStrokePaint);
			}
			canvas.drawBitmap(cache,0,0,bitmapPaint);
		}
		else
		{
			canvas.drawBitmap(cache,0,0,bitmapPaint);	
		}
	}
	
	/**
	 * The ratio is read on each draw, but it only affects the output when the cache is rebuilt.
	 */
	float radiusRatio = 0.49f;
	String colorHex;
	String shapeType;
	Paint strokePaint;
	Path path;
	RectF bounds;
	PolygonPath shape;
	Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cache = null;
	Canvas cacheCanvas = null;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
    	super.onSizeChanged(w, h, oldw, oldh);
		if (cache!=null) { cache.recycle(); cache = null; }
	}
}
