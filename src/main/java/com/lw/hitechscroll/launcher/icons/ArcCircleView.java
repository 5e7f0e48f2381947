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
 * Draws a half-oval in the top third, a full oval in the bottom third and two concentric rings at
 * the center, joined by vertical lines. It is cached in a bitmap after the first draw.
 */
public class ArcCircleView extends RelativeLayout {

    Path path;
    RectF bounds;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    String colorHex;

    public ArcCircleView(Context context, String colorHex) {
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
        // unit is both the stroke width and the inset. Insetting the ovals by unit/2 keeps the
        // whole stroke inside the view.
        int unit = w / 30;
        if (w == 0 || h == 0) return;
        if (buffer == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(unit);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            bounds.set(unit / 2, unit / 2, w - unit / 2, h / 3 - unit / 2);
            // Angles run clockwise from 3 o'clock, so a sweep from 0 to 180 draws the lower half.
            // Its lowest point, h/3 - unit/2, is where the upper line starts.
            bufferCanvas.drawArc(bounds, 0, 180, false, strokePaint);
            bounds.set(unit / 2, h * 2 / 3 + unit / 2, w - unit / 2, h - unit / 2);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);

            //draw the vertical lines between the arcs and the center rings

            path.reset();
            // The lines stop at the outer ring, radius 4 units, and moveTo leaves a gap across the
            // rings. For example, w = 300 and h = 900 give unit = 10, lines from 295 to 410 and
            // from 490 to 605.
            path.moveTo(w / 2, h / 3 - unit / 2);
            path.lineTo(w / 2, h / 2 - unit * 4);
            path.moveTo(w / 2, h / 2 + unit * 4);
            path.lineTo(w / 2, h * 2 / 3 + unit / 2);
            bufferCanvas.drawPath(path, strokePaint);

            bufferCanvas.drawCircle(w / 2, h / 2, unit, strokePaint);
            bufferCanvas.drawCircle(w / 2, h / 2, unit * 4, strokePaint);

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
