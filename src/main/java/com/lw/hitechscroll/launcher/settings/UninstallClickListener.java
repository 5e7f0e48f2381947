/*
 * Starts the system uninstall flow for the app named by the second "##" segment, then records
 * IS_PACKAGE_ADDED_REMOVED as true in Launcher.prefs and hides the top panel if it is set.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;

class UninstallClickListener implements View.OnClickListener {

    final String[] packageInfo;
    final Context context;

    UninstallClickListener(String[] packageInfo, Context context) {
        this.packageInfo = packageInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // This reads index 1, so packageInfo needs at least two entries.
        Uri packageURI = Uri.parse("package:"+ packageInfo[1]);
        Intent uninstallIntent = null;
        if (Build.VERSION.SDK_INT >= 14) {
            uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI);
        }
        context.startActivity(uninstallIntent);
        // startActivity returns without waiting, so the flag is written whether or not the user
        // confirms the uninstall; apply() saves it asynchronously.
        Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        if (LauncherConstants.topPanel !=null)
            LauncherConstants.topPanel.setVisibility(View.GONE);
    }
}
