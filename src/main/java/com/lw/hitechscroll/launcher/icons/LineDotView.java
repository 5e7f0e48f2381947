/*
 * Draws a horizontal line near the bottom edge with a round dot on each end into an ARGB_4444
 * bitmap. The bitmap is built on the first onDraw at a given size and copied after that, and
 * onSizeChanged drops it so the next onDraw rebuilds it.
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

public class LineDotView extends RelativeLayout {

    Path path;
    RectF bounds;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    String colorHex;

    public LineDotView(Context context, String colorHex) {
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
        // unit is taken from the height. For example, h = 90 gives unit = 10, so the line sits
        // at y = 80 and runs from x = 10 to w - 10 with a stroke of 5.
        int unit = h / 9;
        // A zero size would make Bitmap.createBitmap throw, so drawing waits for layout.
        if (w == 0 || h == 0) return;
        if (buffer == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(this.buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(unit / 2);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(unit, h - unit);
            path.lineTo(w - unit, h - unit);
            bufferCanvas.drawPath(path, strokePaint);
            // FILL_AND_STROKE adds half the stroke width to the radius. For unit = 10 the dots show
            // at 5 + 2.5 = 7.5.
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The dots are centered on the line's two ends, so they cap it: unit = 10 gives
            // centers at x = 10 and w - 10.
            bufferCanvas.drawCircle(unit, h - unit, unit / 2, strokePaint);
            bufferCanvas.drawCircle(w - unit, h - unit, unit / 2, strokePaint);
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        } else {
            // Later frames at the same size reuse the bitmap without drawing the shapes again.
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old pixels, and null forces a rebuild at the new size.
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
    }
}
