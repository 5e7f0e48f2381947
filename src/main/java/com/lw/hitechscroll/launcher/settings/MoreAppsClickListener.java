/*
 * Handles a click by opening a store search through a market URI, then hiding the shared static
 * top panel when one is set.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

/**
 * Opens the maker's listing in the store and hides the top panel.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final Context context;

    MoreAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception, such as no app handling the market scheme, is swallowed so the panel
            // below still gets hidden.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:vendor.example")));
        } catch (Exception ignored) {
        }
        // Skipped when the shared panel is null.
        if (LauncherConstants.topPanel != null) {
            LauncherConstants.topPanel.setVisibility(View.GONE);
        }
    }
}
