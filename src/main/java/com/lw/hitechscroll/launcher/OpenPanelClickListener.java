/*
 * Opens the settings dialog in the top panel. It may play a click sound, then replaces the panel's
 * first child with a new SettingsDialog built from the stored context, and shows the panel.
 */
package com.lw.hitechscroll.launcher;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.settings.SettingsDialog;

class OpenPanelClickListener implements View.OnClickListener {

    public void onClick(final View view) {
        // The play arguments are left volume 0.5, right volume 0.8, priority 1, loop 0 (play once)
        // and rate 1.0 (normal speed). Both conditions must hold, so nothing plays before the
        // sound has loaded.
        if ((LauncherConstants.soundEnabled) && (Launcher.soundLoaded))
            Launcher.soundPool.play(Launcher.staplerSoundId, 0.5f, 0.8f, 1, 0, 1.0f);
        final RelativeLayout dialogContainer = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
        dialogContainer.removeAllViews();
        dialogContainer.addView(SettingsDialog.createSettingsDialog(context, Launcher.screenWidth, Launcher.screenHeight, Launcher.prefs, Launcher.themeColor, Launcher.fontFace, Launcher.activity));
        LauncherConstants.topPanel.setVisibility(View.VISIBLE);
    }

    final Launcher launcher;

    final Context context;

    OpenPanelClickListener(final Launcher launcher, final Context context) {
        this.launcher = launcher;
        this.context = context;
    }
}
