package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The map card under the two sweeping lines: an outlined frame over a grid of thin lines. It is
 * drawn once into an offscreen bitmap and reused afterwards. colorHex is hex without the '#'.
 */
public class MapAnimationLayout extends RelativeLayout {

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap offscreenBitmap = null;
    Canvas offscreenCanvas = null;

    String colorHex;
    Paint strokePaint;

    public MapAnimationLayout(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer division. A width of 540 gives a grid step of 54 and a stroke of 54 / 20 = 2.
        int step = width / 10;

        // createBitmap throws on a zero dimension, so wait for a laid-out size.
        if ((width == 0) || (height == 0) || (step == 0))
            return;

        if (offscreenBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            offscreenCanvas = new Canvas(offscreenBitmap);

            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setStyle(Paint.Style.STROKE);
            // "4D" draws the grid at about 30 % alpha, the frame is solid.
            strokePaint.setStrokeWidth(1);
            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            for (int x = step; x < width; x += step) {
                offscreenCanvas.drawLine(x, 0, x, height, strokePaint);
            }
            for (int y = step; y < height; y += step) {
                offscreenCanvas.drawLine(0, y, width, y, strokePaint);
            }
            strokePaint.setStrokeWidth(step / 20);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            offscreenCanvas.drawRect(0, 0, width, height, strokePaint);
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
