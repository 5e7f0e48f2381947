/*
 * Draws a bitmap clipped to an oval: a BitmapShader paints the bitmap's pixels, and draw fills an
 * oval over the current bounds with it. onBoundsChange keeps that oval rectangle in step with the
 * bounds. The paint setters forward alpha, dither, filtering and color filter to the one shared
 * Paint.
 */
package com.lw.hitechscroll.launcher.music;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable{

	private final Bitmap bitmap;
	private final RectF bounds;
	private final Paint paint;

	private final int bitmapWidth;
	private final int bitmapHeight;

	public CircleBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		bounds = new RectF();
		paint = new Paint();

		paint.setAntiAlias(true);
		paint.setDither(true);
		// The shader has no matrix, so bitmap pixels land one-to-one on canvas coordinates from
		// the origin, and CLAMP repeats the edge pixels wherever the oval reaches past the bitmap.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		bitmapWidth = this.bitmap.getWidth();
		bitmapHeight = this.bitmap.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawOval(bounds, paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmapHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmapWidth;
	}

	@Override
	public int getOpacity() {
		// Translucent because the area outside the oval is left undrawn.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		this.bounds.set(bounds);
	}

	@Override
	public void setAlpha(int alpha) {
		if (paint.getAlpha() != alpha) {
			paint.setAlpha(alpha);
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public void setDither(boolean dither) {
		paint.setDither(dither);
		invalidateSelf();
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		paint.setFilterBitmap(filter);
		invalidateSelf();
	}
}
