/*
 * Draws an open stroked outline along the bottom and right edges of the view, in a color given as
 * hex digits without the '#'. The outline is rendered once into an offscreen bitmap sized to the
 * view, and that bitmap is copied on each later onDraw. onSizeChanged recycles the bitmap so the
 * next draw rebuilds it at the new size.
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

public class BottomSlantView extends RelativeLayout {

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap offscreenBitmap = null;
    Canvas offscreenCanvas = null;

    String colorHex = null;
    RectF bounds;
    Paint strokePaint;
    Path path;

    public BottomSlantView(Context context, String colorHex) {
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
        // All geometry scales from delta. With width 300 and height 200, delta is 10 and the
        // stroke width is 10/4 = 2. The path then runs (0,200), (10,190), (250,190), (299,150),
        // (299,0).
        int delta = width / 30;

        // A zero-size view has nothing to draw, and createBitmap rejects zero dimensions.
        if((width == 0) || (height == 0))
            return;

        if (offscreenBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            offscreenCanvas = new Canvas(offscreenBitmap);

            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setStrokeWidth(delta / 4);
            strokePaint.setStyle(Paint.Style.FILL);
            // colorHex must be hex that Color.parseColor accepts after '#', such as RRGGBB or
            // AARRGGBB. Anything else throws IllegalArgumentException during drawing.
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(0, height);
            path.lineTo(delta, height - delta);
            path.lineTo(5 * width / 6, height - delta);
            path.lineTo(width - delta / 6 , height - width / 6);
            path.lineTo(width - delta / 6 , 0);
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
