/*
 * Builds a white box with a black border, half the given width, that holds one centred text item.
 * The text depends on IS_CONFIGURATION_DONE: the remove-password string when the flag is set,
 * otherwise the set-password string. Tapping the text hands control to PasswordToggleListener,
 * which either clears the password or opens configuration. The wording is chosen once, when the
 * layout is built, so it stays the same until the layout is built again.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

public class PasswordLayoutBuilder {

    public static LinearLayout buildPasswordLayout(Context context, int width, SharedPreferences preferences, Typeface typeface){
        LinearLayout passwordLayout = new LinearLayout(context);
        passwordLayout.setLayoutParams(new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        passwordLayout.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(0);
        gd.setColor(Color.parseColor("#FFFFFF"));

        // A 4 px black border around the white fill.
        gd.setStroke(4, Color.parseColor("#000000"));
        passwordLayout.setBackgroundDrawable(gd);
        TextView passwordText = new TextView(context);
        passwordText.setLayoutParams(new LinearLayout.LayoutParams(
                width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (preferences.getBoolean("IS_CONFIGURATION_DONE", false)) {
            passwordText.setText(context.getResources().getString(R.string.removePass));
        } else {
            passwordText.setText(context.getResources().getString(R.string.setPass));
        }

        passwordText.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(passwordText, width / 25, typeface, Typeface.NORMAL);
        passwordText.setTextColor(Color.BLACK);
        // For width 1080 the box is 540 px wide, and both the size passed to setTextStyle and each
        // side's padding are 43.
        passwordText.setPadding(width / 25, width / 25, width / 25, width / 25);
        passwordLayout.addView(passwordText);
        passwordText.setOnClickListener(new PasswordToggleListener(preferences,context));



        return passwordLayout;
    }
}
