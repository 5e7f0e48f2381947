/*
 * Toggles the start-side drawer of the shared Launcher.drawerLayout: it closes the drawer if it is
 * open and opens it otherwise.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;

import androidx.core.view.GravityCompat;

class DrawerToggleListener implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        if (Launcher.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            Launcher.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Launcher.drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
