/*
 * On a long press in the app list, shows an action menu for that item in the top panel and closes
 * the start drawer if it is open. AppActionMenu builds the menu from the item's name tag and
 * launch-spec tag.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;

import com.lw.hitechscroll.launcher.settings.AppActionMenu;

class AppItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final Launcher launcher;

    AppItemLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The menu appears only when this preference is stored as false. If the key is absent it
        // counts as true, and nothing is shown.
        boolean isAgreeOnTerms = Launcher.prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true);
        if (!isAgreeOnTerms) {
            RelativeLayout topSubPannel = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
            topSubPannel.removeAllViews();
            RelativeLayout appMenuRow = AppActionMenu.createAppMenu(Launcher.appContext, Launcher.screenWidth, String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)), String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)), Launcher.fontFace);
            topSubPannel.addView(appMenuRow);

            LauncherConstants.topPanel.setVisibility(View.VISIBLE);
            if (Launcher.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                Launcher.drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
        // The long press is always consumed, whether or not the menu was shown.
        return true;
    }
}
