/*
 * Draws a decorative ring of concentric arcs in one given colour, centred in the view. The first
 * onDraw with a nonzero size renders every arc into an offscreen bitmap and copies it to the
 * screen. Each later onDraw only copies that bitmap, so the ring keeps the size it was first drawn
 * at. All radii and stroke widths scale with viewWidth / 30, and alpha bytes are prefixed to
 * colorHex.
 */
package com.lw.hitechscroll.launcher.music;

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

public class ArcRingView extends RelativeLayout {
    Context context;
    int viewWidth , viewHeight ;
    String colorHex ;
    Path path ;
    Paint strokePaint ;
    DashPathEffect dashEffect ;
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    RectF arcBounds ;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * colorHex must be a six-digit RRGGBB string, since colours are built as #AARRGGBB or #RRGGBB
     * and parsed with Color.parseColor, which throws on malformed input.
     */
    public ArcRingView(Context context, String colorHex ){
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[] {3, 3}, 5);
        arcBounds = new RectF();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        int baseRibbonWidth = viewWidth / 30 ;
        int gap = viewWidth / 40 ;
        int cX = viewWidth / 2 ;
        int cY = viewHeight / 2 ;

        int outerBorderRadius ;

        // The shorter side sets the radius so the ring fits. For a 300x400 view, baseRibbonWidth
        // is 10, the centre is (150,200) and outerBorderRadius is 150 - 10 = 140.
        if( viewWidth < viewHeight )
            outerBorderRadius = viewWidth / 2 - baseRibbonWidth ;
        else
            outerBorderRadius = viewHeight / 2 - baseRibbonWidth ;

        // A zero width or height means layout has not happened yet, and Bitmap.createBitmap throws
        // on a zero dimension, so nothing is drawn then.
        if( viewWidth != 0 && viewHeight != 0 ){

            if( cacheBitmap == null ){

                cacheBitmap = Bitmap.createBitmap( viewWidth, viewHeight, Bitmap.Config.ARGB_4444 );
                cacheCanvas = new Canvas( cacheBitmap );
                cacheCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

                strokePaint.setColor(Color.parseColor("#" + "26" + colorHex));
                strokePaint.setStyle( Paint.Style.STROKE);
                strokePaint.setStrokeWidth(baseRibbonWidth / 6 );
                strokePaint.setColor(Color.parseColor("#" + "80" + colorHex));
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(2 * baseRibbonWidth );
                // In the 300x400 example this draws eight segments at radius 120 with a 20-wide
                // stroke. Six 30-degree arcs and two 50-degree arcs, each followed by a 10-degree
                // gap, fill exactly 360 degrees. Angles run clockwise from three o'clock, and the
                // last arc, 335 to 385, wraps past 0 to 25.
                int segmentRadius = outerBorderRadius - 2*baseRibbonWidth;
                arcBounds.set( cX - segmentRadius, cY - segmentRadius, cX + segmentRadius, cY + segmentRadius);
                cacheCanvas.drawArc( arcBounds, 35, 30, false, strokePaint);
                cacheCanvas.drawArc( arcBounds, 75, 30, false, strokePaint);
                cacheCanvas.drawArc( arcBounds, 115, 30, false, strokePaint);
                cacheCanvas.drawArc( arcBounds,155, 50, false, strokePaint);
                cacheCanvas.drawArc( arcBounds,215, 30, false, strokePaint);
                cacheCanvas.drawArc( arcBounds, 255, 30, false, strokePaint);
                cacheCanvas.drawArc( arcBounds, 295, 30, false, strokePaint);
                cacheCanvas.drawArc( arcBounds,335, 50, false, strokePaint);

                strokePaint.setColor(Color.parseColor("#" + colorHex ));
                // Draws right and left arcs of 90 degrees each, centred on three and nine o'clock.
                // In the example they sit at radius 100 with a 5-wide stroke.
                int sideArcRadius = outerBorderRadius- 4*baseRibbonWidth;
                strokePaint.setStrokeWidth(baseRibbonWidth/2);
                arcBounds.set( cX - sideArcRadius, cY - sideArcRadius, cX + sideArcRadius, cY + sideArcRadius );
                cacheCanvas.drawArc( arcBounds, -45, 90, false, strokePaint);
                cacheCanvas.drawArc( arcBounds, 135, 90, false, strokePaint);

                // Draws bottom (30 to 150) and top (210 to 330) arcs at radius 90, nested one
                // ribbon width inside the side arcs.
                int topBottomArcRadius =sideArcRadius- baseRibbonWidth ;
                strokePaint.setStrokeWidth(baseRibbonWidth/2);
                arcBounds.set(cX - topBottomArcRadius, cY - topBottomArcRadius, cX + topBottomArcRadius, cY + topBottomArcRadius );
                cacheCanvas.drawArc( arcBounds,30, 120, false, strokePaint);
                cacheCanvas.drawArc( arcBounds,210, 120, false, strokePaint);

                // Draws a dashed full circle at radius 135, half a ribbon inside the outer radius.
                // The dash effect stays set on strokePaint, but no later drawing uses that paint.
                int marginRadius = outerBorderRadius - baseRibbonWidth/2 ;
                strokePaint.setPathEffect(dashEffect);
                strokePaint.setStrokeWidth(1 * baseRibbonWidth );
                arcBounds.set( cX - marginRadius, cY - marginRadius, cX + marginRadius, cY + marginRadius );
                cacheCanvas.drawArc( arcBounds, 0, 360, false, strokePaint);
                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            }
            else {
                canvas.drawBitmap( cacheBitmap, 0, 0, bitmapPaint );
            }
        }
    }
}
