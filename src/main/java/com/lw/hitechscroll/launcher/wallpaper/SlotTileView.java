package com.lw.hitechscroll.launcher.wallpaper;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lw.hitechscroll.launcher.LauncherUtils;

/**
 * Chooser tile that shows one wallpaper design as a small screen. Its first child is the
 * WallPaperView; views added later, such as the number and the selection frame, lie above it.
 */
public class SlotTileView extends FrameLayout {

    final WallPaperView wallpaper;

    public SlotTileView(Context context) {
        super(context);
        wallpaper = new WallPaperView(context, null);
        addView(wallpaper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the design laid out for the whole screen and fitted to the tile.
     *
     * @param design     wallpaper number, 1 to 30
     * @param themeColor six hex digits without '#'
     */
    public void showWallpaper(int design, String themeColor) {
        Context context = getContext();
        wallpaper.applyWallpaper(design, themeColor, LauncherUtils.getScreenWidth(context),
                LauncherUtils.getScreenHeight(context), true);
    }
}
