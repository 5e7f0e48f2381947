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

/**
 * Draws a line that runs from the top-left corner down into a ring at mid-height, plus three dots
 * and an arc below. It is cached in a bitmap after the first draw.
 */
public class ArcIconView extends RelativeLayout {

    Path path;
    RectF bounds;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    String colorHex;

    public ArcIconView(Context context, String colorHex) {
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
        // Multiplying before dividing keeps precision: w = 100 gives 6, where w/60*4 would give 4.
        int unit = w * 4 / 60;
        if (w == 0 || h == 0) return;
        if (buffer == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(this.buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Stroke
            strokePaint.setStrokeWidth(unit / 5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));

            // Path
            path.reset();
            // The path jogs diagonally, down, and right to x = 4 units, then ends at the top of the
            // ring. Depending on h, that last run goes up or down: w = 300 and h = 600 give unit =
            // 20 and a run from 180 down to 265.
            path.moveTo(0, 0);
            path.lineTo(unit, unit);
            path.lineTo(unit, unit * 8);
            path.lineTo(unit * 4, unit * 9);
            path.lineTo(unit * 4, h / 2 - unit * 7 / 4);
            bufferCanvas.drawPath(path, strokePaint);
            bufferCanvas.drawCircle(unit * 4, h / 2, unit * 7 / 4, strokePaint);

            // Fill
            strokePaint.setStyle(Paint.Style.FILL);
            bufferCanvas.drawCircle(unit * 4, h / 2, unit / 3, strokePaint);
            // Two small dots sit 6 units above and below the ring's center, on the same vertical
            // line.
            bufferCanvas.drawCircle(unit * 4, h / 2 - unit * 6, unit / 3, strokePaint);
            bufferCanvas.drawCircle(unit * 4, h / 2 + unit * 6, unit / 3, strokePaint);

            // lines & arc
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // This line starts at the bottom of the ring, with a radius of 7 unit / 4.
            path.moveTo(unit * 4, h / 2 + unit * 7 / 4);
            path.lineTo(unit * 4, h / 2 + unit * 12);
            bufferCanvas.drawPath(path, strokePaint);
            // The bounds are a 10-unit square whose center is at y = h/2 + 12 units. The arc's left
            // end, (4 units, h/2 + 12 units), is therefore exactly where the vertical line ends.
            bounds.set(unit * 4, h / 2 + unit * 7, unit * 4 + unit * 10, h / 2 + unit * 7 + unit * 10);
            bufferCanvas.drawArc(bounds, 180, -180, false, strokePaint);

            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
    }
}
