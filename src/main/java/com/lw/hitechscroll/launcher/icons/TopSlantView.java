/*
 * Draws an open stroked outline in a color given as hex digits without '#'. It starts at the
 * top-left corner, runs along the top, steps down partway across, then descends the right edge to
 * the bottom. The path is drawn once into an offscreen bitmap matching the view size, and that
 * bitmap is reused on later draws until onSizeChanged recycles it.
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

public class TopSlantView extends RelativeLayout {

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap offscreenBitmap = null;
    Canvas offscreenCanvas = null;

    String colorHex = null;
    RectF bounds;
    Paint strokePaint;
    Path path;

    public TopSlantView(Context context, String colorHex) {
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
        // With width 300 and height 220, delta is 10 and the step sits at 3*220/11 = 60. The
        // points are (0,0), (10,10), (150,10), (180,60), (290,60), (299,70), (299,220), with a
        // 2-pixel stroke.
        int delta = width / 30;

        if ((width == 0) || (height == 0))
            return;

        if (offscreenBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            offscreenCanvas = new Canvas(offscreenBitmap);

            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setStrokeWidth(delta / 4);
            strokePaint.setStyle(Paint.Style.FILL);
            // colorHex must parse after '#' as RRGGBB or AARRGGBB, or Color.parseColor throws
            // while drawing.
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(delta, delta);
            path.lineTo(width / 2, delta);
            path.lineTo(width / 2 + 3 * delta, 3 * height / 11);
            path.lineTo(width - delta, 3 * height / 11);
            path.lineTo(width - delta / 6, 3 * height / 11 + delta);
            path.lineTo(width - delta / 6, height);
            offscreenCanvas.drawPath(path, strokePaint);
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the pixels now, and nulling the field is what makes onDraw rebuild the
        // bitmap at the new size.
        if (offscreenBitmap !=  null) {
            offscreenBitmap.recycle();
            offscreenBitmap = null;
        }
    }

}
