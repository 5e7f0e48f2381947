package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.lw.hitechscroll.launcher.hidden_apps.PasswordLayoutBuilder;

class HiddenAppsOptionsListener implements View.OnClickListener {
    final HiddenAppsActivity hiddenActivity;
    final Context ctx;
    final int screenWidth;
    final SharedPreferences prefs;

    HiddenAppsOptionsListener(HiddenAppsActivity activity, Context context, int width, SharedPreferences preferences) {
        hiddenActivity = activity;
        ctx = context;
        screenWidth = width;
        prefs = preferences;
    }

    /**
     * Each click builds a new password layout in place of the previous one in dialogBack. On a
     * 1080-wide screen it is placed at x 540, y 180.
     */
    @Override
    public void onClick(View v) {
        LinearLayout layout = PasswordLayoutBuilder.buildPasswordLayout(ctx, screenWidth, prefs, HiddenAppsActivity.typeface);
        layout.setX(screenWidth / 2);
        layout.setY(screenWidth / 6);

        HiddenAppsActivity.dialogBack.removeAllViews();
        HiddenAppsActivity.dialogBack.addView(layout);
        HiddenAppsActivity.dialogBack.setVisibility(View.VISIBLE);

    }
}
