/*
 * Builds a square panel for one app: a bordered title with the app name and three framed buttons
 * stacked in the middle, labelled uninstall, hide and app info. Every size and offset is derived
 * from iconSize, and all views are drawn in Launcher.themeColor. The packageName argument is split
 * on "##". The uninstall and app info listeners receive the split array and use its second
 * segment, while the hide listener receives the whole unsplit string. openAppDetails is the helper
 * the app info listener calls to open the system details screen.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.FrameView;

public class AppActionMenu {

    /**
     * Opens the system application details screen for packageName, which is addressed by a
     * "package:" URI as that settings action expects. AppInfoClickListener calls it with the
     * second "##" segment.
     */
    static void openAppDetails(String packageName, Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    public static RelativeLayout createAppMenu(Context context, int iconSize,
                                        String name, String packageName, Typeface typeface) {
        // With iconSize 400, screenMargin is 10 and panelSize is 400 - 60 = 340, so the panel is a
        // 340 px square.
        int screenMargin = iconSize/40;
        int panelSize = iconSize-screenMargin*6;
        RelativeLayout body = new DotGridView(context,
                Launcher.themeColor);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                panelSize, panelSize);
        body.setLayoutParams(bodyParams);
        body.setBackgroundColor(Color.TRANSPARENT);

        // No limit is passed, so trailing empty segments are dropped. A string without "##" gives
        // a one-element array, and AppInfoClickListener then opens nothing.
        String[] packageInfo = packageName.split("##");

        TextView titleText = new TextView(context);
        // At panelSize 340 and screenMargin 10 the title is 260 x 48 px, placed 40 px from the
        // left and 30 px from the top, with text size 21.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                panelSize-screenMargin*8, panelSize/7);
        titleText.setLayoutParams(textParams);
        titleText.setText(name);
        titleText.setX(screenMargin*4);
        titleText.setY(panelSize/11);
        titleText.setTextColor(Color.WHITE);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(1);
        titleText.setGravity(Gravity.CENTER);
        body.addView(titleText);
        titleText.setPadding(10,0,10,0);
        LauncherUtils.setTextStyle(titleText, panelSize/16, typeface, Typeface.NORMAL);

        GradientDrawable borderShape = new GradientDrawable();
        borderShape.setShape(GradientDrawable.RECTANGLE);
        borderShape.setColor(Color.TRANSPARENT);
        // The border is screenMargin/4 wide, which is 2 px at iconSize 400; below iconSize 160
        // that width rounds down to 0. parseColor needs themeColor to be hex digits without the
        // leading '#', and throws IllegalArgumentException otherwise.
        borderShape.setStroke(screenMargin/4, Color.parseColor("#"+Launcher.themeColor));
        borderShape.setCornerRadius(0);
        titleText.setBackgroundDrawable(borderShape);

        // All three buttons share this size: at panelSize 340, width is 170 + 42 = 212 and height
        // is 212/6 + 5 = 40.
        int width = panelSize/2+panelSize/8;
        int height = width/6+screenMargin/2;

        RelativeLayout uninstallApp = new FrameView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams uninstallAppParams = new RelativeLayout.LayoutParams(
                width, height);
        uninstallApp.setLayoutParams(uninstallAppParams);
        uninstallApp.setBackgroundColor(Color.TRANSPARENT);
        // The button is centered horizontally at x = 170 - 106 = 64, with its bottom edge on the
        // panel's middle line at y = 170 - 40 = 130.
        uninstallApp.setX(panelSize/2-width/2);
        uninstallApp.setY(panelSize/2-height);
        body.addView(uninstallApp);

        TextView uninstallText = new TextView(context);
        RelativeLayout.LayoutParams uninstallTextParams = new RelativeLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The label fills its button, and TextView is not clickable by default, so taps on the
        // text reach the button's listener.
        uninstallTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        uninstallText.setLayoutParams(uninstallTextParams);
        uninstallText.setText(context.getResources().getString(R.string.uninstallApp));
        uninstallText.setTextColor(Color.WHITE);
        uninstallText.setGravity(Gravity.CENTER);
        uninstallText.setEllipsize(TextUtils.TruncateAt.END);
        uninstallText.setMaxLines(1);
        uninstallText.setPadding(12,0,12,0);
        LauncherUtils.setTextStyle(uninstallText, panelSize/20, typeface, Typeface.NORMAL);

        uninstallApp.addView(uninstallText);

        uninstallApp.setOnClickListener(new UninstallClickListener(packageInfo, context));

        RelativeLayout hideApp = new FrameView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams hideAppParams = new RelativeLayout.LayoutParams(
                width, height);
        hideApp.setLayoutParams(hideAppParams);
        hideApp.setBackgroundColor(Color.TRANSPARENT);
        body.addView(hideApp);
        hideApp.setX(panelSize/2-width/2);
        // The hide button sits 0.75 of a button height below the uninstall button: y = 170 + 30 =
        // 200 at panelSize 340.
        hideApp.setY(panelSize/2+height*3/4);

        TextView hideText = new TextView(context);
        RelativeLayout.LayoutParams hideTextParams = new RelativeLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        hideTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        hideText.setLayoutParams(hideTextParams);
        hideText.setText(context.getResources().getString(R.string.hideApp));
        hideText.setTextColor(Color.WHITE);
        hideText.setGravity(Gravity.CENTER);
        hideText.setEllipsize(TextUtils.TruncateAt.END);
        hideText.setMaxLines(1);
        hideText.setPadding(12,0,12,0);
        LauncherUtils.setTextStyle(hideText, panelSize/20, typeface, Typeface.NORMAL);

        hideApp.addView(hideText);

        // Unlike the other two buttons, this one gets the full packageName including every "##"
        // segment, and that whole string is what gets stored as hidden.
        hideApp.setOnClickListener(new HideAppClickListener(context, packageName));

        RelativeLayout appInfo = new FrameView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(
                width, height);
        appInfo.setLayoutParams(appInfoParams);
        appInfo.setBackgroundColor(Color.TRANSPARENT);
        body.addView(appInfo);
        appInfo.setX(panelSize/2-width/2);
        // The same 0.75-height gap is kept below the hide button: y = 170 + 100 = 270, so this
        // button ends at 310, inside the 340 px panel.
        appInfo.setY(panelSize/2+height*5/2);

        TextView appInfoText = new TextView(context);
        RelativeLayout.LayoutParams appInfoTextParams = new RelativeLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        appInfoTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfoText.setLayoutParams(appInfoTextParams);
        appInfoText.setText(context.getResources().getString(R.string.appInfo));
        appInfoText.setTextColor(Color.WHITE);
        appInfoText.setGravity(Gravity.CENTER);
        appInfoText.setEllipsize(TextUtils.TruncateAt.END);
        appInfoText.setMaxLines(1);
        appInfoText.setPadding(12,0,12,0);
        LauncherUtils.setTextStyle(appInfoText, panelSize/20, typeface, Typeface.NORMAL);

        appInfo.addView(appInfoText);

        appInfo.setOnClickListener(new AppInfoClickListener(packageInfo, context));

        return body;
    }
}
