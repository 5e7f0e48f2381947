/*
 * Launches the app for a tapped list item. The launch spec string comes from the item view's
 * ACTIVITY_AND_PKG_STR_TAG tag and is passed to LauncherUtils.launchAppSpec.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    private final Launcher launcher;

    AppItemClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherUtils.launchAppSpec(Launcher.appContext, String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)), Launcher.fontFace);
    }
}
