package com.lw.hitechscroll.launcher.wallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lw.hitechscroll.launcher.LauncherUtils;

/**
 * Draws a set of particles on black, restarting finished ones at random.
 */
class ParticleRenderer {
    private String label;//文本
    private int particleCount = 15;//粒子数量
    private int centerX;//中心x轴坐标
    private int centerY;//中心y轴坐标
    private transient ParticleSystem[] particles;//粒子系统
    public int duration = 400;//持续时间
    private transient boolean initialized = false;//初始化

    /**
     * 构造函数
     *
     * @param label   文本
     * @param centerX 中心x轴坐标
     * @param centerY 中心y轴坐标
     */
    ParticleRenderer(String label, int centerX, int centerY) {
        this.label = label;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * 初始化粒子
     */
    private void initParticles() {
        // Builds particleCount particles at the centre, using the current duration; this runs on
        // the first draw, so a duration set before then applies.
        this.initialized = true;
        ParticleSystem[] arrParticle = new ParticleSystem[this.particleCount];
        for (int i = 0; i < this.particleCount; i++) {
            ParticleSystem p = new ParticleSystem(this.label, this.centerX, this.centerY, this.duration);
            arrParticle[i] = p;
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
                int x = LauncherUtils.nextRandomInt(1000);
                int y = LauncherUtils.nextRandomInt(1000);
                int vel = LauncherUtils.nextRandomInt(68);
                long start_delay = LauncherUtils.nextRandomInt(2000);
                ParticleSystem par = this.particles[i];
                // The bound is particleCount * 4, so 60 for 15 particles; a finished particle
                // restarts only when the draw is below 2.
                if (par.finished && LauncherUtils.nextRandomInt(this.particleCount * 4) < 2) {
                    par.start(x, y, vel, start_delay);
                    par.reset();
                }
                if (this.initialized) {
                    par.draw(canvas, paint);
                }
            }
        }
    }
}
