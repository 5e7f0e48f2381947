/*
 * On a long press, fills the top panel's first child with a music-player chooser built from
 * Launcher.audioApps and prefs, then makes the panel visible.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.settings.MusicPlayerMenu;

class MusicLabelLongClickListener implements View.OnLongClickListener {


    final Launcher launcher;

    MusicLabelLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean onLongClick(View v) {
        RelativeLayout musicPlayerLayout = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
        musicPlayerLayout.removeAllViews();
        musicPlayerLayout.addView(MusicPlayerMenu.createMusicPlayerList(Launcher.appContext, Launcher.prefs, Launcher.screenWidth, Launcher.audioApps, Launcher.themeColor, Launcher.fontFace));
        LauncherConstants.topPanel.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the view's click listener does not also fire.
        return true;
    }
}
