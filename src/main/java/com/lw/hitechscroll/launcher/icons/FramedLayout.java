/*
 * Draws a decorative emblem of concentric rings, arcs, dot rows, text-on-path tick patterns and a
 * central hub behind a RelativeLayout, tinted by a hex color given at construction. On the first
 * draw at a non-zero size, onDraw switches the view to a software layer, paints everything once
 * into an offscreen ARGB_4444 bitmap and blits it. Later draws only blit that bitmap. All shapes
 * share one Paint, one Path and one RectF, so each step sets the style, width, color, mask filter
 * and path effect it needs. Sizes scale with ringRadius, a tenth of the shorter side, and unit, a
 * fortieth of the width.
 */
package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class FramedLayout extends RelativeLayout {

    /**
     * Anti-aliased paint used only to copy the cached bitmap onto the view's canvas.
     */
    Paint bitmapPaint;
    
    /**
     * Shared by every shape and text run; properties left set by one step carry into the next
     * unless reset.
     */
    Paint strokePaint;
    /**
     * Reused path for text runs; it is reset before each new arc because addArc appends to what is
     * already there.
     */
    Path path;
    /**
     * Reused oval for drawArc and addArc; it is set to the ring being drawn before each group of
     * shapes.
     */
    RectF bounds;
    /**
     * Six hex digits with no leading '#'; onDraw prepends "#" for an opaque color or "#80" for
     * roughly half alpha.
     */
    String colorHex;
    
    /**
     * Null until the first draw with non-zero width and height; from then on it holds the finished
     * emblem and is drawn as is.
     */
    Bitmap cache;
    Canvas cacheCanvas;
    
    /**
     * The color is not parsed here, so a string that Color.parseColor rejects only fails, with
     * IllegalArgumentException, on the first draw.
     */
    public FramedLayout(Context context, String colorHex) {
        super(context);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cache = null;
        this.cacheCanvas = null;
        this.colorHex = "00FF00";
        
        this.colorHex = colorHex;
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // unit depends on width alone while ringRadius uses the shorter side; at 800x400, unit is
        // 20 and ringRadius is 40, so strokes grow with width independently of ring size.
        int unit = width / 40;
        int centerX = width / 2;
        int centerY = height / 2;
        int ringRadius;
        
        // A zero size would make Bitmap.createBitmap throw, so nothing is drawn and the cache
        // stays null until a later draw.
        if (width == 0 || height == 0) return;
        
        // Example: 400x600 gives ringRadius 40, unit 10 and center (200, 300); the outer ring then
        // has radius 160.
        if (width < height) ringRadius = width / 10;
        else ringRadius = height / 10;
        
        if ( this.cache == null) {
        
          // BlurMaskFilter, used for the glowing dots, is only applied by software rendering.
          this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
          // ARGB_4444 stores 4 bits per channel, using half the memory of ARGB_8888 at lower color
          // precision.
          this.cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
          cacheCanvas = new Canvas(this.cache);
          // Leaves every pixel fully transparent so only the drawn shapes cover the layout.
          cacheCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
          
          // different angle arcs
          strokePaint.setStrokeWidth(unit/2);
          strokePaint.setStyle(Paint.Style.STROKE);
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          // Outer ring of radius 4*ringRadius; with ringRadius 40 and center (200, 300), the oval
          // spans x 40 to 360.
          bounds.set(centerX - ringRadius*4, centerY - ringRadius*4, centerX + ringRadius*4, centerY + ringRadius*4);
          // drawArc takes degrees measured clockwise from the positive x axis, since screen y
          // grows downward; this arc runs from 260 to 315.
          cacheCanvas.drawArc(bounds, 260, 55, false, strokePaint);
          // The same arc is drawn again, thinner and still translucent, over the wide one.
          strokePaint.setStrokeWidth(unit/5);
          cacheCanvas.drawArc(bounds, 260, 55, false, strokePaint);
          
          // glowing dot (dot positions on the rings are angles in radians)
          strokePaint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
          strokePaint.setColor(Color.parseColor("#" + colorHex));
          strokePaint.setStrokeWidth(unit/2);
          // Math.cos and Math.sin take radians, unlike drawArc; x = center + r*cos and y = center
          // + r*sin, with positive sin moving down.
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*4*Math.cos(4.537856055185257)),
                  (float) (centerY + ringRadius*4*Math.sin(4.537856055185257)),
                  ringRadius/6,
                  strokePaint
                  );
          // Removing the blur keeps every later shape sharp until it is set again near the end.
          strokePaint.setMaskFilter(null);
          
          // dot matrix
          strokePaint.setStrokeWidth(unit/2);
          // FILL makes the dots solid discs; stroke width does not affect filled circles.
          strokePaint.setStyle(Paint.Style.FILL);
          
          // Three dots spaced about 0.122 radians apart; ringRadius/6 is integer division, so
          // ringRadius 40 gives radius 6.
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(5.585053606381854)), (float) (centerY + ringRadius*4*Math.sin(5.585053606381854)), ringRadius/6, strokePaint);
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(5.707226654021458)), (float) (centerY + ringRadius*4*Math.sin(5.707226654021458)), ringRadius/6, strokePaint);
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(5.829399701661061)), (float) (centerY + ringRadius*4*Math.sin(5.829399701661061)), ringRadius/6, strokePaint);
          
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          // A larger translucent disc of radius ringRadius/4 (10 when ringRadius is 40) is drawn
          // over the first dot of the row.
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(5.585053606381854)), (float) (centerY + ringRadius*4*Math.sin(5.585053606381854)), ringRadius/4, strokePaint);
          strokePaint.setStrokeWidth(unit);
          strokePaint.setColor(Color.parseColor("#" + colorHex));
          strokePaint.setStyle(Paint.Style.STROKE);
          // The sweep runs from 340 past 0 to 410 degrees, which drawArc wraps across the right
          // side of the ring.
          cacheCanvas.drawArc(bounds, 340, 70, false, strokePaint);
          
          strokePaint.setStrokeWidth(unit/2);
          strokePaint.setStyle(Paint.Style.FILL);
          
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          // The halo here is drawn before the dot, with the same translucent color, so both
          // overlap in one tone.
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(0.9599310885968813)), (float) (centerY + ringRadius*4*Math.sin(0.9599310885968813)), ringRadius/4, strokePaint);
          
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(0.9599310885968813)), (float) (centerY + ringRadius*4*Math.sin(0.9599310885968813)), ringRadius/6, strokePaint);
          
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(1.0821041362364843)), (float) (centerY + ringRadius*4*Math.sin(1.0821041362364843)), ringRadius/6, strokePaint);
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(1.2042771838760873)), (float) (centerY + ringRadius*4*Math.sin(1.2042771838760873)), ringRadius/6, strokePaint);
          
          strokePaint.setStrokeWidth(unit);
          strokePaint.setStyle(Paint.Style.STROKE);
          cacheCanvas.drawArc(bounds, 80, 70, false, strokePaint);
          
          // A 1-pixel line is laid along the middle of the thick arc just drawn.
          strokePaint.setStrokeWidth(1.0f);
          cacheCanvas.drawArc(bounds, 80, 70, false, strokePaint);
          
          strokePaint.setStrokeWidth(unit/2);
          strokePaint.setStyle(Paint.Style.FILL);
          
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(2.705260340591211)), (float) (centerY + ringRadius*4*Math.sin(2.705260340591211)), ringRadius/4, strokePaint);
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(2.705260340591211)), (float) (centerY + ringRadius*4*Math.sin(2.705260340591211)), ringRadius/6, strokePaint);
          
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(2.827433388230814)), (float) (centerY + ringRadius*4*Math.sin(2.827433388230814)), ringRadius/6, strokePaint);
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(2.949606435870417)), (float) (centerY + ringRadius*4*Math.sin(2.949606435870417)), ringRadius/6, strokePaint);
          
          strokePaint.setStrokeWidth(unit/2);
          strokePaint.setStyle(Paint.Style.STROKE);
          // A translucent arc from 196 to 246 degrees; the opaque arc after it covers its middle
          // 30 degrees, leaving 10 translucent degrees at each end.
          cacheCanvas.drawArc(bounds, 196, 50, false, strokePaint);
          
          strokePaint.setColor(Color.parseColor("#" + colorHex));
          cacheCanvas.drawArc(bounds, 206, 30, false, strokePaint);
          
          strokePaint.setStrokeWidth(unit/2);
          strokePaint.setStyle(Paint.Style.FILL);
          
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          // Here the translucent halo comes first and the opaque dot is drawn over its center.
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(3.420845333908886)), (float) (centerY + ringRadius*4*Math.sin(3.420845333908886)), ringRadius/4, strokePaint);
          
          strokePaint.setColor(Color.parseColor("#" + colorHex));
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(3.420845333908886)), (float) (centerY + ringRadius*4*Math.sin(3.420845333908886)), ringRadius/6, strokePaint);
          
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(3.560471674068432)), (float) (centerY + ringRadius*4*Math.sin(3.560471674068432)), ringRadius/6, strokePaint);
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(4.153883619746504)), (float) (centerY + ringRadius*4*Math.sin(4.153883619746504)), ringRadius/6, strokePaint);
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(4.293509959906051)), (float) (centerY + ringRadius*4*Math.sin(4.293509959906051)), ringRadius/6, strokePaint);
          
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          cacheCanvas.drawCircle((float) (centerX + ringRadius*4*Math.cos(4.293509959906051)), (float) (centerY + ringRadius*4*Math.sin(4.293509959906051)), ringRadius/4, strokePaint);
          
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          strokePaint.setStrokeWidth(unit/2);
          strokePaint.setStyle(Paint.Style.STROKE);
          // Ring of radius 3.5*ringRadius; multiplying before dividing keeps the half, so
          // ringRadius 41 gives 287/2 = 143.
          bounds.set(centerX - ringRadius*7/2, centerY - ringRadius*7/2, centerX + ringRadius*7/2, centerY + ringRadius*7/2);
          cacheCanvas.drawArc(bounds, -10, 40, false, strokePaint);
          bounds.set(centerX - ringRadius*7/2, centerY - ringRadius*7/2, centerX + ringRadius*7/2, centerY + ringRadius*7/2);
          cacheCanvas.drawArc(bounds, 80, 40, false, strokePaint);
          bounds.set(centerX - ringRadius*7/2, centerY - ringRadius*7/2, centerX + ringRadius*7/2, centerY + ringRadius*7/2);
          cacheCanvas.drawArc(bounds, 170, 40, false, strokePaint);
          bounds.set(centerX - ringRadius*7/2, centerY - ringRadius*7/2, centerX + ringRadius*7/2, centerY + ringRadius*7/2);
          cacheCanvas.drawArc(bounds, 260, 40, false, strokePaint);
          
          // Text below uses the 3.5*ringRadius oval still held in bounds from the last set call
          // above.
          path.reset();
          strokePaint.setColor(0xFFFFFFFF);
          strokePaint.setStyle(Paint.Style.FILL);
          // Text size equals unit, so glyph height follows view width rather than ring size.
          strokePaint.setTextSize(unit);
          path.addArc(bounds, 0, 40);
          cacheCanvas.drawTextOnPath("/////////////////////////", path, 0.0f, 0.0f, strokePaint);
          path.reset();
          path.addArc(bounds, 90, 40);
          cacheCanvas.drawTextOnPath("/////////////////////////", path, 0.0f, 0.0f, strokePaint);
          path.reset();
          path.addArc(bounds, 180, 40);
          cacheCanvas.drawTextOnPath("/////////////////////////", path, 0.0f, 0.0f, strokePaint);
          path.reset();
          path.addArc(bounds, 270, 40);
          cacheCanvas.drawTextOnPath("/////////////////////////", path, 0.0f, 0.0f, strokePaint);
          
          // A stroke 4*unit wide over a 4-degree sweep gives a short thick block rather than a
          // thin arc.
          strokePaint.setStrokeWidth(unit*4);
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          strokePaint.setStyle(Paint.Style.STROKE);
          
          // Ring of radius 2.5*ringRadius, drawn as two pairs of blocks 6 degrees apart, at 200
          // and 206 and at 85 and 91.
          bounds.set(centerX - ringRadius*5/2, centerY - ringRadius*5/2, centerX + ringRadius*5/2, centerY + ringRadius*5/2);
          cacheCanvas.drawArc(bounds, 200, 4, false, strokePaint);
          bounds.set(centerX - ringRadius*5/2, centerY - ringRadius*5/2, centerX + ringRadius*5/2, centerY + ringRadius*5/2);
          cacheCanvas.drawArc(bounds, 206, 4, false, strokePaint);
          bounds.set(centerX - ringRadius*5/2, centerY - ringRadius*5/2, centerX + ringRadius*5/2, centerY + ringRadius*5/2);
          cacheCanvas.drawArc(bounds, 85, 4, false, strokePaint);
          bounds.set(centerX - ringRadius*5/2, centerY - ringRadius*5/2, centerX + ringRadius*5/2, centerY + ringRadius*5/2);
          cacheCanvas.drawArc(bounds, 91, 4, false, strokePaint);
          
          path.reset();
          strokePaint.setColor(0xFFFFFFFF);
          strokePaint.setStyle(Paint.Style.FILL);
          // Still on the 2.5*ringRadius oval; drawTextOnPath offsets are unit/5 along the path and
          // -unit/3 off it, both integer divisions, so unit 10 gives 2 and -3.
          path.addArc(bounds, 220, 100);
          cacheCanvas.drawTextOnPath("> > > > > > > > > > > > > ", path, unit/5, -unit/3, strokePaint);
          path.reset();
          path.addArc(bounds, 120, 80);
          cacheCanvas.drawTextOnPath("> > > > > > > > > >", path, unit/5, -unit/3, strokePaint);
          
          path.reset();
          // A straight path from a quarter of the width left of center to the left edge, dropping
          // width/50; text is laid out in that direction, moving away from the center.
          path.moveTo(centerX - width/4, centerY);
          path.lineTo(0, centerY + width/50);
          cacheCanvas.drawTextOnPath("< < < < < <", path, 0.0f, 0.0f, strokePaint);
          
          strokePaint.setStyle(Paint.Style.STROKE);
          strokePaint.setPathEffect(null);
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          strokePaint.setStrokeWidth(unit/3);
          // Ring of radius 3*ringRadius, arc from -100 to 50 degrees.
          bounds.set(centerX - ringRadius*3, centerY - ringRadius*3, centerX + ringRadius*3, centerY + ringRadius*3);
          cacheCanvas.drawArc(bounds, -100, 150, false, strokePaint);
          
          strokePaint.setStyle(Paint.Style.FILL);
          strokePaint.setStrokeWidth(unit/3);
          // Seven dots on the 3*ringRadius ring, each about 0.349 radians after the previous one,
          // with radius ringRadius/8.
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*3*Math.cos(4.537856055185257)),
                  (float) (centerY + ringRadius*3*Math.sin(4.537856055185257)),
                  ringRadius/8,
                  strokePaint
                  );
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*3*Math.cos(4.886921905584122)),
                  (float) (centerY + ringRadius*3*Math.sin(4.886921905584122)),
                  ringRadius/8,
                  strokePaint
                  );
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*3*Math.cos(5.235987755982989)),
                  (float) (centerY + ringRadius*3*Math.sin(5.235987755982989)),
                  ringRadius/8,
                  strokePaint
                  );
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*3*Math.cos(5.585053606381854)),
                  (float) (centerY + ringRadius*3*Math.sin(5.585053606381854)),
                  ringRadius/8,
                  strokePaint
                  );
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*3*Math.cos(5.934119456780721)),
                  (float) (centerY + ringRadius*3*Math.sin(5.934119456780721)),
                  ringRadius/8,
                  strokePaint
                  );
          // 6.283185307179586 is 2π, placing this dot level with the center on the right side of
          // the ring.
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*3*Math.cos(6.283185307179586)),
                  (float) (centerY + ringRadius*3*Math.sin(6.283185307179586)),
                  ringRadius/8,
                  strokePaint
                  );
          // An angle above 2π wraps around, since cos and sin are periodic, so this dot lands just
          // past the previous one.
          cacheCanvas.drawCircle(
                  (float) (centerX + ringRadius*3*Math.cos(6.632251157578453)),
                  (float) (centerY + ringRadius*3*Math.sin(6.632251157578453)),
                  ringRadius/8,
                  strokePaint
                  );
          
          strokePaint.setStyle(Paint.Style.STROKE);
          // Dashes and gaps of 10 pixels each, fixed in pixels rather than scaled by unit, with a
          // phase of 1.
          strokePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 1));
          strokePaint.setStrokeWidth(unit);
          bounds.set(centerX - ringRadius*5/2, centerY - ringRadius*5/2, centerX + ringRadius*5/2, centerY + ringRadius*5/2);
          cacheCanvas.drawArc(bounds, -100, 150, false, strokePaint);
          
          // Oval inset by ringRadius/3 from the 2.5 ring; ringRadius 40 gives radius 100 - 13 =
          // 87.
          bounds.set(centerX - ringRadius*5/2 + ringRadius/3, centerY - ringRadius*5/2 + ringRadius/3, centerX + ringRadius*5/2 - ringRadius/3, centerY + ringRadius*5/2 - ringRadius/3);
          cacheCanvas.drawArc(bounds, -70, 120, false, strokePaint);
          
          // Radius 2*ringRadius - ringRadius/6, 80 - 6 = 74 for ringRadius 40; the dash effect is
          // still set while this text is drawn.
          bounds.set(centerX - ringRadius*2 + ringRadius/6, centerY - ringRadius*2 + ringRadius/6, centerX + ringRadius*2 - ringRadius/6, centerY + ringRadius*2 - ringRadius/6);
          path.reset();
          strokePaint.setColor(0xFFFFFFFF);
          strokePaint.setStyle(Paint.Style.FILL);
          path.addArc(bounds, -20, 70);
          cacheCanvas.drawTextOnPath("///////////////////////////////////////////////", path, unit/5, -unit/3, strokePaint);
          
          // Clears the dash so the remaining shapes are solid.
          strokePaint.setPathEffect(null);
          strokePaint.setStrokeWidth(1.0f);
          strokePaint.setColor(0xFFFFFFFF);
          strokePaint.setStyle(Paint.Style.STROKE);
          bounds.set(centerX-ringRadius-ringRadius/2, centerY-ringRadius-ringRadius/2, centerX+ringRadius+ringRadius/2, centerY+ringRadius+ringRadius/2);
          // With useCenter true and STROKE style, each call outlines a wedge from the center out
          // to radius 1.5*ringRadius, 60 when ringRadius is 40.
          cacheCanvas.drawArc(bounds, 155, 15, true, strokePaint);
          cacheCanvas.drawArc(bounds, -120, 15, true, strokePaint);
          
          strokePaint.setColor(Color.parseColor("#80" + colorHex));
          strokePaint.setStyle(Paint.Style.FILL);
          bounds.set(centerX-ringRadius+ringRadius/10, centerY-ringRadius+ringRadius/10, centerX+ringRadius-ringRadius/10, centerY+ringRadius-ringRadius/10);
          // A full 360-degree sweep with the center included fills a disc of radius ringRadius -
          // ringRadius/10, 36 for ringRadius 40.
          cacheCanvas.drawArc(bounds, 0, 360, true, strokePaint);
          strokePaint.setColor(0xFFFFFFFF);
          // White and gray wedges over the translucent disc mark sectors of the hub.
          cacheCanvas.drawArc(bounds, 120, 10, true, strokePaint);
          cacheCanvas.drawArc(bounds, 160, 10, true, strokePaint);
          cacheCanvas.drawArc(bounds, 200, 10, true, strokePaint);
          cacheCanvas.drawArc(bounds, 240, 10, true, strokePaint);
          strokePaint.setColor(0xFF444444);
          cacheCanvas.drawArc(bounds, -10, 10, true, strokePaint);
          cacheCanvas.drawArc(bounds, 30, 10, true, strokePaint);
          
          strokePaint.setColor(0xFFFFFFFF);
          strokePaint.setStyle(Paint.Style.FILL);
          // Radius ringRadius/2 + ringRadius/8, 25 for ringRadius 40; the white wedge covers 70 to
          // 270 degrees and the gray one -90 to 70, together a full circle.
          bounds.set(centerX-ringRadius/2-ringRadius/8, centerY-ringRadius/2-ringRadius/8, centerX+ringRadius/2+ringRadius/8, centerY+ringRadius/2+ringRadius/8);
          cacheCanvas.drawArc(bounds, 70, 200, true, strokePaint);
          strokePaint.setColor(0xFF444444);
          cacheCanvas.drawArc(bounds, -90, 160, true, strokePaint);
          strokePaint.setColor(Color.parseColor("#" + colorHex));
          strokePaint.setStyle(Paint.Style.FILL);
          // The opaque disc of radius ringRadius/2 (20) covers the two-tone disc except a rim 5
          // pixels wide.
          bounds.set(centerX-ringRadius/2, centerY-ringRadius/2, centerX+ringRadius/2, centerY+ringRadius/2);
          cacheCanvas.drawArc(bounds, 0, 360, true, strokePaint);
          
          // Blur is turned on again for four glowing dots at the right, left, top and bottom of
          // the 4*ringRadius ring.
          strokePaint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.NORMAL));
          strokePaint.setColor(Color.parseColor("#" + colorHex));
          cacheCanvas.drawCircle(centerX + ringRadius*4, centerY,ringRadius/5,strokePaint);
          cacheCanvas.drawCircle(centerX - ringRadius*4, centerY,ringRadius/5,strokePaint);
          cacheCanvas.drawCircle(centerX, centerY - ringRadius*4,ringRadius/5,strokePaint);
          cacheCanvas.drawCircle(centerX, centerY + ringRadius*4,ringRadius/5,strokePaint);
          
          // On the first draw the freshly built bitmap is copied at the view's origin.
          canvas.drawBitmap(this.cache, 0, 0, this.bitmapPaint);
        } else {
            // Later draws reuse the cached bitmap and the software layer set on the first draw.
            canvas.drawBitmap(this.cache, 0, 0, this.bitmapPaint);
        }
    }
}
