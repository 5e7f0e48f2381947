/*
 * Filters the app list as the search text changes and toggles the close button and the side index.
 */
package com.lw.hitechscroll.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    private final Launcher launcher;

    SearchTextWatcher(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing override method
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs only once both the adapter and the app list exist. This step hides the
        // side index, but the branch below sets its final visibility.
        if (Launcher.appAdapter != null && Launcher.appInfos != null) {
            launcher.filterAppList(s.toString());
            Launcher.sideIndexLayout.setVisibility(View.GONE);
        }

        // Empty text shows the index and hides the close button. Any other text, and a null
        // sequence, does the reverse.
        if (s != null && s.toString().isEmpty()) {
            Launcher.closeButton.setVisibility(View.GONE);
            Launcher.sideIndexLayout.setVisibility(View.VISIBLE);
        } else {
            Launcher.closeButton.setVisibility(View.VISIBLE);
            Launcher.sideIndexLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        //do nothing override method
    }
}
