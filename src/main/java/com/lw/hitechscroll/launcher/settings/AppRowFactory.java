/*
 * Builds one app settings row: a DotGridView panel holding a framed one-line name label and two
 * stacked FrameView buttons. One button opens the app-binding flow and the other acts on the
 * resolved launch package. Every size and position is an integer fraction of the passed width, so
 * the whole row scales with it. The color string feeds the custom views and, with a '#' prefix,
 * Color.parseColor for the label border.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.FrameView;

public class AppRowFactory {

    /**
     * Returns a rowWidth by rowHeight panel for the caller to add to its own layout. The color
     * must be hex digits without '#', because the code adds the '#' before Color.parseColor, which
     * throws IllegalArgumentException on anything it cannot read.
     */
    public static RelativeLayout createAppRow(
            Context context,
            int width,
            String color,
            String appName,
            String packageName,
            Typeface font
    ) {

        // All geometry comes from padding = width/40 with integer division. For width 1080,
        // padding is 27, rowWidth is 918 and rowHeight is 702. A width under 40 gives padding 0,
        // so the row takes the full width as both sides and the border stroke becomes 0.
        int padding = width / 40;
        int rowWidth = width - (padding * 6);
        int rowHeight = (width - (padding * 14));

        RelativeLayout appRow = new DotGridView(context,color);
        appRow.setLayoutParams(new RelativeLayout.LayoutParams(rowWidth, rowHeight));
        appRow.setBackgroundColor(Color.TRANSPARENT);

        // Resolved once while the row is built; the info button's listener keeps this value rather
        // than resolving again on click.
        String packageToLaunch = LauncherUtils.resolveLaunchPackage(context,packageName);

        //****************
        // name
        final TextView nameText = new TextView(context);
        // At width 1080 the label is 702 by 100 pixels, at x 108 and y 63 (702/11), leaving
        // 4*padding on both sides so it sits centred.
        nameText.setLayoutParams(new RelativeLayout.LayoutParams(
                rowWidth - padding * 8,
                rowHeight / 7));
        nameText.setText(appName);
        nameText.setX(padding * 4);
        nameText.setY(rowHeight / 11);
        nameText.setTextColor(Color.WHITE);
        nameText.setGravity(Gravity.CENTER);
        // Long app names are cut to one line ending in an ellipsis instead of outgrowing the
        // fixed-height label.
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setMaxLines(1);
        nameText.setPadding(10, 0, 10, 0);
        LauncherUtils.setTextStyle(nameText, rowWidth / 16, font, Typeface.NORMAL);
        appRow.addView(nameText);

        // area of borders
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT);
        // The stroke is padding/4 wide (6 pixels at width 1080) in the theme color, and the fill
        // stays transparent so the dot grid shows through.
        border.setStroke(padding / 4, Color.parseColor("#" + color));
        border.setCornerRadius(0f);
        nameText.setBackgroundDrawable(border);

        //****************
        // "change app" button
        final int buttonWidth = (rowWidth / 2) + (rowWidth / 8);
        int buttonHeight = buttonWidth / 6 + padding / 2;

        RelativeLayout changeApp = new FrameView(context,color);
        changeApp.setLayoutParams(new RelativeLayout.LayoutParams(
                buttonWidth,
                buttonHeight
        ));
        changeApp.setBackgroundColor(Color.TRANSPARENT);
        changeApp.setX((rowWidth / 2) - (buttonWidth / 2));
        // Centred horizontally at x 173 and placed just above the vertical middle, at y 351 - 58 =
        // 293 for rowHeight 702, so it spans 293 to 401.
        changeApp.setY((rowHeight / 2) - (rowHeight / 12));
        appRow.addView(changeApp);

        // fill button
        final TextView changeAppText = new TextView(context);
        RelativeLayout.LayoutParams changeAppParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The label fills the whole frame, so a tap anywhere on the button lands on the button
        // area, and gravity centres the text.
        changeAppParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeAppText.setLayoutParams(changeAppParams);
        changeAppText.setText(context.getResources().getString(R.string.changeApp));
        changeAppText.setTextColor(Color.WHITE);
        changeAppText.setGravity(Gravity.CENTER);
        changeAppText.setEllipsize(TextUtils.TruncateAt.END);
        changeAppText.setMaxLines(1);
        changeApp.addView(changeAppText);
        LauncherUtils.setTextStyle(changeAppText, rowWidth / 20, font, Typeface.NORMAL);

        // click listener to these items
        changeApp.setOnClickListener(new OpenBindAppListener(context));

        //****************
        // info button
        RelativeLayout info = new FrameView(context,color);
        info.setLayoutParams(new RelativeLayout.LayoutParams(
                buttonWidth,
                buttonHeight
        ));
        info.setBackgroundColor(Color.TRANSPARENT);
        appRow.addView(info);
        info.setX((rowWidth / 2) - (buttonWidth / 2));
        // Uses the same x as the change button. y is buttonHeight*1.5 + rowHeight/2, which is 108
        // + 54 + 351 = 513 at width 1080, so it spans 513 to 621 inside the 702-pixel row.
        info.setY(buttonHeight + (buttonHeight / 2) + (rowHeight / 2));

        // fill button
        final TextView infoText = new TextView(context);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        infoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        infoText.setLayoutParams(infoParams);
        infoText.setText(context.getResources().getString(R.string.appInfo));
        infoText.setTextColor(Color.WHITE);
        infoText.setGravity(Gravity.CENTER);
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        infoText.setMaxLines(1);
        info.addView(infoText);
        LauncherUtils.setTextStyle(infoText, rowWidth / 20, font, Typeface.NORMAL);

        // click listener to these items
        info.setOnClickListener(new AppActionListener(context, packageToLaunch));

        return appRow;
    }
}
