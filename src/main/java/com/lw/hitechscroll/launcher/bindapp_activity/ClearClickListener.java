/*
 * Clears the search box and hides its clear button; the text watcher then returns the list to the
 * top.
 */
package com.lw.hitechscroll.launcher.bindapp_activity;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final BindAppActivity activity;
	ClearClickListener(BindAppActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		BindAppActivity.closeButton.setVisibility(View.GONE);
		BindAppActivity.searchEdit.setText("");

	}
}
