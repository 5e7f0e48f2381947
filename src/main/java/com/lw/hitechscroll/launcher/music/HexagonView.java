/*
 * Fills a panel-shaped outline with colorHex at half alpha. The shape is drawn once into an
 * offscreen bitmap, and that bitmap is copied on each redraw. onSizeChanged drops the cached
 * bitmap, so the next onDraw rebuilds the shape at the new size. The outline is a rectangle inset
 * by half a unit with cut corners, and both side edges step inward by another half unit across the
 * middle third of the height.
 */
package com.lw.hitechscroll.launcher.music;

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

public class HexagonView extends RelativeLayout {
    String colorHex = "00FF00";
    Paint fillPaint ;
    Path hexPath ;
    RectF bounds ;
    Bitmap cacheBitmap = null ;
    Canvas cacheCanvas = null ;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public HexagonView(Context context, String colorHex ){
        super(context);
        this.colorHex = colorHex ;
        bounds = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hexPath = new Path();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasWidth = getWidth() ;
        int canvasHeight = getHeight();
        if( canvasWidth != 0 && canvasHeight != 0 ){

            // The inset unit. For a 400x300 view, unit = 10 and unit/2 = 5, using integer division.
            int unit = canvasWidth / 40 ;

            if( cacheBitmap == null ){
                setLayerType(View.LAYER_TYPE_SOFTWARE , null);
                cacheBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                fillPaint.setStrokeWidth(unit / 4);
                fillPaint.setStyle(Paint.Style.FILL);
                // Prefixing #80 to the six-digit colour gives roughly 50% alpha in #AARRGGBB form;
                // a malformed colorHex makes parseColor throw.
                fillPaint.setColor(Color.parseColor("#80" + colorHex));

                // For 400x300 the path runs (10,5), (390,5), (395,10), down to (395,100), in to
                // (390,105) and (390,195), and back out at (395,200) to (395,290). It then mirrors
                // along the bottom and left edges and closes at (10,5).
                hexPath.reset();
                hexPath.moveTo(unit, unit / 2 );
                hexPath.lineTo(canvasWidth - unit, unit / 2);
                hexPath.lineTo(canvasWidth - unit / 2,unit);
                hexPath.lineTo(canvasWidth - unit / 2, canvasHeight / 3);
                hexPath.lineTo(canvasWidth - unit, unit / 2 + canvasHeight / 3 );
                hexPath.lineTo(canvasWidth - unit, 2*canvasHeight/3 - unit / 2 );
                hexPath.lineTo( canvasWidth - unit / 2 , 2*canvasHeight/3);
                hexPath.lineTo(canvasWidth - unit / 2 , canvasHeight - unit);
                hexPath.lineTo(canvasWidth - unit , canvasHeight - unit / 2);
                hexPath.lineTo(unit, canvasHeight - unit / 2);
                hexPath.lineTo(unit / 2 , canvasHeight - unit);
                hexPath.lineTo(unit / 2, 2*canvasHeight/3);
                hexPath.lineTo(unit, 2*canvasHeight/3 - unit / 2);
                hexPath.lineTo(unit, unit / 2 + canvasHeight / 3);
                hexPath.lineTo(unit/2, canvasHeight / 3);
                hexPath.lineTo(unit/2, unit );
                hexPath.lineTo(unit, unit / 2);
                cacheCanvas.drawPath(hexPath, fillPaint);
                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            }
            else {
                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old bitmap's pixels, and nulling the field makes the next onDraw
        // take the rebuild branch.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }
}
