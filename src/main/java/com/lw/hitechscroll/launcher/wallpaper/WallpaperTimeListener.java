package com.lw.hitechscroll.launcher.wallpaper;

import android.animation.TimeAnimator;

/**
 * Drives per-frame updates of a WallPaperView.
 */
class WallpaperTimeListener implements TimeAnimator.TimeListener {
    /**
     * WallPaperView
     */
    final WallPaperView view;

    /**
     * 构造函数
     *
     * @param view WallPaperView
     */
    WallpaperTimeListener(WallPaperView view) {
        this.view = view;
    }

    /**
     * 更新时间
     *
     * @param animation   TimeAnimator
     * @param totalTime   总时间
     * @param deltaTime   增量时间
     */
    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        // While not animating, frames are skipped with no redraw; otherwise the view advances by
        // deltaTime ms and is invalidated.
        if (!WallPaperView.isAnimating(view))
            return;
        WallPaperView.advance(view, deltaTime);
        view.invalidate();
    }
}
