/*
 * Builds a card, not yet attached to any parent, that reports a missing app for a shortcut key.
 * The card has a bordered title, a centred message and a row of two framed buttons. Every size and
 * offset comes from the single size argument through margin = size / 40, and children are placed
 * by setX/setY rather than by layout rules. The change-app button gets a BindAppClickListener, and
 * the install button gets an OpenMarketListener. The install button's target is found by looking
 * up the key, or each pipe-separated part of it, in LauncherConstants.packageCategoryMap and
 * mapping the category to a fixed package name; with no match the key itself is used.
 */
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
     * Builds the "application not found" card for a shortcut key, scaled by size, with a
     * change-app button and an install button. hexColor must be hex digits without '#', because it
     * is parsed as "#" + hexColor for the stroke.
     */
    public static RelativeLayout create(Context context, int size, String key, String hexColor, Typeface typeface) {
        // Worked sizes for size = 800: margin 20, width 680, height 640, title height 91 and title
        // y 58. All children are placed with setX/setY, so every offset scales with margin.
        int margin = size / 40;
        int width = size - margin * 6;
        int height = size - margin * 8;
        // The root is a DotGridView given the same hexColor as the title stroke and both FrameView
        // buttons, so one colour string themes the whole card.
        RelativeLayout relativeLayout = new DotGridView(context, hexColor);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        TextView textView = new TextView(context);
        // The title box is 520 x 91 for size = 800, four margins in from each side. These
        // LinearLayout params are converted by the RelativeLayout parent on addView; only width
        // and height matter, since position comes from setX/setY.
        textView.setLayoutParams(new LinearLayout.LayoutParams(width - margin * 8, height / 7));
        textView.setText(context.getResources().getString(R.string.application_not_found));
        textView.setX(margin * 4);
        textView.setY(height / 11);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // One line with an end ellipsis, so a long translated title cannot grow into the message
        // below.
        textView.setMaxLines(1);
        // Padding is a fixed 10 px on each side and does not scale with size.
        textView.setPadding(10, 0, 10, 0);
        // Text size width / 16 gives 42 for size = 800.
        LauncherUtils.setTextStyle(textView, width / 16, typeface, Typeface.NORMAL);
        relativeLayout.addView(textView);

        // The title gets an outline only: transparent fill, square corners and a stroke in the
        // theme colour. Color.parseColor throws IllegalArgumentException for an invalid "#" +
        // hexColor, which fails the whole create call.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        // The stroke is margin / 4 wide, 5 px for size = 800. It is 0 when size is below 160.
        gradientDrawable.setStroke(margin / 4, Color.parseColor("#" + hexColor));
        gradientDrawable.setCornerRadius(0.0f);
        textView.setBackgroundDrawable(gradientDrawable);

        TextView messageText = new TextView(context);
        // The message box is 480 x 320 for size = 800, five margins in from each side, with text
        // size width / 24 = 28.
        messageText.setLayoutParams(new LinearLayout.LayoutParams(width - (margin * 10), height / 2));
        messageText.setText(context.getResources().getString(R.string.messageappnotfnd));
        LauncherUtils.setTextStyle(messageText, (width / 24), typeface, Typeface.NORMAL);
        messageText.setX((margin * 5));
        // For size = 800 the message starts at y = 320 - 160 = 160, and the button row at 113
        // starts at y = 320 + 190 = 510.
        messageText.setY((height / 2) - (margin * 8));
        // This adds 2 px and doubles each line's height. The text is capped at 7 lines with an end
        // ellipsis.
        messageText.setLineSpacing(2.0f, 2.0f);
        messageText.setTextColor(Color.WHITE);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        messageText.setMaxLines(7);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(20, 15, 15, 15);
        relativeLayout.addView(messageText);

        LinearLayout linearLayout = new LinearLayout(context);
        // With WRAP_CONTENT the row height follows the buttons.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width - (margin * 10), LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row's x of five margins lines up with the message's left edge.
        linearLayout.setX((margin * 5));
        linearLayout.setY((height / 2) + ((margin * 19) / 2));
        // For size = 800 the buttons and their margins take 210 + 20 + 20 + 210 = 460 of the 480
        // px row, so CENTER gravity leaves 10 px on each side.
        linearLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(linearLayout);

        // Each button is a FrameView in the theme colour that holds a single label TextView.
        RelativeLayout changeAppButton = new FrameView(context, hexColor);
        // Each of the two buttons gets (width - 13 * margin) / 2, which is 210 for size = 800. The
        // 1-margin gaps on either side separate them.
        LinearLayout.LayoutParams changeAppParams = new LinearLayout.LayoutParams((width - (margin * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        changeAppParams.setMargins(0, 0, margin, 0);
        changeAppButton.setLayoutParams(changeAppParams);
        changeAppButton.setGravity(Gravity.CENTER);
        changeAppButton.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(changeAppButton);

        // size / 2 - size / 6 is 400 - 133 = 267 for size = 800. It is independent of margin.
        int buttonTextWidth = (size / 2) - (size / 6);
        TextView changeAppText = new TextView(context);
        // The label width is buttonTextWidth, the same value the install label uses.
        changeAppText.setLayoutParams(new LinearLayout.LayoutParams(buttonTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        changeAppText.setText(R.string.changeApp);
        LauncherUtils.setTextStyle(changeAppText, (width / 24), typeface, Typeface.NORMAL);
        changeAppText.setTextColor(Color.WHITE);
        changeAppText.setGravity(Gravity.CENTER);
        changeAppText.setEllipsize(TextUtils.TruncateAt.END);
        changeAppText.setMaxLines(1);
        changeAppText.setPadding(10, 15, 10, 12);
        changeAppButton.addView(changeAppText);
        // Taps on this button go to a BindAppClickListener built from the same context.
        changeAppButton.setOnClickListener(new BindAppClickListener(context));

        RelativeLayout installButton = new FrameView(context, hexColor);
        LinearLayout.LayoutParams installParams = new LinearLayout.LayoutParams((width - (margin * 13)) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        installParams.setMargins(margin, 0, 0, 0);
        installButton.setLayoutParams(installParams);
        installButton.setGravity(Gravity.CENTER);
        installButton.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(installButton);
        // Look up the app category so a replacement app can be suggested on the market
        String category = "";
        // This defaults to the raw key, which stays the market target when no category below
        // matches.
        String packageNamesForOpen = key;
        // key must be non-null, since contains is called on it. For a pipe-separated key the parts
        // are checked in order and the first one found in packageCategoryMap decides: for "a|b"
        // with only b mapped, b's category is used. split takes a regex, hence the escaped pipe.
        if (key.contains("|")) {
            for (String split : key.split("\\|")) {
                if (LauncherConstants.packageCategoryMap.containsKey(split)) {
                    category = LauncherConstants.packageCategoryMap.get(split);
                    break;
                }
            }
        } else if (!key.contains("|") && key.contains("##")) {
            if (LauncherConstants.packageCategoryMap.containsKey(key)) {
                category = LauncherConstants.packageCategoryMap.get(key);
            }
        }
        // An empty or unlisted category matches no case, so packageNamesForOpen keeps the full
        // key, pipes included.
        switch (category) {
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
            // gallery, downloads and file_manager fall through to one shared target.
            case "gallery":
            case "downloads":
            case "file_manager":
                packageNamesForOpen = "com.lw.filemanager";
                break;
            case "mail":
                packageNamesForOpen = "com.google.android.gm";
                break;
        }
        TextView installText = new TextView(context);
        installText.setLayoutParams(new LinearLayout.LayoutParams(buttonTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        installText.setText(context.getResources().getString(R.string.installApp));
        LauncherUtils.setTextStyle(installText, (width / 24), typeface, Typeface.NORMAL);
        installText.setTextColor(Color.WHITE);
        installText.setGravity(Gravity.CENTER);
        installText.setEllipsize(TextUtils.TruncateAt.END);
        installText.setMaxLines(1);
        installText.setPadding(10, 15, 10, 12);
        installButton.addView(installText);
        // The market page opens for the resolved name, and OpenMarketListener ignores any failure
        // to start it.
        installButton.setOnClickListener(new OpenMarketListener(context, packageNamesForOpen));
        // The card is returned unattached; the caller adds it to a parent and decides where it
        // sits.
        return relativeLayout;
    }
}
