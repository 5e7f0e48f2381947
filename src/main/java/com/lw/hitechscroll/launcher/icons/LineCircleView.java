/*
 * Renders the figure once per size into an ARGB_4444 bitmap under a software layer. onSizeChanged
 * recycles and nulls that bitmap, which is what makes the next onDraw build it again. The circle
 * and tick points come only from h, while w sets unit = w/60, which gives the stroke width and the
 * bracket's right edge.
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
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Draws a circle with two short horizontal ticks and a rounded bracket on its right. The drawing
 * is rendered into an offscreen bitmap, and every later onDraw at the same size copies that bitmap.
 */
public class LineCircleView extends RelativeLayout {

    Path path;
    RectF bounds;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    /**
     * The only constructor always replaces this default.
     */
    String colorHex = "00FF00";

    public LineCircleView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;

        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int unit = w / 60;
        // Bitmap.createBitmap rejects a zero width or height, so nothing is built until the view
        // has been laid out.
        if (w == 0 || h == 0) return;
        if (buffer == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(this.buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            //paint big circle and center line
            strokePaint.setStrokeWidth(unit / 2);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            int bigCircleCenterY = h / 2;
            // Integer math runs left to right: h = 400 gives 200 - 10 * 3 / 2 = 185, a 15-pixel
            // margin above and below the circle.
            int bigCircleRadius = bigCircleCenterY - h / 40 * 3 / 2;
            // The center x is also h/2, so the circle hugs the left side rather than the view's
            // center.
            bufferCanvas.drawCircle(bigCircleCenterY, bigCircleCenterY, bigCircleRadius, strokePaint);


            double centerX = bigCircleCenterY;
            double centerY = bigCircleCenterY;
            double radius = bigCircleRadius;
            double upperAngle = 330.0;
            double lowerAngle = 30.0;
            // Screen y grows downward, so 330 degrees lies above the center. A center of 200 and a
            // radius of 185 give about (360.2, 107.5), and 30 degrees gives (360.2, 292.5).
            double rad = Math.toRadians(upperAngle);
            double x = centerX + radius * Math.cos(rad);
            double y = centerY + radius * Math.sin(rad);

            path.reset();
            path.moveTo((float) x, (float) y);
            // Each tick runs horizontally from the circle to x = w/2. With w = 600 that is
            // leftward, from 360 to 300.
            path.lineTo(w / 2, (float) y);

            rad = Math.toRadians(lowerAngle);
            x = centerX + radius * Math.cos(rad);
            y = centerY + radius * Math.sin(rad);
            path.moveTo(w / 2, (float) y);
            path.lineTo((float) x, (float) y);
            bufferCanvas.drawPath(path, strokePaint);

            //draw brackets
            strokePaint.setDither(true);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            // Rounds the bracket's two corners with a 20-pixel radius. These settings stay on
            // strokePaint, so a rebuild after a size change draws the circle and ticks with them
            // as well.
            CornerPathEffect effect = new CornerPathEffect(20f);
            strokePaint.setPathEffect(effect);
            upperAngle = 330.0;
            lowerAngle = 30.0;
            centerX = bigCircleCenterY;
            centerY = bigCircleCenterY;
            radius = bigCircleRadius;
            rad = Math.toRadians(upperAngle);
            x = centerX + radius * Math.cos(rad);
            // x and y still hold the lower point, so the upper point is computed again.
            y = centerY + radius * Math.sin(rad);

            path.reset();
            path.moveTo((float) x, (float) y);
            // The bracket goes from the upper point out to unit from the right edge, down, and back
            // to the lower point.
            path.lineTo(w - unit, (float) y);

            rad = Math.toRadians(lowerAngle);
            x = centerX + radius * Math.cos(rad);
            y = centerY + radius * Math.sin(rad);
            // With w = 600 and unit = 10, the bracket's vertical side is at x = 590.
            path.lineTo(w - unit, (float) y);
            path.lineTo((float) x, (float) y);
            bufferCanvas.drawPath(path, strokePaint);
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Frees the old pixels, and the null buffer sends the next onDraw down the rebuild branch.
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
    }
}
