package com.lw.hitechscroll.launcher;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class SnackbarDismissListener implements View.OnClickListener {
    private final Snackbar snackbar;

    SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Dismisses the snackbar given at construction when this view is clicked.
     */
    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
