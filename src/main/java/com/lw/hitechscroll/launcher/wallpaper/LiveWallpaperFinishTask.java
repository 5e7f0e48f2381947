/*
 * Delayed task that finishes the activity held by the apply listener that scheduled it.
 */
package com.lw.hitechscroll.launcher.wallpaper;

class LiveWallpaperFinishTask implements Runnable {
    final LiveWallpaperApplyListener owner;

    LiveWallpaperFinishTask(LiveWallpaperApplyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
