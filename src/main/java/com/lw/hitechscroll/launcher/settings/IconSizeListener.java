/*
 * Drives the icon-size slider in two stages: while the thumb moves, only the settings preview is
 * redrawn; when the touch ends, the percentage is saved and the launcher page is rebuilt. The
 * static IconSizeMenu.iconSizeValue carries the latest progress from the first stage to the
 * second.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.R;

/** Updates the icon-size preview and applies launcher tiles when slider tracking stops. */
class IconSizeListener implements SeekBar.OnSeekBarChangeListener {
    final Context context;
    final LinearLayout layout;
    final int iconSize;
    final int screenMargin;
    final String themeColor;
    final SharedPreferences preferences;

    IconSizeListener(Context context, LinearLayout layout, int iconSize, int screenMargin, String themeColor, SharedPreferences preferences) {
        this.context = context;
        this.layout = layout;
        this.iconSize = iconSize;
        this.screenMargin = screenMargin;
        this.themeColor = themeColor;
        this.preferences = preferences;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a percent and stored in shared state first. For example, progress 75
        // makes the label read the icon_size string followed by " 75%".
        IconSizeMenu.iconSizeValue = progress;
        IconSizeMenu.iconSizeLabel.setText(context.getResources().getString(R.string.icon_size) + " " +
                IconSizeMenu.iconSizeValue + "%");
        // The preview is the layout's second child. Removing it and adding the new one at index 1
        // swaps it in place, and if that slot is empty nothing is rebuilt.
        if (layout != null && layout.getChildAt(1) != null) {
            layout.removeViewAt(1);
            layout.addView(IconSizeMenu.createIconPreview(context, iconSize, screenMargin, themeColor, IconSizeMenu.iconSizeValue), 1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saved only here, once per drag rather than on every progress step; apply() writes in the
        // background.
        preferences.edit().putInt(LauncherConstants.iconSizeKey, IconSizeMenu.iconSizeValue).apply();
        // Children 1 to 3 of the page are each re-added at the index they came from, so their
        // order holds; a missing page or child skips only that step.
        if (Launcher.pageLayout != null && Launcher.pageLayout.getChildAt(1) != null) {
            Launcher.pageLayout.removeViewAt(1);
            Launcher.pageLayout.addView(Launcher.createLeftTileGroup(context), 1);
        }
        if (Launcher.pageLayout != null && Launcher.pageLayout.getChildAt(2)  != null) {
            Launcher.pageLayout.removeViewAt(2);
            Launcher.pageLayout.addView(Launcher.createRightTileGroup(context), 2);
        }
        if (Launcher.pageLayout != null && Launcher.pageLayout.getChildAt(3) != null) {
            Launcher.pageLayout.removeViewAt(3);
            Launcher.pageLayout.addView(Launcher.createBottomBar(context), 3);
        }
    }
}
