/*
 * Reacts to list scrolling: every scroll callback sets the list background to transparent, and any
 * change of scroll state hides the side-index letter bubble that the activity's onTouchEvent
 * shows.
 */
package com.lw.hitechscroll.launcher.bindapp_activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener{
	final BindAppActivity activity;
	ListScrollListener(BindAppActivity activity){
		this.activity = activity;
	}
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		activity.getListView().setBackgroundColor(Color.parseColor("#00000000"));
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (BindAppActivity.sideIndexLayout != null)
			BindAppActivity.sideIndexLayout.setVisibility(View.INVISIBLE);

	}
}
