/*
 * Builds the time format panel: a transparent DotGridView with a framed title and a RadioGroup
 * holding a 12-hour and a 24-hour radio button. The initial choice is read from timePreferences
 * under LauncherConstants.timeZoneKey. TwelveHourListener and TwentyFourHourListener write
 * "12_HOUR" or "24_HOUR" back under that key when the user switches. Layout follows the sound
 * panel apart from the title's size and offset and the plain background.
 */
package com.lw.hitechscroll.launcher.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;

class TimeFormatSettings {
    // permits the use of setSupportButtonTintList
    @SuppressLint("RestrictedApi")
    static RelativeLayout createTimeFormatSettings(
            Context context,
            SharedPreferences timePreferences,
            int width,
            String color,
            Typeface font
    ) {
        int padding;
        padding = width / 40;
        RelativeLayout timeFormatPanel;
        int rowWidth;
        rowWidth = width - (padding * 6);
        int rowHeight;
        // For width 1080, padding is 27, rowWidth is 918 and rowHeight is 734.
        rowHeight = 4 * rowWidth / 5;

        timeFormatPanel = new DotGridView(context, color);
        timeFormatPanel.setLayoutParams(new RelativeLayout.LayoutParams(
                rowWidth,
                rowHeight
        ));
        timeFormatPanel.setBackgroundColor(Color.TRANSPARENT);

        //****************
        // title
        final TextView text = new TextView(context);
        // At width 1080 the title is 756 by 122, wider and shorter than the sound panel's title,
        // and sits at y 3*padding = 81.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                rowWidth - (padding * 6),
                rowHeight / 6);
        text.setLayoutParams(titleParams);
        text.setText(context.getResources().getString(R.string.time_format));
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text.setY(3 * padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setMaxLines(1);
        // Text size is the full width/14, which is 77 at width 1080, larger than the option labels
        // at width/18 = 60.
        LauncherUtils.setTextStyle(text, (width) / 14, font, Typeface.NORMAL);
        LauncherUtils.applyRoundedBackground(text, "00000000", color, padding / 4, 0);
        timeFormatPanel.addView(text);

        RadioGroup group = new RadioGroup(context);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                rowWidth - (padding * 6),
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        group.setLayoutParams(params);
        group.setX(padding * 9 / 2);
        // Same placement as the sound panel's group: x 121 and y 313 at width 1080.
        group.setY((rowHeight / 2) - (2 * padding));
        timeFormatPanel.addView(group);

        AppCompatRadioButton twelveHour = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams twelveHourLayoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        twelveHour.setLayoutParams(twelveHourLayoutParams);

        // force a white button tint on API 21 and above
        if (Build.VERSION.SDK_INT >= 21) {
            twelveHour.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }

        // A missing key counts as 12-hour because of the default. Any stored value other than
        // "12_HOUR", such as "24_HOUR", leaves this button unchecked.
        if ("12_HOUR".equals(timePreferences.getString(LauncherConstants.timeZoneKey, "12_HOUR"))) {
            twelveHour.setChecked(true);
        } else {
            twelveHour.setChecked(false);
        }

        twelveHour.setText(context.getResources().getString(R.string.hour_time_12));
        twelveHour.setTextColor(Color.WHITE);
        twelveHour.setPadding(0, 0, 40, 0);
        LauncherUtils.setTextStyle(twelveHour, width / 18, font, Typeface.NORMAL);
        group.addView(twelveHour);

        AppCompatRadioButton twentyFourHour = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams twentyFourHourLayoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        // The 50-pixel top margin is raw pixels and does not scale with width; it must be set
        // before the params reach the button.
        twentyFourHourLayoutParams.setMargins(0, 50, 0, 0);
        // apply margins!!
        twentyFourHour.setLayoutParams(twentyFourHourLayoutParams);

        // force a white button tint on API 21 and above
        if (Build.VERSION.SDK_INT >= 21) {
            twentyFourHour.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }

        // Same read and test as for the 12-hour button, with the branches swapped, so exactly one
        // of the two starts checked.
        if ("12_HOUR".equals(timePreferences.getString(LauncherConstants.timeZoneKey, "12_HOUR"))) {
            twentyFourHour.setChecked(false);
        } else {
            twentyFourHour.setChecked(true);
        }

        twentyFourHour.setText(context.getResources().getString(R.string.hour_time_24));
        twentyFourHour.setTextColor(Color.WHITE);
        twentyFourHour.setPadding(0, 0, 40, 0);
        LauncherUtils.setTextStyle(twentyFourHour, width / 18, font, Typeface.NORMAL);
        group.addView(twentyFourHour);

        // listeners to choices
        twelveHour.setOnCheckedChangeListener(new TwelveHourListener(twentyFourHour, timePreferences));
        twentyFourHour.setOnCheckedChangeListener(new TwentyFourHourListener(twelveHour, timePreferences));

        // The first matching spec wins: disabled buttons take the theme color, and enabled ones,
        // as here, stay white.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled} // enabled
        };

        int[] colors = new int[]{
                Color.parseColor("#" + color), // disabled
                Color.WHITE  // enabled
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        twentyFourHour.setSupportButtonTintList(colorStateList);
        twelveHour.setSupportButtonTintList(colorStateList);

        return timeFormatPanel;
    }
}
