/*
 * Draws a frame outline whose left and right sides step inward around the middle, four chamfered
 * corner pieces filled with a half-transparent tint and outlined in the solid color, and a column
 * of four dots near each side edge. Everything is painted straight onto the view's canvas on every
 * onDraw, sized from unit = w/40 and from h. One Path and one Paint are reused for every shape, so
 * each shape depends on the style and color left by the steps before it.
 */
package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class DotGridView extends RelativeLayout {

    Path path;
    RectF dotBounds;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    String colorHex;

    /**
     * colorHex must be six hex digits, because onDraw parses it both as "#" + colorHex and with an
     * "80" alpha prefix; Color.parseColor throws on a bad string at draw time, not here.
     */
    public DotGridView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;

        dotBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // For example, w = 600 gives unit = 15. The unit/6 inset truncates to 0 when unit is below
        // 6, which puts the lines on the view's edge, where half of each stroke is clipped.
        int unit = w / 40;
        if (w == 0 || h == 0) return;

        //draw the formal frame line
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        // The width is truncated: unit = 15 gives a stroke width of 3.
        strokePaint.setStrokeWidth(unit / 4);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline starts 2 units down the left edge and runs clockwise. Between a quarter and
        // three quarters of the height, each side steps unit inward to form a recessed notch.
        path.reset();
        path.moveTo(unit / 6, unit * 2);
        path.lineTo(unit / 6, unit / 6);
        path.lineTo(w - unit / 6, unit / 6);
        path.lineTo(w - unit / 6, h / 4);
        // With w = 600, h = 900 and unit = 15, the right side runs from (598, 225) diagonally to
        // (585, 240), straight down to (585, 660) and back out to (598, 675). The points at 5/2
        // units lie on that straight stretch and add no bend.
        path.lineTo(w - unit, h / 4 + unit);
        path.lineTo(w - unit, h / 4 + unit * 5 / 2);
        path.lineTo(w - unit, h * 3 / 4 - unit * 5 / 2);
        path.lineTo(w - unit, h * 3 / 4 - unit);
        path.lineTo(w - unit / 6, h * 3 / 4);
        path.lineTo(w - unit / 6, h - unit / 6);
        path.lineTo(unit / 6, h - unit / 6);
        path.lineTo(unit / 6, h * 3 / 4);
        path.lineTo(unit, h * 3 / 4 - unit);
        path.lineTo(unit, h * 3 / 4 - unit * 5 / 2);
        path.lineTo(unit, h / 4 + unit * 5 / 2);
        path.lineTo(unit, h / 4 + unit);
        path.lineTo(unit / 6, h / 4);
        path.lineTo(unit / 6, unit * 2);

        // No bitmap is used here, so the outline and every later shape are rebuilt on each onDraw.
        canvas.drawPath(path, strokePaint);

        //draw the top left-corner
        strokePaint.setStyle(Paint.Style.FILL);
        // The "80" prefix becomes the alpha byte of an ARGB color, about half opacity.
        strokePaint.setColor(Color.parseColor("#80" + colorHex));
        path.reset();
        //top
        path.moveTo(unit / 6, unit / 6);
        // The corner sizes use w/6 on both axes, so the pieces stay square whatever h is. For
        // example, w = 600 and unit = 15 give an outer edge reaching 85 and an inner edge reaching
        // 70.
        path.lineTo(w / 6 - unit, unit / 6);
        path.lineTo(w / 6 - unit * 2, unit);
        path.lineTo(unit, unit);
        path.lineTo(unit, w / 6 - unit * 2);
        path.lineTo(unit / 6, w / 6 - unit);
        path.lineTo(unit / 6, unit / 6);
        canvas.drawPath(path, strokePaint);
        // The same path is stroked over its fill in the solid color, then FILL and the tint are
        // restored, because the next corner fills first.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#80" + colorHex));

        //draw the top right-corner
        path.reset();
        path.moveTo(w - unit / 6, unit / 6);
        // This piece mirrors the top-left one across the vertical center, so each x becomes w - x:
        // with w = 600 and unit = 15 the outer edge ends at 515 and the inner edge at 530.
        path.lineTo(w - w / 6 + unit, unit / 6);
        path.lineTo(w - w / 6 + unit * 2, unit);
        path.lineTo(w - unit, unit);
        path.lineTo(w - unit, w / 6 - unit * 2);
        path.lineTo(w - unit / 6, w / 6 - unit);
        path.lineTo(w - unit / 6, unit / 6);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#80" + colorHex));

        //draw the bottom right-corner
        path.reset();
        // This piece is mirrored in both axes, and its vertical reach still uses w/6 rather than
        // h, so it matches the top pieces.
        path.moveTo(w - unit / 6, h - unit / 6);
        path.lineTo(w - w / 6 + unit, h - unit / 6);
        path.lineTo(w - w / 6 + unit * 2, h - unit);
        path.lineTo(w - unit, h - unit);
        path.lineTo(w - unit, h - w / 6 + unit * 2);
        path.lineTo(w - unit / 6, h - w / 6 + unit);
        path.lineTo(w - unit / 6, h - unit / 6);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#80" + colorHex));

        //draw the bottom left-corner
        path.reset();
        path.moveTo(unit / 6, h - unit / 6);
        path.lineTo(unit / 6, h - w / 6 + unit);
        path.lineTo(unit, h - w / 6 + unit * 2);
        path.lineTo(unit, h - unit);
        path.lineTo(w / 6 - unit * 2, h - unit);
        path.lineTo(w / 6 - unit, h - unit / 6);
        path.lineTo(unit / 6, h - unit / 6);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        // The color is left solid here, so the dots below are opaque rather than tinted.
        strokePaint.setStyle(Paint.Style.FILL);

        //draw the dots
        int dotRadius = unit / 4;
        // Four dots per side sit 1 and 2 units above and below h/2 and leave the center clear. For
        // unit = 15 they are at y = h/2 ± 15 and ± 30 with radius 3, at x = 7 and w - 7.
        canvas.drawCircle(unit / 2, h / 2 - unit, dotRadius, strokePaint);
        canvas.drawCircle(unit / 2, h / 2 - unit * 2, dotRadius, strokePaint);
        canvas.drawCircle(unit / 2, h / 2 + unit, dotRadius, strokePaint);
        canvas.drawCircle(unit / 2, h / 2 + unit * 2, dotRadius, strokePaint);
        canvas.drawCircle(w - unit / 2, h / 2 - unit, dotRadius, strokePaint);
        canvas.drawCircle(w - unit / 2, h / 2 - unit * 2, dotRadius, strokePaint);
        canvas.drawCircle(w - unit / 2, h / 2 + unit, dotRadius, strokePaint);
        canvas.drawCircle(w - unit / 2, h / 2 + unit * 2, dotRadius, strokePaint);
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
