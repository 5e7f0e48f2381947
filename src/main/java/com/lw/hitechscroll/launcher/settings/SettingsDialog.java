/*
 * Builds the launcher's settings screen in code and returns it as a view tree for the caller to
 * attach. createSettingsDialog inflates a base layout and puts a themed title bar into its header
 * slot. Into its middle slot it puts a vertical scroll area holding an optional "make default
 * launcher" banner above a grid of setting cells, three columns by five rows. Every size comes
 * from screenWidth, so the panel scales with the display width; screenHeight is only passed on to
 * the icon-size cell's listener. Each cell factory builds the same icon-over-label cell and
 * attaches its own click listener, which receives the context plus whatever theme color, typeface,
 * preferences or activity that panel needs.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

/**
 * Has only static methods and no fields, so each createSettingsDialog call builds a new,
 * independent view tree.
 */
public class SettingsDialog {
    /**
     * Returns dialogBase, the view with id dialogBase found in the inflated layout, rather than
     * the inflation result itself. The layout must contain dialogBase, headerLayout, middleLayout
     * and settingAdsLayout, because each one is looked up by id and used directly. defaultHexColor
     * must be hex digits without a leading '#', because the header adds one before parsing.
     * sharedPreferences reaches the listeners of the theme, icon-size and time-format cells, and
     * activity reaches the theme and icon-size cells.
     */
    public static RelativeLayout createSettingsDialog(Context context, int screenWidth, int screenHeight, SharedPreferences sharedPreferences, String defaultHexColor, Typeface typeface, Activity activity) {

        // m is the spacing unit for the grid: one fortieth of the width, using integer division. A
        // width of 1080 gives 27 and 720 gives 18. Row gaps are 2m, and icons are shifted down by
        // m / 2.
        int m = screenWidth / 40;
        View dialog = null;
        // Inflating with a null parent ignores the root's layout_ attributes. The result is only
        // used to look up the slots below by id.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null)
            dialog = inflater.inflate(R.layout.setting_dialog, null);

        // findViewById also checks the view it is called on, so dialogBase may be the inflated
        // root itself or one of its descendants; either way it is what the method returns.
        RelativeLayout dialogBase = dialog.findViewById(R.id.dialogBase);

        RelativeLayout headerLayout = dialog.findViewById(R.id.headerLayout);
        // The header is built in code at screenWidth / 8 high (135 px at width 1080) and then
        // placed into the inflated header slot.
        LinearLayout headerView = createHeader(context, screenWidth, defaultHexColor, typeface);
        headerLayout.addView(headerView);

        LinearLayout middleLayout = dialog.findViewById(R.id.middleLayout);
        // A ScrollView takes a single direct child, so the banner and the grid go into
        // nestedLayout rather than into the ScrollView itself. The whole column scrolls once it is
        // taller than middleLayout.
        ScrollView scrollView = new ScrollView(context);
        // middleLayout is a LinearLayout, so its LayoutParams type is used: full width, with
        // height wrapping the content.
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(linearLayoutParam);

        middleLayout.addView(scrollView);

        // Children stack in the order they are added, so when the banner is added it sits above
        // the grid.
        LinearLayout nestedLayout = new LinearLayout(context);
        LinearLayout.LayoutParams nestedLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nestedLayout.setLayoutParams(nestedLayoutParam);
        nestedLayout.setOrientation(LinearLayout.VERTICAL);
        nestedLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(nestedLayout);

        // offer the default-launcher banner only when another app handles the home intent
        final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // resolveActivity with MATCH_DEFAULT_ONLY returns the activity the platform would start
        // for the Home intent. Its package is compared with this app's package name, taken from
        // the application context.
        String currentHomePackage = context.getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
        // If the two packages are equal, this launcher already answers Home, so no banner is added
        // and the grid starts at the top of the scroll area.
        if (!context.getApplicationContext().getPackageName().equals(currentHomePackage))
            nestedLayout.addView(createDefaultLauncherBanner(context, screenWidth, typeface));

        // The grid's height is fixed inside createSettingsGrid, so the scrollable content is that
        // height plus the banner's screenWidth / 7 when the banner is present.
        RelativeLayout layoutFrameGrid = createSettingsGrid(context, screenWidth, screenHeight, sharedPreferences, defaultHexColor, typeface, m, activity);
        nestedLayout.addView(layoutFrameGrid);


        // The ads slot in the inflated layout only gets a gray background here; nothing is added
        // to it in this method.
        RelativeLayout adsLayout = dialog.findViewById(R.id.settingAdsLayout);
        adsLayout.setBackgroundColor(Color.GRAY);

        // The header, scroll area and grid are reachable only through this returned view.
        return dialogBase;
    }

