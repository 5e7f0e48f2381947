/*
 * Clears the search field and hides its close button. Setting empty text also fires
 * SearchTextWatcher.onTextChanged, which hides the close button again and shows the side index.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    private final Launcher launcher;

    ClearSearchClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Launcher.closeButton.setVisibility(View.GONE);
        Launcher.searchField.setText("");
    }
}
