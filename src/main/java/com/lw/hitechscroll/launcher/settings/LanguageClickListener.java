/*
 * Opens the LanguageSetting screen from the stored context when the bound view is tapped; it does
 * not touch the top or bottom panels.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.other_activity.LanguageSetting;

class LanguageClickListener implements View.OnClickListener {

    final Context context;

    LanguageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, LanguageSetting.class));
    }
}
