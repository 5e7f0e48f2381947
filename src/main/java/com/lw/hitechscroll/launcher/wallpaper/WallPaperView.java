package com.lw.hitechscroll.launcher.wallpaper;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws wallpaper design 1 to 30 in the theme color. Designs 1 to 15 are still; 16 to 30 run the
 * particle effect of ParticleRenderer, advanced by WallpaperTimeListener's TimeAnimator while the
 * view is attached. The look of each design is a placeholder: one solid shape, whose kind and
 * place tell the thirty apart.
 */
public class WallPaperView extends View {

    /**
     * Sides of the shape for (design - 1) % 5: circle, triangle, square, diamond, hexagon.
     */
    private static final int[] SHAPE_SIDES = {0, 3, 4, 4, 6};
    /**
     * Angle of the first corner of each shape, in degrees.
     */
    private static final float[] SHAPE_TURN = {0, -90, 45, 0, 0};
    /**
     * Length of one particle step in ms.
     */
    private static final long FRAME_MS = 16;

    int design;
    String themeColor;
    /**
     * Size the design is laid out for; it is fitted to the view's own size when drawn.
     */
    private int designWidth;
    private int designHeight;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Particle effect of a live design, null for a still one.
     */
    ParticleRenderer renderer;
    /**
     * Runs while a live design is shown and the view is attached.
     */
    TimeAnimator animator;

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a design.
     *
     * @param design     wallpaper number, 1 to 15 still and 16 to 30 live
     * @param themeColor six hex digits without '#'
     * @param width      width the design is laid out for
     * @param height     height the design is laid out for
     * @param animate    whether a live design moves; false keeps it still
     */
    public void applyWallpaper(int design, String themeColor, int width, int height, boolean animate) {
        this.design = design;
        this.themeColor = themeColor;
        this.designWidth = width;
        this.designHeight = height;
        shapePaint.setColor(Color.parseColor("#40" + themeColor));
        renderer = design >= LiveWallpaperSetting.FIRST_DESIGN ? new ParticleRenderer(themeColor, width, height) : null;
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
        if (renderer != null && animate) {
            animator = new TimeAnimator();
            animator.setTimeListener(new WallpaperTimeListener(this));
            if (isAttachedToWindow()) {
                animator.start();
            }
        }
        invalidate();
    }

    /**
     * True while a live design is shown on screen; frames are skipped otherwise.
     */
    static boolean isAnimating(WallPaperView view) {
        return view.renderer != null && view.isShown();
    }

    /**
     * Each draw moves the particles one step; the steps of frames missed beyond that are run here
     * without drawing, so the effect keeps its pace.
     */
    static void advance(WallPaperView view, long deltaTime) {
        for (long t = FRAME_MS; t < deltaTime; t += FRAME_MS) {
            view.renderer.draw(null, view.particlePaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (themeColor == null) {
            return;
        }
        canvas.scale((float) getWidth() / designWidth, (float) getHeight() / designHeight);
        if (renderer != null) {
            renderer.draw(canvas, particlePaint);
        } else {
            canvas.drawColor(Color.BLACK);
        }
        // The shape sits in one of six cells, two across and three down.
        int place = (design - 1) / 5;
        float cx = designWidth * (2 * (place % 2) + 1) / 4f;
        float cy = designHeight * (2 * (place / 2) + 1) / 6f;
        float r = Math.min(designWidth / 4f, designHeight / 6f) * 0.8f;
        int kind = (design - 1) % 5;
        if (SHAPE_SIDES[kind] == 0) {
            canvas.drawCircle(cx, cy, r, shapePaint);
            return;
        }
        Path path = new Path();
        for (int i = 0; i < SHAPE_SIDES[kind]; i++) {
            double angle = Math.toRadians(SHAPE_TURN[kind] + 360.0 * i / SHAPE_SIDES[kind]);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, shapePaint);
    }
}
