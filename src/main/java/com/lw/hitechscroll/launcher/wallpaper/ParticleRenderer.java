package com.lw.hitechscroll.launcher.wallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lw.hitechscroll.launcher.LauncherUtils;

/**
 * Draws a set of particles on black, restarting finished ones at random.
 */
class ParticleRenderer {
    private String colorHex;//颜色
    private int particleCount = 15;//粒子数量
    private int width;//宽度
    private int height;//高度
    private transient ParticleSystem[] particles;//粒子系统
    public int gravity = 400;//重力
    private transient boolean initialized = false;//初始化

    /**
     * 构造函数
     *
     * @param colorHex 颜色
     * @param width   宽度
     * @param height  高度
     */
    ParticleRenderer(String colorHex, int width, int height) {
        this.colorHex = colorHex;
        this.width = width;
        this.height = height;
    }

    /**
     * 初始化粒子
     */
    private void initParticles() {
        // Builds particleCount particles at the centre, using the current gravity; this runs on
        // the first draw, so a gravity set before then applies.
        this.initialized = true;
        ParticleSystem[] arrParticle = new ParticleSystem[this.particleCount];
        for (int i = 0; i < this.particleCount; i++) {
            arrParticle[i] = new ParticleSystem(this.colorHex, this.width, this.height, this.gravity);
        }
        this.particles = arrParticle;
    }

    /**
     * 画粒子
     *
     * @param canvas  canvas
     * @param paint   画笔
     */
    void draw(Canvas canvas, Paint paint) {
        if (canvas != null) {
            // The background is cleared only when a canvas is given, but the particles are still
            // drawn.
            canvas.drawColor(Color.BLACK);
        }
        if (!this.initialized) {
            this.initParticles();
        }
        if (this.initialized) {
            boolean allDone = true;
            for (int i = 0; i < this.particleCount; i++) {
                allDone = allDone && this.particles[i].finished;
            }
            for (int i = 0; i < this.particleCount; i++) {
                // New random values are drawn for every particle each frame, whether or not that
                // particle restarts.
                int size = LauncherUtils.nextRandomInt(1000);
                int count = LauncherUtils.nextRandomInt(1000);
                int frameLimit = LauncherUtils.nextRandomInt(68);
                long seed = LauncherUtils.nextRandomInt(2000);
                ParticleSystem par = this.particles[i];
                // The bound is particleCount * 4, so 60 for 15 particles; a finished particle
                // restarts only when the draw is below 2.
                if (par.finished && LauncherUtils.nextRandomInt(this.particleCount * 4) < 2) {
                    par.start(size, count, frameLimit, seed);
                    par.reset();
                }
                if (this.initialized) {
                    par.draw(canvas, paint);
                }
            }
        }
    }
}
