/*
 * Opens the system details screen for the app named by the second "##" segment, or skips that when
 * the split gave fewer than two entries, then hides the shared top panel if one is set.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class AppInfoClickListener implements View.OnClickListener {

    final String[] packageInfo;
    final Context context;

    AppInfoClickListener(String[] packageInfo, Context context) {
        this.packageInfo = packageInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (packageInfo.length>1)
            AppActionMenu.openAppDetails(packageInfo[1], context);
        if (LauncherConstants.topPanel !=null)
            LauncherConstants.topPanel.setVisibility(View.GONE);
    }
}
