package com.lw.hitechscroll.launcher.wallpaper;

/**
 * Finishes the owner's activity when the delayed post fires.
 */
class DelayedActivityFinishRunnable implements Runnable {
    final WallpaperConfirmClickListener owner;

    DelayedActivityFinishRunnable(WallpaperConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
