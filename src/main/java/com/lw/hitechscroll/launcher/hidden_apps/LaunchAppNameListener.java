/*
 * Click handler for a hidden-app row's name text; it launches the entry at its bound position
 * through LauncherUtils.launchAppSpec, reading the adapter's list, context and typeface when
 * clicked.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import android.view.View;

import com.lw.hitechscroll.launcher.LauncherUtils;

class LaunchAppNameListener implements View.OnClickListener
{
    final HiddenAppsAdapter adapter;
    final int position;

    LaunchAppNameListener(HiddenAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View vv) {
        LauncherUtils.launchAppSpec(adapter.context, adapter.apps.get(position), adapter.typeface);
    }
}
