package com.lw.hitechscroll.launcher.wallpaper;

/**
 * Finishes the listener's activity once the delayed apply step runs.
 */
class WallpaperFinishTask implements Runnable {

    /**
     * 壁纸应用监听器
     */
    final WallpaperApplyListener owner;

    /**
     * 构造函数
     *
     * @param owner 壁纸应用监听器
     */
    WallpaperFinishTask(WallpaperApplyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
