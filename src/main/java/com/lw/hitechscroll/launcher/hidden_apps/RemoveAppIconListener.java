/*
 * Click handler for a row's lock icon; it passes the clicked view, whose tag holds the row
 * position, to HiddenAppsAdapter.removeApp together with the bound position and label.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import android.view.View;

class RemoveAppIconListener implements View.OnClickListener
{
    final HiddenAppsAdapter adapter;
    final int position;
    final String label;

    RemoveAppIconListener(HiddenAppsAdapter adapter, int position, String label) {
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View vv) {
        adapter.removeApp(vv, position, label);
    }
}
