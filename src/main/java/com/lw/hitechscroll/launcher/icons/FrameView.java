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
 * Draws a chamfered panel with a translucent fill, a solid outline and two corner accents. It is
 * rendered into a bitmap and reused until the size changes.
 */
public class FrameView extends RelativeLayout {

    Path path;
    RectF bounds;
    Paint fillPaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    String colorHex;

    public FrameView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;

        bounds = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // For example, w = 400 gives unit = 10. Widths under 40 give unit = 0, which collapses
        // every chamfer and inset to zero.
        int unit = w / 40;
        if (w == 0 || h == 0) return;
        if (buffer == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(this.buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The width is truncated: unit = 10 gives a stroke width of 2.
            fillPaint.setStrokeWidth(unit / 4);
            fillPaint.setStyle(Paint.Style.FILL);
            // The "4D" alpha prefix (77/255) makes the fill about 30% opaque. colorHex must be
            // exactly six hex digits here, so that the result is a valid eight-digit color.
            fillPaint.setColor(Color.parseColor("#4D" + colorHex));
            path.reset();
            // The outline starts on the top-left chamfer and runs clockwise. It cuts the top-left
            // and bottom-right corners by 3 units. The points at unit and h/3 lie on the straight
            // right edge.
            path.moveTo(unit * 3, unit / 2);
            path.lineTo(w - unit / 2, unit / 2);
            path.lineTo(w - unit / 2, unit);
            path.lineTo(w - unit / 2, h / 3);
            path.lineTo(w - unit / 2, h - unit * 3);
            path.lineTo(w - unit * 3, h - unit / 2);
            path.lineTo(unit / 2, h - unit / 2);
            path.lineTo(unit / 2, unit * 3);
            path.lineTo(unit * 3, unit / 2);
            bufferCanvas.drawPath(path, fillPaint);
            // The same path is stroked in the opaque color on top of the fill.
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(Color.parseColor("#" + colorHex));
            bufferCanvas.drawPath(path, fillPaint);

            path.reset();
            // This accent sits inside the top-right corner: it runs from three quarters of the
            // width across to unit from the edge, then 2 units down.
            path.moveTo(w - w / 4, unit);
            path.lineTo(w - unit, unit);
            path.lineTo(w - unit, unit * 3);
            bufferCanvas.drawPath(path, fillPaint);

            path.reset();
            // This is the mirrored accent in the bottom-left corner.
            path.moveTo(w / 4, h - unit);
            path.lineTo(unit, h - unit);
            path.lineTo(unit, h - unit * 3);
            bufferCanvas.drawPath(path, fillPaint);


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
