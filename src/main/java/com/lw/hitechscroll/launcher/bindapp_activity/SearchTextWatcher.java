/*
 * On each edit of the search box, jumps the list to the section of the first typed character and
 * shows the clear button only while there is text.
 */
package com.lw.hitechscroll.launcher.bindapp_activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final BindAppActivity activity;

SearchTextWatcher(BindAppActivity activity) {
		this.activity = activity;
}


public void afterTextChanged(Editable s) {
}

public void beforeTextChanged(CharSequence s, int start, int count, int after) {
}

public void onTextChanged(CharSequence s, int start, int before, int count) {
	if (BindAppActivity.sectionPositions != null && s != null) {
		BindAppActivity.jumpToLetter(s.toString());
	}
	// Null text falls to the else branch, so the button is shown.
	if (s != null && s.toString().isEmpty()) {
		BindAppActivity.closeButton.setVisibility(View.GONE);
	} else {
		BindAppActivity.closeButton.setVisibility(View.VISIBLE);
	}

}
}
