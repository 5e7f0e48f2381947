/*
 * A long press on the music icon replaces the top panel's first child with a list of music players
 * built from Launcher.audioApps and the preferences, then shows the panel.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.settings.MusicPlayerMenu;

class MusicIconLongClickListener implements View.OnLongClickListener {

    public boolean onLongClick(final View view) {
        final RelativeLayout musicPlayerList = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
        musicPlayerList.removeAllViews();
        musicPlayerList.addView(MusicPlayerMenu.createMusicPlayerList(Launcher.appContext, Launcher.prefs, Launcher.screenWidth, Launcher.audioApps, Launcher.themeColor, Launcher.fontFace));
        LauncherConstants.topPanel.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }

    final Launcher launcher;

    MusicIconLongClickListener(final Launcher launcher) {
        this.launcher = launcher;
    }
}
