/*
 * Click handler that hides the shared bottom panel with GONE, which also takes it out of layout,
 * whatever view was clicked.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;

class HideBottomPanelListener implements View.OnClickListener {

    public void onClick(final View view) {
        LauncherConstants.bottomPanel.setVisibility(View.GONE);
    }

    final Launcher launcher;

    HideBottomPanelListener(final Launcher launcher) {
        this.launcher = launcher;
    }
}
