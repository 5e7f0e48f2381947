/*
 * Hides the side index whenever the list's scroll state changes. On every scroll callback it also
 * resets the app list background to a fully transparent color.
 */
package com.lw.hitechscroll.launcher;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    private final Launcher launcher;
    ListScrollListener(Launcher launcher) {
        this.launcher =  launcher;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(Launcher.sideIndexParent!=null )
            Launcher.sideIndexParent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // "#00000000" has an alpha of 0, so the background becomes fully transparent.
        Launcher.appListView.setBackgroundColor(Color.parseColor("#00000000"));
    }
}
