/*
 * Builds the temperature-unit panel: a dot-grid canvas holding a framed title and a two-button
 * radio group for Celsius and Fahrenheit. The checked button comes from the unit stored in
 * WeatherActivity.preferences, and each button gets a listener that on change writes the shared
 * unitSymbol and reloads the weather. Every size and offset derives from the size argument, so the
 * panel scales with it.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.icons.DotGridView;

class UnitLayoutBuilder {

    /**
     * Set to C or F by the two check listeners, which then read it back to pick the unit label and
     * the value to store.
     */
    static String unitSymbol;

    /**
     * RestrictedApi is suppressed because setSupportButtonTintList is marked in AppCompat for
     * library-internal use.
     */
    @SuppressLint("RestrictedApi")
    static RelativeLayout createUnitView(Context context, int size, String iconColor, Typeface typeface){
        // For size 800: b = 20, panel width a = 680, canvas height s = 560. Below size 40, b is 0
        // and every b-based stroke and offset collapses to zero.
        int b = size / 40;
        int a = size - b * 6;
        int s = size - b * 12;

        RelativeLayout rootContainer = new RelativeLayout(context);
        rootContainer.setLayoutParams(new RelativeLayout.LayoutParams(a, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout canvas = new DotGridView(context, iconColor);
        canvas.setLayoutParams(new RelativeLayout.LayoutParams(a, s));
        canvas.setBackgroundColor(Color.TRANSPARENT);
        rootContainer.addView(canvas);

        TextView unitTextView = new TextView(context);
        // For size 800 the title box is 520 by 80 at x 80 and y 56, with text size 48 and a frame
        // stroke of b/4 = 5.
        unitTextView.setLayoutParams(new RelativeLayout.LayoutParams(a - b * 8, s / 7));
        unitTextView.setText(context.getResources().getString(R.string.changeUnit));
        unitTextView.setX(b * 4);
        unitTextView.setY(s / 10);
        unitTextView.setTextColor(Color.WHITE);
        unitTextView.setEllipsize(TextUtils.TruncateAt.END);
        unitTextView.setMaxLines(1);
        unitTextView.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(unitTextView, a / 14, typeface, Typeface.NORMAL);
        canvas.addView(unitTextView);
        GradientDrawable unitBg = new GradientDrawable();
        unitBg.setShape(GradientDrawable.RECTANGLE);
        unitBg.setColor(Color.TRANSPARENT);
        // iconColor must be hex digits without the leading #, or Color.parseColor throws
        // IllegalArgumentException.
        unitBg.setStroke(b / 4, Color.parseColor("#" + iconColor));
        unitBg.setCornerRadius(0);
        unitTextView.setBackgroundDrawable(unitBg);

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(a - b * 6, RadioGroup.LayoutParams.WRAP_CONTENT));
        // For size 800 the group is 560 wide at x 90 and y 280 - 40 = 240.
        radioGroup.setX(b * 9 / 2);
        radioGroup.setY(s / 2 - b * 2f);
        canvas.addView(radioGroup);

        AppCompatRadioButton celsiusRadioButton = new AppCompatRadioButton(context);
        celsiusRadioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= 21) {
            celsiusRadioButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // The default c and toLowerCase let both the uppercase C written by the listeners and a
        // missing value select Celsius; any other stored value selects Fahrenheit.
        if (WeatherActivity.preferences.getString(LauncherConstants.tempUnitKey, "c").toLowerCase().equals("c")) {
            celsiusRadioButton.setChecked(true);
        } else {
            celsiusRadioButton.setChecked(false);
        }
        celsiusRadioButton.setText(context.getResources().getString(R.string.celsius));
        celsiusRadioButton.setTextColor(Color.WHITE);
        LauncherUtils.setTextStyle(celsiusRadioButton, a / 20, typeface, Typeface.NORMAL);
        radioGroup.addView(celsiusRadioButton);
        // The listener is attached after setChecked and addView, so building the panel does not
        // trigger a save or a reload.
        celsiusRadioButton.setOnCheckedChangeListener(new CelsiusCheckListener(context));

        AppCompatRadioButton fahrRadioButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams fahrParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // The 50-pixel top margin is a raw value, so the gap between the buttons does not scale
        // with size.
        fahrParams.setMargins(0,50,0,0);
        fahrRadioButton.setLayoutParams(fahrParams);
        if (Build.VERSION.SDK_INT >= 21) {
            fahrRadioButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        if (WeatherActivity.preferences.getString(LauncherConstants.tempUnitKey, "c").toLowerCase().equals("c")) {
            fahrRadioButton.setChecked(false);
        } else {
            fahrRadioButton.setChecked(true);
        }
        fahrRadioButton.setText(context.getResources().getString(R.string.fahrenheit));
        fahrRadioButton.setTextColor(Color.WHITE);
        LauncherUtils.setTextStyle(fahrRadioButton, a / 20, typeface, Typeface.NORMAL);
        radioGroup.addView(fahrRadioButton);
        fahrRadioButton.setOnCheckedChangeListener(new FahrenheitCheckListener(context));

        // Disabled buttons are tinted with the icon color and enabled ones white, applied to both
        // buttons once they are built.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[]{
                        Color.parseColor("#" + iconColor), //disabled
                        Color.WHITE //enabled
                }
        );

        fahrRadioButton.setSupportButtonTintList(colorStateList);
        celsiusRadioButton.setSupportButtonTintList(colorStateList);

        return rootContainer;
    }
}
