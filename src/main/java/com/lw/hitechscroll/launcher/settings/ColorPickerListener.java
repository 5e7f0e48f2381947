/*
 * Shows an AmbilWarna color dialog when its view is clicked, and gives the dialog a
 * ColorPickListener built around this object to receive the result.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Opens the AmbilWarna color picker for a custom theme color. */
class ColorPickerListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    final Activity activity;

    ColorPickerListener(Context context, SharedPreferences preferences, Activity activity) {
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog always starts at Color.GREEN, whatever theme color is saved.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(context, Color.GREEN, new ColorPickListener(this));
        dialog.show();
    }
}
