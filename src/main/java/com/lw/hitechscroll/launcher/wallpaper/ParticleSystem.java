/*
 * Draws one burst of particles from a random origin, one animation frame per draw call. start
 * seeds per-particle velocities and picks the origin, and reset rewinds the frame counter and
 * clears finished. Each draw then plots the particles at time frame/100 along a path bent by
 * gravity. After frameLimit frames, the next call sets finished, and draw does nothing until reset
 * is called again.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lw.hitechscroll.launcher.LauncherUtils;

import java.util.Random;

class ParticleSystem {
    private float frameLimit;
    private float frame;
    private float startX;
    private float startY;
    private float width;
    private float height;
    private float gravity;
    private float[] dxs;
    private float[] dys;
    private String colorHex;
    private int particleCount;

    /**
     * Starts true, so draw paints nothing until reset has been called.
     */
    boolean finished = true;

    ParticleSystem(String colorHex, int width, int height, int gravity) {
        this.colorHex = colorHex;
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }

    public void start(int size, int particleCount, int frameLimit, long seed) {
        // Arrays hold 20 more entries than requested, but draw reads only the first quarter of
        // them; for example, a request of 40 gives 60 entries, and 15 of them are drawn.
        this.particleCount = particleCount + 20;
        this.frameLimit = frameLimit;
        Random rand = new Random(seed);
        dxs = new float[this.particleCount];
        dys = new float[this.particleCount];
        // The origin comes from LauncherUtils rather than the seeded generator, so a repeated seed
        // repeats the velocities but not necessarily the origin.
        startX = LauncherUtils.nextRandomInt((int) width);
        startY = LauncherUtils.nextRandomInt((int) height);

        // Random initial horizontal and vertical velocity per particle
        float dx, dy;
        for (int i = 0; i < this.particleCount; i++) {
            dx = rand.nextFloat() + (rand.nextFloat() / 2);
            // dx lies in [0, 1.5), and the subtracted term is size or size/2; with size 10 this
            // gives a horizontal speed in [-10, 15).
            dxs[i] = dx * size - ((float) size / (rand.nextInt(2) + 1));
            dy = rand.nextFloat() + (rand.nextFloat() / 2);
            // With size 10, dy*size*7/8 lies in [0, 13.125), and the offset is 10/4 down to 10/8,
            // so particles mostly rise.
            dys[i] = ((dy * size) * 7 / 8) - ((float) size / (rand.nextInt(5) + 4));
        }
    }

    public void reset() {
        this.frame = 0;
        this.finished = false;
    }

    void draw(Canvas canvas, Paint paint) {
        if (finished)
            return;
        if (frame < frameLimit) {
            // The "#40" prefix sets alpha to 0x40, about 25% opacity, and expects colorHex to be
            // six hex digits for parseColor to accept it.
            paint.setColor(Color.parseColor("#40" + colorHex));
            float partialSize = 2;
            float dx, dy;
            double partialFrame;
            // Ballistic path: linear drift with a gravity term pulling the particle down over time
            for (int i = 0; i < (particleCount / 4); i++) {
                // The position is velocity times t minus gravity times t squared; for example, at
                // frame 50 (t = 0.5) with dys 10 and gravity 20, the result is dy = 5 - 5 = 0.
                partialFrame = (frame / 100.0);
                dx = (int) (dxs[i] * partialFrame);
                dy = (int) (dys[i] * partialFrame - gravity * partialFrame * partialFrame);
                // A null canvas skips painting, but the frame still advances.
                if (canvas != null)
                    canvas.drawCircle(startX + dx, startY - dy, partialSize, paint);
            }
            frame += 1;
        } else
            finished = true;
    }
}