    /**
     * Builds one grid cell: a vertical LinearLayout screenWidth / 3 wide and screenWidth / 7 high.
     * It holds an icon box half the cell height above a one-line label in the other half. mX and
     * newY are pixel offsets inside the grid. For screenWidth 1080 the cell is 360 x 154 px, the
     * icon box is 77 px and the label text size is 1080 / 24 = 45. defaultHexColor is handed to
     * ShowTimeFormatPanelListener; the grid passes the theme hex color here.
     */
    private static LinearLayout createTimeFormatButton(Context context, int screenWidth, SharedPreferences sharedPreferences, Typeface typeface, int m, int mX, int newY, String defaultHexColor) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        // The cell is screenWidth / 3 wide, so three cells span the width. A width of 1000 gives
        // 333 px cells, and the third column then ends at 999.
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        // setX and setY run before layout, while the view's left and top are still 0, so they act
        // as pure translations. At width 1080, this cell in column three of row three is drawn at
        // x 720, y 470, while its layout position stays at the grid origin.
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        // The icon box is half the cell height. Together with the half-height label it fills the
        // cell: at width 1080 that is 77 + 77 = 154.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_clock);
        // Set before layout, this becomes a downward shift of m / 2 (13 px at width 1080) from
        // where the vertical LinearLayout places the icon.
        imageView.setY(m / 2);
        // Padding of m / 3 (9 px at width 1080) makes the clock drawable smaller than in the other
        // cells, which use m / 4 (6 px).
        imageView.setPadding(m / 3, m / 3, m / 3, m / 3);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        // The label fills the other half of the cell, and CENTER gravity puts the text in the
        // middle of that half.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.time_format));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // One line with an end ellipsis: a long translation is cut with an ellipsis instead of
        // wrapping to a second line that the half-cell height could not show.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);
        // Neither the icon nor the label has click handling of its own, so a tap anywhere in the
        // cell reaches this listener. It also receives the preferences and the width.
        btnLayout.setOnClickListener(new ShowTimeFormatPanelListener(context, sharedPreferences, screenWidth, defaultHexColor, typeface));

