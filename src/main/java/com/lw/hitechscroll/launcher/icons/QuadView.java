package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Outlined quadrilateral whose left edge slants in towards the bottom. It is drawn once into an
 * offscreen bitmap and reused afterwards. colorHex is hex without the '#'.
 */
public class QuadView extends RelativeLayout {

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap offscreenBitmap = null;
    Canvas offscreenCanvas = null;

    String colorHex;
    Paint strokePaint;
    Path path;

    public QuadView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer division. A width of 300 gives delta 10 and a stroke of 10 / 4 = 2.
        int delta = width / 30;

        // createBitmap throws on a zero dimension, so wait for a laid-out size.
        if ((width == 0) || (height == 0))
            return;

        if (offscreenBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            offscreenCanvas = new Canvas(offscreenBitmap);

            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            path.reset();
            // Width 300, height 200: (10,10) (290,10) (290,190) (60,190).
            path.moveTo(delta, delta);
            path.lineTo(width - delta, delta);
            path.lineTo(width - delta, height - delta);
            path.lineTo(width / 5, height - delta);
            path.close();
            // "1A" gives a fill at about 10 % alpha under a solid outline.
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#1A" + colorHex));
            offscreenCanvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(delta / 4);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            offscreenCanvas.drawPath(path, strokePaint);
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drop the cache so the next onDraw rebuilds it at the new size.
        if (offscreenBitmap != null) {
            offscreenBitmap.recycle();
            offscreenBitmap = null;
        }
    }
}
