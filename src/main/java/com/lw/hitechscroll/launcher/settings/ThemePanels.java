/*
 * Builds a themes panel with 25 round color swatches in five rows of five, plus a frame that opens
 * a free color picker. It also defines applyThemeColor, the action that the ThemeColor listeners
 * call with a fixed hex string. That call saves the string under THEME_COLOR and recreates the
 * activity, so the UI is rebuilt in the new color. Every size is derived from the menuHeight
 * argument, so the panel scales with the height the caller passes.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.FrameView;

/** Builds the Themes settings panel and swatch actions. */
class ThemePanels {

    /**
     * The callers pass six hex digits with no leading hash. Recreating the activity rebuilds its
     * views from preferences, and because apply() updates the in-memory values at once, the new
     * activity already reads the new color.
     */
    static void applyThemeColor(SharedPreferences preferences, Activity activity, String color) {
        preferences.edit().putString("THEME_COLOR", color).apply();
        activity.recreate();
    }

    /**
     * Returns a DotGridView root that is menuWidth by total in size and holds a vertical column:
     * the title label, five swatch rows and the picker frame. preferences and activity are only
     * handed on to the click listeners.
     */
    static RelativeLayout createThemePanel(
            Context context,
            SharedPreferences preferences,
            Activity activity,
            int menuHeight,
            String themeColor,
            Typeface font
    ) {
        // Integer fractions of menuHeight. For 800 they give first 20, menuWidth 680, second 160
        // and total 960, so the panel is narrower than menuHeight and taller than it. Below 40,
        // first becomes 0, so menuWidth equals menuHeight and every margin based on first
        // vanishes.
        int first = menuHeight / 40;
        int menuWidth = menuHeight - first * 6;
        int second = first * 8;
        int total = menuHeight + second;
        //INITIALIZE
        RelativeLayout root = new DotGridView(context, themeColor);
        RelativeLayout.LayoutParams rMP = new RelativeLayout.LayoutParams(menuWidth, total);
        root.setLayoutParams(rMP);
        // The rule still applies after setLayoutParams because root holds this same params object.
        rMP.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.setBackgroundColor(Color.TRANSPARENT);
        // Frame width is half of menuWidth plus a tenth of it: 340 + 68 = 408 for the 680 example.
        int third = menuWidth / 2 + menuWidth / 10;
        //PARENT COLOR-PICKER VIEW
        LinearLayout vMP = new LinearLayout(context);
        RelativeLayout.LayoutParams vLP = new RelativeLayout.LayoutParams(menuWidth, total);
        vMP.setLayoutParams(vLP);
        vMP.setBackgroundColor(Color.TRANSPARENT);
        vMP.setOrientation(LinearLayout.VERTICAL);
        root.addView(vMP);
        // Centers each child of the column horizontally, so the narrower label, rows and frame
        // line up on one axis.
        vMP.setGravity(Gravity.CENTER_HORIZONTAL);

        // Width used for the label and for the swatch size: 680 - 160 = 520 in the example.
        int fourth = menuWidth - second;
        /*LABEL*/
        TextView label = new TextView(context);
        // The label is a ninth of the panel height (106 for 960). One line with an end ellipsis
        // keeps a long title from growing it.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(fourth, total/9);
        label.setLayoutParams(labelParams);
        label.setText(context.getResources().getString(R.string.themes));
        label.setTextColor(Color.WHITE);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setMaxLines(1);
        int fifth = first*2;
        // Set before layout, while the view's top is still 0, so this acts as a shift of fifth
        // pixels. The rows and frame get the same shift, so the whole column moves down together
        // and keeps its spacing.
        label.setY(fifth);
        label.setGravity(Gravity.CENTER);
        vMP.addView(label);
        // Text is menuHeight/20 (40 in the example) and the rounded background uses first/4 (5),
        // so both scale with the panel.
        LauncherUtils.setTextStyle(label, menuHeight/20, font, Typeface.NORMAL);
        LauncherUtils.applyRoundedBackground(label, "00000000", themeColor, first/4, 0);

        // Horizontal spacing for swatches: sixth is 680 - 200 = 480 in the example, and 480 / 6 /
        // 9 gives 8 after two integer divisions.
        int sixth = menuWidth - first*10;
        int seventh = (sixth/6)/9;

        /*COLORS*/
        /*ROW 1*/
        LinearLayout c1 = new LinearLayout(context);
        // Each row is menuWidth - fifth wide (640 in the example). This one params object is
        // reused by all five rows, so editing it changes every row.
        LinearLayout.LayoutParams c1LP = new LinearLayout.LayoutParams(menuWidth-fifth, LinearLayout.LayoutParams.WRAP_CONTENT);
        c1LP.setMargins(0, first, 0, 0);
        c1.setLayoutParams(c1LP);
        c1.setY(fifth);
        c1.setOrientation(LinearLayout.HORIZONTAL);
        vMP.addView(c1);
        c1.setGravity(Gravity.CENTER);
        //RED
        TextView b1 = new TextView(context);
        // Swatches are square at fourth/6 (86 in the example) with seventh on every side, so five
        // need 5 × (86 + 16) = 510, which fits the 640 row. All 25 swatches share this params
        // object.
        LinearLayout.LayoutParams b1LP = new LinearLayout.LayoutParams(fourth/6, fourth/6);
        b1LP.setMargins(seventh, seventh, seventh, seventh);
        b1.setLayoutParams(b1LP);
        c1.addView(b1);
        //YELLOW
        TextView b2 = new TextView(context);
        b2.setLayoutParams(b1LP);
        c1.addView(b2);
        //LIME
        TextView b3 = new TextView(context);
        b3.setLayoutParams(b1LP);
        c1.addView(b3);
        //LIGHT BLUE
        TextView b4 = new TextView(context);
        b4.setLayoutParams(b1LP);
        c1.addView(b4);
        //TURQUOISE
        TextView b5 = new TextView(context);
        b5.setLayoutParams(b1LP);
        c1.addView(b5);
        /*ROW 2*/
        LinearLayout c2 = new LinearLayout(context);
        c2.setLayoutParams(c1LP);
        c2.setOrientation(LinearLayout.HORIZONTAL);
        vMP.addView(c2);
        c2.setY(fifth);
        c2.setGravity(Gravity.CENTER);
        //PINK
        TextView b6 = new TextView(context);
        b6.setLayoutParams(b1LP);
        c2.addView(b6);
        //PURPLE
        TextView b7 = new TextView(context);
        b7.setLayoutParams(b1LP);
        c2.addView(b7);
        //OLIVE
        TextView b8 = new TextView(context);
        b8.setLayoutParams(b1LP);
        c2.addView(b8);
        //GOLD
        TextView b9 = new TextView(context);
        b9.setLayoutParams(b1LP);
        c2.addView(b9);
        //BROWN
        TextView b10 = new TextView(context);
        b10.setLayoutParams(b1LP);
        c2.addView(b10);
        /*ROW 3*/
        LinearLayout c3 = new LinearLayout(context);
        c3.setLayoutParams(c1LP);
        c3.setOrientation(LinearLayout.HORIZONTAL);
        vMP.addView(c3);
        c3.setY(fifth);
        c3.setGravity(Gravity.CENTER);
        //SLATE
        TextView b11 = new TextView(context);
        b11.setLayoutParams(b1LP);
        c3.addView(b11);
        //MAGENTA
        TextView b12 = new TextView(context);
        b12.setLayoutParams(b1LP);
        c3.addView(b12);
        //MINT
        TextView b13 = new TextView(context);
        b13.setLayoutParams(b1LP);
        c3.addView(b13);
        //INDIGO
        TextView b14 = new TextView(context);
        b14.setLayoutParams(b1LP);
        c3.addView(b14);
        //CRIMSON
        TextView b15 = new TextView(context);
        b15.setLayoutParams(b1LP);
        c3.addView(b15);
        /*ROW 4*/
        LinearLayout c4 = new LinearLayout(context);
        c4.setLayoutParams(c1LP);
        c4.setOrientation(LinearLayout.HORIZONTAL);
        vMP.addView(c4);
        c4.setY(fifth);
        c4.setGravity(Gravity.CENTER);
        //GRAY
        TextView b16 = new TextView(context);
        b16.setLayoutParams(b1LP);
        c4.addView(b16);
        //NICE 1
        TextView b17 = new TextView(context);
        b17.setLayoutParams(b1LP);
        c4.addView(b17);
        //NICE 2
        TextView b18 = new TextView(context);
        b18.setLayoutParams(b1LP);
        c4.addView(b18);
        //NICE 3
        TextView b19 = new TextView(context);
        b19.setLayoutParams(b1LP);
        c4.addView(b19);
        //NICE 4
        TextView b20 = new TextView(context);
        b20.setLayoutParams(b1LP);
        c4.addView(b20);
        /*ROW 5*/
        LinearLayout c5 = new LinearLayout(context);
        c5.setLayoutParams(c1LP);
        c5.setOrientation(LinearLayout.HORIZONTAL);
        vMP.addView(c5);
        c5.setY(fifth);
        c5.setGravity(Gravity.CENTER);
        //NICE 5
        TextView b21 = new TextView(context);
        b21.setLayoutParams(b1LP);
        c5.addView(b21);
        //NICE 6
        TextView b22 = new TextView(context);
        b22.setLayoutParams(b1LP);
        c5.addView(b22);
        //NICE 7
        TextView b23 = new TextView(context);
        b23.setLayoutParams(b1LP);
        c5.addView(b23);
        //NICE 8
        TextView b24 = new TextView(context);
        b24.setLayoutParams(b1LP);
        c5.addView(b24);
        //NICE 9
        TextView b25 = new TextView(context);
        b25.setLayoutParams(b1LP);
        c5.addView(b25);
        /*FRAME*/
        RelativeLayout frame = new FrameView(context, themeColor);
        // The frame takes its width from third and its height from its content, the centered
        // caption.
        LinearLayout.LayoutParams frameLP = new LinearLayout.LayoutParams(third, LinearLayout.LayoutParams.WRAP_CONTENT);
        frame.setY(fifth);
        // Keeps first of space above the frame and twice that below it.
        frameLP.setMargins(0, first, 0, first*2);
        frame.setLayoutParams(frameLP);
        frame.setBackgroundColor(Color.TRANSPARENT);
        vMP.addView(frame);
        //MORE COLORS TEXT VIEW
        TextView tv = new TextView(context);
        // The caption fills the frame's width and has no click listener, so a tap on it falls
        // through to the frame.
        RelativeLayout.LayoutParams tvMP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvMP.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(tvMP);
        tv.setText(context.getResources().getString(R.string.moreColors));
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(10, 10, 10, 10);
        LauncherUtils.setTextStyle(tv, menuHeight/25, font, Typeface.NORMAL);
        frame.addView(tv);
        // The picker is bound to the frame, so a tap anywhere on it opens the dialog.
        frame.setOnClickListener(new ColorPickerListener(context, preferences, activity));
        //COLOR 1
        LauncherUtils.setOvalBackground(b1, "FF0000", "FFFFFF", 0);
        b1.setOnClickListener(new ThemeColorFf0000Listener(preferences, activity));
        //COLOR 2
        LauncherUtils.setOvalBackground(b2, "FFCD02", "FFFFFF", 0);
        b2.setOnClickListener(new ThemeColorFfcd02Listener(preferences, activity));
        //COLOR 3
        LauncherUtils.setOvalBackground(b3, "0BD318", "FFFFFF", 0);
        b3.setOnClickListener(new ThemeColor0bd318Listener(preferences, activity));
        //COLOR 4
        LauncherUtils.setOvalBackground(b4, "87CEFA", "FFFFFF", 0);
        b4.setOnClickListener(new ThemeColor87cefaListener(preferences, activity));
        //COLOR 5
        LauncherUtils.setOvalBackground(b5, "01FDD7", "FFFFFF", 0);
        b5.setOnClickListener(new ThemeColor01fdd7Listener(preferences, activity));
        //COLOR 6
        LauncherUtils.setOvalBackground(b6, "FF2D55", "FFFFFF", 0);
        b6.setOnClickListener(new ThemeColorFf2d55Listener(preferences, activity));
        //COLOR 7
        LauncherUtils.setOvalBackground(b7, "C86EDF", "FFFFFF", 0);
        b7.setOnClickListener(new ThemeColorC86edfListener(preferences, activity));
        //COLOR 8
        LauncherUtils.setOvalBackground(b8, "808000", "FFFFFF", 0);
        b8.setOnClickListener(new ThemeColor808000Listener(preferences, activity));
        //COLOR 9
        LauncherUtils.setOvalBackground(b9, "F0A30A", "FFFFFF", 0);
        // The preset listeners on swatches 9 to 16 take no color argument, so the value they act
        // on is set inside their own classes, not here.
        b9.setOnClickListener(new GoldPresetListener(preferences, activity));
        //COLOR 10
        LauncherUtils.setOvalBackground(b10, "A04000", "FFFFFF", 0);
        b10.setOnClickListener(new BrownPresetListener(preferences, activity));
        //COLOR 11
        LauncherUtils.setOvalBackground(b11, "647687", "FFFFFF", 0);
        b11.setOnClickListener(new SlatePresetListener(preferences, activity));
        //COLOR 12
        LauncherUtils.setOvalBackground(b12, "EF4DB6", "FFFFFF", 0);
        b12.setOnClickListener(new PinkPresetListener(preferences, activity));
        //COLOR 13
        LauncherUtils.setOvalBackground(b13, "b3ffb3", "FFFFFF", 0);
        b13.setOnClickListener(new MintPresetListener(preferences, activity));
        //COLOR 14
        LauncherUtils.setOvalBackground(b14, "6A00FF", "FFFFFF", 0);
        b14.setOnClickListener(new VioletPresetListener(preferences, activity));
        //COLOR 15
        LauncherUtils.setOvalBackground(b15, "A20025", "FFFFFF", 0);
        b15.setOnClickListener(new CrimsonPresetListener(preferences, activity));
        //COLOR 16
        LauncherUtils.setOvalBackground(b16, "CCCCCC", "FFFFFF", 0);
        b16.setOnClickListener(new GrayPresetListener(preferences, activity));
        //COLOR 17
        LauncherUtils.setOvalBackground(b17, "76608A", "FFFFFF", 0);
        // From here to the last swatch the ThemeColor listeners return, each passing to
        // applyThemeColor the same literal drawn on its swatch.
        b17.setOnClickListener(new ThemeColor76608aListener(preferences, activity));
        //COLOR 18
        LauncherUtils.setOvalBackground(b18, "87794E", "FFFFFF", 0);
        b18.setOnClickListener(new ThemeColor87794eListener(preferences, activity));
        //COLOR 19
        LauncherUtils.setOvalBackground(b19, "D80073", "FFFFFF", 0);
        b19.setOnClickListener(new ThemeColorD80073Listener(preferences, activity));
        //COLOR 20
        LauncherUtils.setOvalBackground(b20, "6D8764", "FFFFFF", 0);
        b20.setOnClickListener(new ThemeColor6d8764Listener(preferences, activity));
        //COLOR 21
        LauncherUtils.setOvalBackground(b21, "825A2C", "FFFFFF", 0);
        b21.setOnClickListener(new ThemeColor825a2cListener(preferences, activity));
        //COLOR 22
        LauncherUtils.setOvalBackground(b22, "4d79ff", "FFFFFF", 0);
        b22.setOnClickListener(new ThemeColor4d79ffListener(preferences, activity));
        //COLOR 23
        LauncherUtils.setOvalBackground(b23, "ff6600", "FFFFFF", 0);
        b23.setOnClickListener(new ThemeColorFf6600Listener(preferences, activity));
        //COLOR 24
        LauncherUtils.setOvalBackground(b24, "AA00FF", "FFFFFF", 0);
        b24.setOnClickListener(new ThemeColorAa00ffListener(preferences, activity));
        //COLOR 25
        LauncherUtils.setOvalBackground(b25, "1BA1E2", "FFFFFF", 0);
        b25.setOnClickListener(new ThemeColor1ba1e2Listener(preferences, activity));
        // The root is returned unattached; its centering rule takes effect once it is placed
        // inside a RelativeLayout.
        return root;
    }
}
