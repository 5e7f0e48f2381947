/*
 * Runnable that SimpleWallpaperApplyListener posts with a delay; when run, it finishes the
 * activity that listener holds.
 */
package com.lw.hitechscroll.launcher.wallpaper;

class SimpleWallpaperFinishTask implements Runnable {

    /**
     * 壁纸应用监听器
     */
    final SimpleWallpaperApplyListener owner;

    /**
     * 构造函数
     *
     * @param owner 壁纸应用监听器
     */
    SimpleWallpaperFinishTask(SimpleWallpaperApplyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
