/*
 * Draws a stroked stripe across the view: short hooks at both top corners lead into a trapezoid
 * whose bottom edge runs along the view's bottom, in a color given as hex digits without '#'. The
 * path is drawn once into an offscreen bitmap and that bitmap is copied on each later draw.
 * onSizeChanged drops the bitmap so it is rebuilt at the new size.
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
import android.view.View;
import android.widget.RelativeLayout;

public class PointedStripeView extends RelativeLayout {

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap offscreenBitmap = null;
    Canvas offscreenCanvas = null;

    String colorHex = null;
    RectF bounds;
    Paint strokePaint;
    Path path;

    public PointedStripeView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Integer division applies here. A width under 60 gives delta 0, and a width under 300
        // gives a stroke width of delta/5 = 0, which Paint draws as a hairline.
        int delta = width / 60;

        if (width == 0 || height == 0)
            return;
        if (offscreenBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // ARGB_4444 keeps only 4 bits per channel, so the stroke color is stored at reduced
            // precision.
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            offscreenCanvas = new Canvas(offscreenBitmap);

            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // width / 8 is computed in integer arithmetic before it is widened to float.
            float x = width / 8;
            float y = 0;


            strokePaint.setStrokeWidth(delta / 5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));

            path.reset();
            // With width 480 and height 100, delta is 8 and the points are (8,0), (16,6), (60,6),
            // (76,100), (404,100), (420,6), (464,6), (472,0). The shape is mirrored about the
            // vertical centre line.
            path.moveTo(delta, y);
            path.lineTo(2 * delta, 4 * delta / 5);
            path.lineTo(width / 8, 4 * delta / 5);
            path.lineTo(x + 2 * delta, height);
            path.lineTo(width - width / 8 - 2 * delta, height);
            path.lineTo(width - width / 8, 4 * delta / 5);
            path.lineTo(width - 2 * delta, 4 * delta / 5);
            path.lineTo(width - delta, y);
            offscreenCanvas.drawPath(path, strokePaint);
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (offscreenBitmap !=  null) {
            offscreenBitmap.recycle();
            offscreenBitmap = null;
        }
    }

}
