package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.FrameView;

public class AppNotFoundFactory {

    /**
     * Builds the "application not found" card for a shortcut key, sized from idx, with a
     * change-app button and an install button. hexColor must be hex digits without '#', because it
     * is parsed as "#" + hexColor for the stroke.
     */
    public static RelativeLayout create(Context context, int idx, String key, String hexColor, Typeface typeface) {
        // Worked sizes for idx = 800: margin 20, width 680, height 640, title height 91 and title
        // y 58. All children are placed with setX/setY, so every offset scales with margin.
        int margin = idx / 40;
        int width = idx - margin * 6;
        int height = idx - margin * 8;
        RelativeLayout relativeLayout = new DotGridView(context, hexColor);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(width - margin * 8, height / 7));
        textView.setText(context.getResources().getString(R.string.application_not_found));
        textView.setX(margin * 4);
        textView.setY(height / 11);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setPadding(10, 0, 10, 0);
        LauncherUtils.setTextStyle(textView, width / 16, typeface, Typeface.NORMAL);
        relativeLayout.addView(textView);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        // The stroke is margin / 4 wide, 5 px for idx = 800. It is 0 when idx is below 160.
        gradientDrawable.setStroke(margin / 4, Color.parseColor("#" + hexColor));
        gradientDrawable.setCornerRadius(0.0f);
        textView.setBackgroundDrawable(gradientDrawable);

        TextView textView1 = new TextView(context);
        textView1.setLayoutParams(new LinearLayout.LayoutParams(width - (margin * 10), height / 2));
        textView1.setText(context.getResources().getString(R.string.messageappnotfnd));
        LauncherUtils.setTextStyle(textView1, (width / 24), typeface, Typeface.NORMAL);
        textView1.setX((margin * 5));
        // For idx = 800 the message starts at y = 320 - 160 = 160, and the button row at 113
        // starts at y = 320 + 190 = 510.
        textView1.setY((height / 2) - (margin * 8));
        textView1.setLineSpacing(2.0f, 2.0f);
        textView1.setTextColor(Color.WHITE);
        textView1.setEllipsize(TextUtils.TruncateAt.END);
        textView1.setMaxLines(7);
        textView1.setGravity(Gravity.CENTER);
        textView1.setPadding(20, 15, 15, 15);
        relativeLayout.addView(textView1);

        LinearLayout linearLayout = new LinearLayout(context);
        // With WRAP_CONTENT the row height follows the buttons.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width - (margin * 10), LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setX((margin * 5));
        linearLayout.setY((height / 2) + ((margin * 19) / 2));
        linearLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(linearLayout);

        RelativeLayout relativeLayout2 = new FrameView(context, hexColor);
        // Each of the two buttons gets (width - 13 * margin) / 2, which is 210 for idx = 800. The
        // 1-margin gaps on either side separate them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width - (margin * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, margin, 0);
        relativeLayout2.setLayoutParams(layoutParams);
        relativeLayout2.setGravity(Gravity.CENTER);
        relativeLayout2.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(relativeLayout2);

        // idx / 2 - idx / 6 is 400 - 133 = 267 for idx = 800. It is independent of margin.
        int width2 = (idx / 2) - (idx / 6);
        TextView textView2 = new TextView(context);
        textView2.setLayoutParams(new LinearLayout.LayoutParams(width2, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView2.setText(R.string.changeApp);
        LauncherUtils.setTextStyle(textView2, (width / 24), typeface, Typeface.NORMAL);
        textView2.setTextColor(Color.WHITE);
        textView2.setGravity(Gravity.CENTER);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(1);
        textView2.setPadding(10, 15, 10, 12);
        relativeLayout2.addView(textView2);
        relativeLayout2.setOnClickListener(new BindAppClickListener(context));

        RelativeLayout relativeLayout3 = new FrameView(context, hexColor);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((width - (margin * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(margin, 0, 0, 0);
        relativeLayout3.setLayoutParams(layoutParams2);
        relativeLayout3.setGravity(Gravity.CENTER);
        relativeLayout3.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(relativeLayout3);
        // Look up the app category so a replacement app can be suggested on the market
        String str = "";
        String packageNamesForOpen = key;
        // For a "|"-joined key, the first part found in packageCategoryMap decides the category,
        // and later parts are ignored.
        if (key.contains("|")) {
            // split takes a regex; an unescaped "|" would split between every character.
            for (String split : key.split("\\|")) {
                if (LauncherConstants.packageCategoryMap.containsKey(split)) {
                    str = LauncherConstants.packageCategoryMap.get(split);
                    break;
                }
            }
        } else if (!key.contains("|") && key.contains("##")) {
            if (LauncherConstants.packageCategoryMap.containsKey(key)) {
                str = LauncherConstants.packageCategoryMap.get(key);
            }
        }
        // An empty or unlisted category matches no case, so packageNamesForOpen keeps the raw key.
        // Map values must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (str) {
            case "phone":
                packageNamesForOpen = "com.lw.win10dialer";
                break;
            case "contacts":
                packageNamesForOpen = "com.lw.idialer";
                break;
            case "messaging":
                packageNamesForOpen = "com.google.android.apps.messaging";
                break;
            case "calculator":
                packageNamesForOpen = "com.google.android.calculator";
                break;
            case "camera":
                packageNamesForOpen = "com.google.android.apps.photos.scanner";
                break;
            case "calendar":
                packageNamesForOpen = "com.google.android.calendar";
                break;
            case "clock":
                packageNamesForOpen = "com.google.android.deskclock";
                break;
            case "settings":
                packageNamesForOpen = "com.google.android.apps.enterprise.cpanel";
                break;
            case "browser":
                packageNamesForOpen = "com.android.chrome";
                break;
            case "music":
                packageNamesForOpen = "com.lw.metro.player";
                break;
            case "gallery":
            case "downloads":
            case "file_manager":
                packageNamesForOpen = "com.lw.filemanager";
                break;
            case "mail":
                packageNamesForOpen = "com.google.android.gm";
                break;
        }
        TextView textView3 = new TextView(context);
        textView3.setLayoutParams(new LinearLayout.LayoutParams(width2, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView3.setText(context.getResources().getString(R.string.installApp));
        LauncherUtils.setTextStyle(textView3, (width / 24), typeface, Typeface.NORMAL);
        textView3.setTextColor(Color.WHITE);
        textView3.setGravity(Gravity.CENTER);
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        textView3.setMaxLines(1);
        textView3.setPadding(10, 15, 10, 12);
        relativeLayout3.addView(textView3);
        // The install button opens the store page for the mapped package, or for the key itself
        // when no category matched.
        relativeLayout3.setOnClickListener(new OpenMarketListener(context, packageNamesForOpen));
        return relativeLayout;
    }
}
