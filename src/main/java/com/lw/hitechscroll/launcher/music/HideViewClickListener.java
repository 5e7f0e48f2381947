/*
 * Hides the shared LauncherConstants.topPanel with GONE, so it also stops taking layout space.
 */
package com.lw.hitechscroll.launcher.music;

import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class HideViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LauncherConstants.topPanel.setVisibility( View.GONE );
    }
}