        return btnLayout;
    }

    /**
     * Hidden-apps cell, row two, column one. It uses the cell layout described for
     * createTimeFormatButton with m / 4 icon padding, and a tap goes to HiddenAppsClickListener,
     * which gets only the context.
     */
    private static LinearLayout createHiddenAppsButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_hideapp);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.hiddenApps));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new HiddenAppsClickListener(context));

        return btnLayout;
    }

    /**
     * Language cell at x = screenWidth / 3 in row two. A tap goes to LanguageClickListener, which
     * gets only the context.
     */
    private static LinearLayout createLanguageButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_language);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.language));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new LanguageClickListener(context));

        return btnLayout;
    }

    /**
     * Live-wallpaper cell, row one, column three. Its label text is built from two string
     * resources, and its width is MATCH_PARENT, which inside a screenWidth / 3 cell matches the
     * other labels.
     */
    private static LinearLayout createLiveWallpaperButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_live_wallpaper);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        // Two resources are joined with one space. The word order is fixed here rather than inside
        // a single translated string, so every locale shows them in this order.
        textView.setText(context.getResources().getString(R.string.live) + " " + context.getResources().getString(R.string.wallpaper));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);
        btnLayout.setOnClickListener(new LiveWallpaperClickListener(context));

        return btnLayout;
    }

    /**
     * More-apps cell, row four, column three. A tap goes to MoreAppsClickListener with the
     * context.
     */
    private static LinearLayout createMoreAppsButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_moreapps);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        lParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.moreApp));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);
        btnLayout.setOnClickListener(new MoreAppsClickListener(context));

        return btnLayout;
    }

    /**
     * Privacy-policy cell, the last in the grid: row five, column three. A tap goes to
     * OpenPrivacyPolicyListener.
     */
    private static LinearLayout createPrivacyPolicyButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_privacy);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        lParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.privacy_policy));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new OpenPrivacyPolicyListener(context));

        return btnLayout;
    }

    /**
     * Rate-us cell, row five, column one. At width 1080 the grid places it at y 887, which is 4320
     * / 7 = 617 plus 10m = 270.
     */
    private static LinearLayout createRateUsButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_star_rate);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        lParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.rateUs));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new RateUsClickListener(context));

        return btnLayout;
    }


    /**
     * Share cell, row four, column two. A tap goes to ShareClickListener with the context.
     */
    private static LinearLayout createShareButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_share);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        lParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.share));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new ShareClickListener(context));

        return btnLayout;
    }

    /**
     * Simple-wallpaper cell, row one, column two. Its label is built like the live-wallpaper
     * label, from two strings joined by a space in a full-width text view.
     */
    private static LinearLayout createSimpleWallpaperButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {

        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_wallpaper);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.simple) + " " + context.getResources().getString(R.string.wallpaper));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);
        btnLayout.setOnClickListener(new SimpleWallpaperClickListener(context));

        return btnLayout;
    }


    /**
     * Weather-settings cell, row three, column two. Its label joins the weather and settings
     * strings with a space, and a tap goes to OpenWeatherListener.
     */
    private static LinearLayout createWeatherSettingsButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_weather_icon_white);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.weather) + " " + context.getResources().getString(R.string.settings));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);
        btnLayout.setOnClickListener(new OpenWeatherListener(context));

        return btnLayout;
    }

    /**
     * A horizontal bar screenWidth / 8 high, holding a square back arrow followed by a bold title,
     * with the theme color as background.
     */
    private static LinearLayout createHeader(Context context, int screenWidth, String defaultHexColor, Typeface typeface) {
        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 8);
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Color.parseColor needs '#' followed by six or eight hex digits, so defaultHexColor must
        // be RRGGBB or AARRGGBB without the '#'. Any other string makes parseColor throw
        // IllegalArgumentException, and the exception leaves createSettingsDialog before anything
        // is returned.
        headerLayout.setBackgroundColor(Color.parseColor("#" + defaultHexColor));

        //back arrow
        ImageView backArw = new ImageView(context);
        // The arrow is a square as tall as the bar, screenWidth / 8 on each side.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        backArw.setLayoutParams(param);
        backArw.setImageResource(R.drawable.arrow);
        // The arrow is tinted black to match the black title drawn on the theme-colored bar.
        backArw.setColorFilter(Color.BLACK);
        // A half-turn rotation shows the arrow drawable pointing the opposite way from its source
        // image.
        backArw.setRotation(180);
        // Horizontal padding of screenWidth / 60 (18 px at width 1080) separates the arrow from
        // the screen edge and from the title.
        backArw.setPadding(screenWidth / 60, 0, screenWidth / 60, 0);
        headerLayout.addView(backArw);

        //click listener for back arrow
        backArw.setOnClickListener(new HideOverlayListener());

        //settings title TextView
        TextView headerText = new TextView(context);
        // The title wraps its text horizontally but takes the full bar height, so CENTER_VERTICAL
        // centres it in the bar.
        LinearLayout.LayoutParams headerTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth / 8);
        headerText.setLayoutParams(headerTextParams);
        headerText.setText(context.getResources().getString(R.string.settings));
        // The title size is screenWidth / 18 (60 at width 1080), larger than the cell labels at
        // screenWidth / 24.
        LauncherUtils.setTextStyle(headerText, screenWidth / 18, typeface, Typeface.BOLD);
        headerText.setGravity(Gravity.CENTER_VERTICAL);
        headerText.setTextColor(Color.BLACK);
        headerLayout.addView(headerText);

        return headerLayout;
    }

    /**
     * Font-settings cell, row two, column three. Unlike the other cells, its icon sets no padding,
     * so the drawable fills the whole half-height box. A tap goes to OpenFontSettingsListener.
     */
    private static LinearLayout createFontSettingsButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_font);
        imageView.setY(m / 2);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.font_settings));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);
        btnLayout.setOnClickListener(new OpenFontSettingsListener(context));

        return btnLayout;
    }

    /**
     * Places fifteen cells in five rows of three inside one RelativeLayout. Columns start at x 0,
     * screenWidth / 3 and screenWidth * 2 / 3. Row r, counting from 1, starts at y (r - 1) *
     * screenWidth / 7 + 2rm, so consecutive rows are 2m apart. At width 1080 the rows start at 54,
     * 262, 470, 678 and 887 px.
     */
    private static RelativeLayout createSettingsGrid(Context context, int screenWidth, int screenHeight, SharedPreferences sharedPreferences, String defaultHexColor, Typeface typeface, int m, Activity activity) {

        // rowHeight equals the cell height every cell factory uses, screenWidth / 7.
        int rowHeight = screenWidth / 7;
        // mX is the left edge of the middle column, 360 px at width 1080. The right column uses
        // screenWidth * 2 / 3, which is 720 there.
        int mX = screenWidth / 3;

        RelativeLayout layoutFrameGrid = new RelativeLayout(context);
        // The children are only translated, so the grid cannot measure them and its height must be
        // set here. It is five rows of screenWidth / 7 plus five 2m gaps. With screenWidth 1080, m
        // is 27 and rowHeight is 154, so the height is 770 + 270 = 1040 px.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight * 5 + m * 10);
        layoutFrameGrid.setLayoutParams(layoutParam);

        //first row
        layoutFrameGrid.addView(createThemeButton(context, screenWidth, sharedPreferences, defaultHexColor, typeface, m, 0, m * 2, activity));
        // Row one sits at y = 2m (54 px at width 1080), after the theme cell at x 0 has been added
        // on the line above.
        layoutFrameGrid.addView(createSimpleWallpaperButton(context, screenWidth, typeface, m, mX, m * 2));
        layoutFrameGrid.addView(createLiveWallpaperButton(context, screenWidth, typeface, m, screenWidth * 2 / 3, m * 2));


        //second row
        layoutFrameGrid.addView(createHiddenAppsButton(context, screenWidth, typeface, m, 0, rowHeight + m * 4));
        // Row two sits at y = rowHeight + 4m: 154 + 108 = 262 px at width 1080.
        layoutFrameGrid.addView(createLanguageButton(context, screenWidth, typeface, m, mX, rowHeight + m * 4));
        layoutFrameGrid.addView(createFontSettingsButton(context, screenWidth, typeface, m, screenWidth * 2 / 3, rowHeight + m * 4));

        //3rd row
        layoutFrameGrid.addView(createIconSizeButton(context, screenWidth, screenHeight, typeface, sharedPreferences, m, 0, screenWidth * 2 / 7 + m * 6, defaultHexColor, activity));
        // Row three multiplies before dividing, screenWidth * 2 / 7, rather than doubling
        // rowHeight. At width 1080 that is 308 + 162 = 470 px.
        layoutFrameGrid.addView(createWeatherSettingsButton(context, screenWidth, typeface, m, mX, screenWidth * 2 / 7 + m * 6));
        // The theme hex color is passed as the defaultHexColor argument of the time-format cell.
        layoutFrameGrid.addView(createTimeFormatButton(context, screenWidth, sharedPreferences, typeface, m, screenWidth * 2 / 3, screenWidth * 2 / 7 + m * 6, defaultHexColor));


        //4th row
        layoutFrameGrid.addView(createSoundButton(context, screenWidth, sharedPreferences, typeface, m, 0, screenWidth * 3 / 7 + m * 8, defaultHexColor));
        // Row four: 3240 / 7 = 462, plus 8m = 216, gives 678 px at width 1080.
        layoutFrameGrid.addView(createShareButton(context, screenWidth, typeface, m, mX, screenWidth * 3 / 7 + m * 8));
        layoutFrameGrid.addView(createMoreAppsButton(context, screenWidth, typeface, m, screenWidth * 2 / 3, screenWidth * 3 / 7 + m * 8));

        //5th row
        layoutFrameGrid.addView(createRateUsButton(context, screenWidth, typeface, m,0 , screenWidth * 4 / 7 + m * 10));
        // Row five: 4320 / 7 = 617, plus 10m = 270, gives 887 px at width 1080.
        layoutFrameGrid.addView(createFeedbackButton(context, screenWidth, typeface, m,mX , screenWidth * 4 / 7 + m * 10));
        layoutFrameGrid.addView(createPrivacyPolicyButton(context, screenWidth, typeface, m,screenWidth * 2 / 3 , screenWidth * 4 / 7 + m * 10));

        // Every cell is laid out at the grid origin and placed only by its translation, so the
        // order of these addView calls sets draw order, not position.
        return layoutFrameGrid;
    }

    /**
     * Icon-size cell, row three, column one. Its listener is the only one that also gets
     * screenHeight, alongside the activity, preferences, theme color and typeface.
     */
    private static LinearLayout createIconSizeButton(Context context, int screenWidth, int screenHeight, Typeface typeface, SharedPreferences sharedPreferences, int m, int mX, int newY, String defaultHexColor, Activity activity) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_icon_size);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.icon_size));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new ShowIconSizePanelListener(context, sharedPreferences, activity, screenWidth, screenHeight, defaultHexColor, typeface));

        return btnLayout;
    }

    /**
     * Feedback cell, row five, column two. A tap goes to SendFeedbackListener with the context.
     */
    private static LinearLayout createFeedbackButton(Context context, int screenWidth, Typeface typeface, int m, int mX, int newY) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_feedback);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        lParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.feedback));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new SendFeedbackListener(context));

        return btnLayout;
    }

    /**
     * Same cell layout as createTimeFormatButton. A tap goes to ShowSoundPanelListener, which
     * gets the width, the theme color and the typeface.
     */
    private static LinearLayout createSoundButton(Context context, int screenWidth, SharedPreferences sharedPreferences, Typeface typeface, int m, int mX, int newY, String defaultHexColor) {
        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_sound);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        lParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.sound_setting));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);

        btnLayout.setOnClickListener(new ShowSoundPanelListener(context, screenWidth, defaultHexColor, typeface));
        return btnLayout;
    }

    /**
     * Theme-color cell, the first in the grid, at x 0 and y 2m. ShowThemePanelListener gets the
     * preferences, the activity, the width, the current theme hex color and the typeface.
     */
    private static LinearLayout createThemeButton(Context context, int screenWidth, SharedPreferences sharedPreferences, String defaultHexColor, Typeface typeface, int m, int mX, int newY, Activity activity) {

        int btnLayoutHeight = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        LinearLayout.LayoutParams btnLayoutParam = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight);
        btnLayoutParam.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParam);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        btnLayout.setX(mX);
        btnLayout.setY(newY);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(btnLayoutHeight / 2, btnLayoutHeight / 2);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(R.drawable.set_theme);
        imageView.setY(m / 2);
        imageView.setPadding(m / 4, m / 4, m / 4, m / 4);
        btnLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(screenWidth / 3, btnLayoutHeight / 2);
        textView.setLayoutParams(lParams);
        textView.setText(context.getResources().getString(R.string.themeColor));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, screenWidth / 24, typeface, Typeface.NORMAL);
        btnLayout.addView(textView);
        btnLayout.setOnClickListener(new ShowThemePanelListener(context, sharedPreferences, activity, screenWidth, defaultHexColor, typeface));
        return btnLayout;
    }

    /**
     * Banner that asks the user to make this app the Home app. It is a red title over a dimmer
     * one-line message, screenWidth / 7 high in total. The whole banner is a single tap target
     * handled by HomeSettingsClickListener, which gets only the context.
     */
    private static LinearLayout createDefaultLauncherBanner(Context context, int screenWidth, Typeface typeface) {
        int ht = screenWidth / 7;
        LinearLayout btnLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ht);
        btnLayout.setLayoutParams(bParams);
        btnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        btnLayout.setOrientation(LinearLayout.VERTICAL);

        btnLayout.setOnClickListener(new HomeSettingsClickListener(context));
        TextView txtMain = new TextView(context);
        // The title takes three fifths of the banner height, and its BOTTOM gravity keeps the text
        // close to the message below. At width 1080, ht is 154, so the title gets 92 px and the
        // message 61 px; integer division leaves one pixel unused.
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ht * 3 / 5);
        txtMain.setLayoutParams(txtParams);
        txtMain.setText(context.getResources().getString(R.string.make_default_launcher));
        txtMain.setTextColor(Color.RED);
        txtMain.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        txtMain.setEllipsize(TextUtils.TruncateAt.END);
        txtMain.setMaxLines(1);
        // Title text is screenWidth / 20 (54 at width 1080); the message below uses screenWidth /
        // 30 (36).
        LauncherUtils.setTextStyle(txtMain, screenWidth / 20, typeface, Typeface.NORMAL);
        btnLayout.addView(txtMain);

        TextView txtMsg = new TextView(context);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ht * 2 / 5);
        txtMsg.setLayoutParams(msgParams);
        txtMsg.setText(context.getResources().getString(R.string.make_default_msg1));
        txtMsg.setEllipsize(TextUtils.TruncateAt.END);
        txtMsg.setMaxLines(1);
        // Semi-transparent white, so the message reads dimmer than the red title and the white
        // grid labels.
        txtMsg.setTextColor(Color.parseColor("#66FFFFFF"));
        txtMsg.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(txtMsg, screenWidth / 30, typeface, Typeface.NORMAL);
        btnLayout.addView(txtMsg);

        RelativeLayout devider = new RelativeLayout(context);
        devider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        devider.setBackgroundColor(Color.GRAY);

        return btnLayout;
    }
}
