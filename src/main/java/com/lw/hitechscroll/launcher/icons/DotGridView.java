package com.lw.hitechscroll.launcher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * Draws a frame with notched sides, four filled corner pieces and two columns of dots. Unlike the
 * other views, it paints straight onto the canvas on every call.
 */
public class DotGridView extends RelativeLayout {

    Path path;
    RectF dotBounds;
    Paint strokePaint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap buffer = null;
    Canvas bufferCanvas = null;

    String colorHex;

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
        // For example, w = 600 gives ua = 15. The ua/6 inset truncates to 0 when ua is below 6,
        // which puts the lines on the view's edge, where half of each stroke is clipped.
        int ua = w / 40;
        if (w == 0 || h == 0) return;

        //draw the formal frame line
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStrokeWidth(ua / 4);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline starts 2 ua down the left edge and runs clockwise. Between a quarter and
        // three quarters of the height, each side steps ua inward to form a recessed notch.
        path.reset();
        path.moveTo(ua / 6, ua * 2);
        path.lineTo(ua / 6, ua / 6);
        path.lineTo(w - ua / 6, ua / 6);
        path.lineTo(w - ua / 6, h / 4);
        path.lineTo(w - ua, h / 4 + ua);
        path.lineTo(w - ua, h / 4 + ua * 5 / 2);
        path.lineTo(w - ua, h * 3 / 4 - ua * 5 / 2);
        path.lineTo(w - ua, h * 3 / 4 - ua);
        path.lineTo(w - ua / 6, h * 3 / 4);
        path.lineTo(w - ua / 6, h - ua / 6);
        path.lineTo(ua / 6, h - ua / 6);
        path.lineTo(ua / 6, h * 3 / 4);
        path.lineTo(ua, h * 3 / 4 - ua);
        path.lineTo(ua, h * 3 / 4 - ua * 5 / 2);
        path.lineTo(ua, h / 4 + ua * 5 / 2);
        path.lineTo(ua, h / 4 + ua);
        path.lineTo(ua / 6, h / 4);
        path.lineTo(ua / 6, ua * 2);

        canvas.drawPath(path, strokePaint);

        //draw the top left-corner
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#80" + colorHex));
        path.reset();
        //top
        path.moveTo(ua / 6, ua / 6);
        // The corner sizes use w/6 on both axes, so the pieces stay square whatever h is. For
        // example, w = 600 and ua = 15 give an outer edge reaching 85 and an inner edge reaching
        // 70.
        path.lineTo(w / 6 - ua, ua / 6);
        path.lineTo(w / 6 - ua * 2, ua);
        path.lineTo(ua, ua);
        path.lineTo(ua, w / 6 - ua * 2);
        path.lineTo(ua / 6, w / 6 - ua);
        path.lineTo(ua / 6, ua / 6);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#80" + colorHex));

        //draw the top right-corner
        path.reset();
        path.moveTo(w - ua / 6, ua / 6);
        path.lineTo(w - w / 6 + ua, ua / 6);
        path.lineTo(w - w / 6 + ua * 2, ua);
        path.lineTo(w - ua, ua);
        path.lineTo(w - ua, w / 6 - ua * 2);
        path.lineTo(w - ua / 6, w / 6 - ua);
        path.lineTo(w - ua / 6, ua / 6);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#80" + colorHex));

        //draw the bottom right-corner
        path.reset();
        path.moveTo(w - ua / 6, h - ua / 6);
        path.lineTo(w - w / 6 + ua, h - ua / 6);
        path.lineTo(w - w / 6 + ua * 2, h - ua);
        path.lineTo(w - ua, h - ua);
        path.lineTo(w - ua, h - w / 6 + ua * 2);
        path.lineTo(w - ua / 6, h - w / 6 + ua);
        path.lineTo(w - ua / 6, h - ua / 6);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#80" + colorHex));

        //draw the bottom left-corner
        path.reset();
        path.moveTo(ua / 6, h - ua / 6);
        path.lineTo(ua / 6, h - w / 6 + ua);
        path.lineTo(ua, h - w / 6 + ua * 2);
        path.lineTo(ua, h - ua);
        path.lineTo(w / 6 - ua * 2, h - ua);
        path.lineTo(w / 6 - ua, h - ua / 6);
        path.lineTo(ua / 6, h - ua / 6);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(path, strokePaint);
        // The dots take the opaque color, since the last color set was "#" + colorHex.
        strokePaint.setStyle(Paint.Style.FILL);

        //draw the dots
        int dotRadius = ua / 4;
        canvas.drawCircle(ua / 2, h / 2 - ua, dotRadius, strokePaint);
        canvas.drawCircle(ua / 2, h / 2 - ua * 2, dotRadius, strokePaint);
        canvas.drawCircle(ua / 2, h / 2 + ua, dotRadius, strokePaint);
        canvas.drawCircle(ua / 2, h / 2 + ua * 2, dotRadius, strokePaint);
        canvas.drawCircle(w - ua / 2, h / 2 - ua, dotRadius, strokePaint);
        canvas.drawCircle(w - ua / 2, h / 2 - ua * 2, dotRadius, strokePaint);
        canvas.drawCircle(w - ua / 2, h / 2 + ua, dotRadius, strokePaint);
        canvas.drawCircle(w - ua / 2, h / 2 + ua * 2, dotRadius, strokePaint);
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
