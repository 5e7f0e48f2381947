/*
 * Click handler for a row's lock text; it passes the clicked view, whose tag holds the row
 * position, to HiddenAppsAdapter.removeApp together with the bound position and label.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import android.view.View;

class RemoveAppLabelListener implements View.OnClickListener
{
    final HiddenAppsAdapter adapter;
    final int position;
    final String label;

    RemoveAppLabelListener(HiddenAppsAdapter adapter, int position, String label) {
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View vv) {
        adapter.removeApp(vv, position, label);
    }
}
