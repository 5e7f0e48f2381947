/*
 * Click handler that hides the shared top panel with GONE, whichever view was clicked.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;

class HideTopPanelListener implements View.OnClickListener {

    public void onClick(final View view) {
        LauncherConstants.topPanel.setVisibility(View.GONE);
    }

    final Launcher launcher;

    HideTopPanelListener(final Launcher launcher) {
        this.launcher = launcher;
    }
}
