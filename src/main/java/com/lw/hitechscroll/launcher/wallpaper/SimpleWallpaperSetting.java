/*
 * Shows a picker for fifteen numbered simple wallpaper designs, all stacked in one RelativeLayout:
 * a themed header, a large preview of the stored choice, a sideways-scrolling strip of small
 * tiles, an apply button and a hidden progress overlay. onCreate reads the theme colour, typeface
 * and stored wallpaper number from shared preferences and records the screen size in static
 * fields. It then calls the builders in order and adds their results at indices 0 to 4. Most sizes
 * are fractions of that screen width or height, so the static size fields must be set before any
 * builder runs. Each tile stores its selection frame in a public static field, and showSlot keeps
 * at most one of those frames visible. The tile, apply and close listeners receive this activity,
 * while the overlay, root layout and frames are static so they can be reached without an instance.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

/**
 * Every view field below is static, so it points at the views of the most recently created
 * instance; creating a second instance replaces them for all code that reads them.
 */
public class SimpleWallpaperSetting extends AppCompatActivity {

    /**
     * Screen width in pixels as reported by LauncherUtils, stored in onCreate before any builder
     * runs; header, tile, panel, button and text sizes are all derived from it.
     */
    static int screenWidth;
    /**
     * Used only for vertical sizes: the strip container height, the tile height and the preview
     * panel height.
     */
    static int screenHeight;
    /**
     * Spacing between the slot tiles, a thirtieth of the screen width.
     */
    static int tileMargin;
    /**
     * Full-screen progress overlay, created hidden by buildApplyingOverlay and kept static so it
     * can be reached without a reference to the activity instance.
     */
    static RelativeLayout applyingOverlay;
    /**
     * Static, so it keeps whatever value a previous instance left until onCreate clears it again.
     */
    static boolean applying;
    /**
     * Content view of the activity; its five children go in at indices 0 to 4, and later children
     * draw above earlier ones.
     */
    static RelativeLayout rootLayout;
    static int pendingWallpaper;
    /**
     * Selection frames of tiles 1 to 15, assigned by buildSlot1 to buildSlot15 and toggled by
     * showSlot; each stays null until buildSlotStrip has run, and is public so other classes can
     * reach it.
     */
    public static LinearLayout slot1Layout;
    public static LinearLayout slot2Layout;
    public static LinearLayout slot3Layout;
    public static LinearLayout slot4Layout;
    public static LinearLayout slot5Layout;
    public static LinearLayout slot6Layout;
    public static LinearLayout slot7Layout;
    public static LinearLayout slot8Layout;
    public static LinearLayout slot9Layout;
    public static LinearLayout slot10Layout;
    public static LinearLayout slot11Layout;
    public static LinearLayout slot12Layout;
    public static LinearLayout slot13Layout;
    public static LinearLayout slot14Layout;
    public static LinearLayout slot15Layout;

    /**
     * Shows the selection frame of the given slot and hides all others.
     */
    static void showSlot(int i) {
        // Each frame is set independently, so showSlot(7) leaves only slot7Layout visible, and any
        // i outside 1 to 15 hides all fifteen. The method dereferences every frame, so calling it
        // before buildSlotStrip has assigned them throws NullPointerException.
        if (i == 15) slot15Layout.setVisibility(View.VISIBLE); else slot15Layout.setVisibility(View.GONE);
        if (i == 14) slot14Layout.setVisibility(View.VISIBLE); else slot14Layout.setVisibility(View.GONE);
        if (i == 13) slot13Layout.setVisibility(View.VISIBLE); else slot13Layout.setVisibility(View.GONE);
        if (i == 12) slot12Layout.setVisibility(View.VISIBLE); else slot12Layout.setVisibility(View.GONE);
        if (i == 11) slot11Layout.setVisibility(View.VISIBLE); else slot11Layout.setVisibility(View.GONE);
        if (i == 10) slot10Layout.setVisibility(View.VISIBLE); else slot10Layout.setVisibility(View.GONE);
        if (i == 9)  slot9Layout.setVisibility(View.VISIBLE);  else slot9Layout.setVisibility(View.GONE);
        if (i == 8)  slot8Layout.setVisibility(View.VISIBLE);  else slot8Layout.setVisibility(View.GONE);
        if (i == 7)  slot7Layout.setVisibility(View.VISIBLE);  else slot7Layout.setVisibility(View.GONE);
        if (i == 6)  slot6Layout.setVisibility(View.VISIBLE);  else slot6Layout.setVisibility(View.GONE);
        if (i == 5)  slot5Layout.setVisibility(View.VISIBLE);  else slot5Layout.setVisibility(View.GONE);
        if (i == 4)  slot4Layout.setVisibility(View.VISIBLE);  else slot4Layout.setVisibility(View.GONE);
        if (i == 3)  slot3Layout.setVisibility(View.VISIBLE);  else slot3Layout.setVisibility(View.GONE);
        if (i == 2)  slot2Layout.setVisibility(View.VISIBLE);  else slot2Layout.setVisibility(View.GONE);
        if (i == 1)  slot1Layout.setVisibility(View.VISIBLE);  else slot1Layout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the default back handling, so this screen closes even if that
        // handling does not finish the activity itself; a second finish on an activity that is
        // already finishing has no further effect.
        finish();
    }

    /**
     * Builds the whole screen: header, preview panel, slot strip, apply button and
     * the "applying" overlay.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut
     *                           down then this Bundle contains the data it most recently supplied in
     *                           onSaveInstanceState.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Must come first in onCreate. requestWindowFeature just below is accepted only while no
        // content view has been set, which is why setContentView waits until the root layout is
        // built.
        super.onCreate(savedInstanceState);

        //Removing the title from the Activity
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The single preferences object feeds the theme colour, the typeface and the stored
        // wallpaper number, and is passed on to the slot builders and the apply listener.
        final SharedPreferences sp = LauncherUtils.getPreferences(this);

        /* reading shared preferences data */
        String themeColor = LauncherUtils.getThemeColor(sp);

        // Loaded once here and shared by the header, the apply label, the tile numbers and the
        // overlay text.
        final Typeface typeface = LauncherUtils.loadTypeface(this, sp);

        /*screen width calculation  */
        screenWidth = LauncherUtils.getScreenWidth(this);
        // Both dimensions must be stored before any builder below runs. Most builders read these
        // static fields instead of taking parameters; buildHeader and buildApplyButton take
        // screenWidth as an argument.
        screenHeight = LauncherUtils.getScreenHeight(this);
        // Worked example: 1080 px wide gives 36, and 720 px gives 24. Tiles take half of it on
        // each side, so neighbours end up one full tileMargin apart.
        tileMargin = screenWidth / 30;
        // A choice is pending only once a tile of this visit has been tapped.
        applying = false;

        LauncherUtils.initInterstitialAd(this);

        // Root container filling the window, with a fixed grey backdrop behind all other views.
        rootLayout = new RelativeLayout(this);
        LayoutParams rootPrm = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootPrm);
        rootLayout.setBackgroundColor(Color.parseColor("#B2BABB"));

        // Set as content before its children exist; views added afterwards still appear because
        // they go into this layout, which is already attached.
        setContentView(rootLayout);

        /*header layout added */
        rootLayout.addView(buildHeader(this, screenWidth, themeColor, typeface, this), 0);

        // The stored number decides what the large preview shows. Values below
        // LiveWallpaperSetting.FIRST_DESIGN are previewed as stored, and anything at or above it
        // falls back to design 1. As a result, the panel never receives a number from that higher
        // range.
        int selectedWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        if (selectedWallpaper < LiveWallpaperSetting.FIRST_DESIGN) {
            rootLayout.addView(buildPreviewPanel(this, themeColor, selectedWallpaper), 1);
        } else {
            rootLayout.addView(buildPreviewPanel(this, themeColor, 1), 1);
        }

        // Container for the tile strip. It is exactly one tile tall (screenHeight/4 -
        // screenHeight/30, e.g. 480 - 64 = 416 px on a 1920 px tall screen) and pinned to the
        // bottom edge.
        RelativeLayout slotBottom = new RelativeLayout(this);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                screenWidth,
                screenHeight/4 - screenHeight/30);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        slotBottom.setLayoutParams(bottomLp);
        // Lifted by screenWidth/7, the same height as the apply button, so the strip ends where
        // the button bar begins instead of lying under it; at 1080 px wide that is 154 px.
        slotBottom.setY(-(screenWidth/7));
        rootLayout.addView(slotBottom, 2);

        // Building the strip also assigns all fifteen static selection frames, so showSlot works
        // only after this line has run.
        slotBottom.addView(buildSlotStrip(this, themeColor, sp, typeface));

        /*apply button added*/
        rootLayout.addView(buildApplyButton(this, screenWidth, themeColor, typeface, sp, this), 3);

        // Added last, so it draws over every other child; the indices 0 to 4 follow the order of
        // the addView calls, and each index must not exceed the current child count.
        rootLayout.addView(buildApplyingOverlay(this, typeface), 4);

    }


    /**
     * Only the default view-state restore: the wallpaper choice is read from preferences in
     * onCreate, and the static fields are never written to the bundle.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Writes only the default view state; nothing specific to this screen is stored in the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

    }

    /** Builds the header with a back arrow and the title. */
    private static LinearLayout buildHeader(Context context, int screenWidth,
                                             String themeColor, Typeface typeface, Activity activity) {
        // Header height is an eighth of the width, e.g. 135 px at 1080 px. buildPreviewPanel
        // repeats screenWidth/8 to place the preview below it, so the two formulas must change
        // together.
        int headerHeight = screenWidth / 8;

        LinearLayout header = new LinearLayout(context);
        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                headerHeight
        );
        header.setLayoutParams(headerLp);
        header.setOrientation(LinearLayout.HORIZONTAL);
        // themeColor is stored without a leading '#'. Color.parseColor needs six or eight hex
        // digits after the prefixed '#' and throws IllegalArgumentException for anything else.
        header.setBackgroundColor(Color.parseColor("#" + themeColor));

        ImageView backArrow = new ImageView(context);
        // The back arrow is a square as tall as the header, e.g. 135 × 135 px at 1080 px wide.
        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams(
                headerHeight, headerHeight
        );
        backArrow.setLayoutParams(arrowLp);
        backArrow.setImageResource(R.drawable.arrow);
        backArrow.setColorFilter(Color.BLACK);
        // The same arrow drawable is turned a half turn and tinted black instead of using a second
        // image.
        backArrow.setRotation(180f);
        // A horizontal padding of a sixtieth of the width, 18 px at 1080 px, shrinks the icon
        // inside its square without changing the header height.
        int arrowPadding = screenWidth / 60;
        backArrow.setPadding(arrowPadding, 0, arrowPadding, 0);
        header.addView(backArrow);

        // A tap on the arrow goes to SimpleWallpaperCloseListener with this activity; the system
        // back key goes through onBackPressed instead.
        backArrow.setOnClickListener(new SimpleWallpaperCloseListener(activity));

        TextView titleText = new TextView(context);
        // The title is as tall as the header, so CENTER_VERTICAL places the text on the bar's
        // middle line.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                headerHeight
        );
        titleText.setLayoutParams(titleLp);

        // Two string resources joined with a space, always in this word order.
        String wallpaperFollowSimple = context.getResources().getString(R.string.simple) + " "
                + context.getResources().getString(R.string.wallpaper);
        titleText.setText(wallpaperFollowSimple);

        // Text size is screenWidth/18, e.g. 60 at 1080 px wide. The apply label uses the same
        // size, and the tile numbers use the larger screenWidth/15.
        LauncherUtils.setTextStyle(titleText, screenWidth / 18, typeface, Typeface.BOLD);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextColor(Color.BLACK);

        header.addView(titleText);
        return header;
    }

    /** Builds "APPLY" button. */
    private static RelativeLayout buildApplyButton(Context context, int screenWidth,
                                                    String themeColor, Typeface typeface,
                                                    SharedPreferences sp, Activity activity) {
        // The bar is a seventh of the width tall, 154 px at 1080 px, and pinned to the bottom.
        // onCreate lifts the strip by the same screenWidth/7, so the two values must stay equal.
        RelativeLayout applyLayout = new RelativeLayout(context);
        LayoutParams applyLp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                screenWidth/7  // 1/7 of screen width
        );
        applyLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Gravity centres the label inside the full-width bar.
        applyLayout.setGravity(Gravity.CENTER);
        applyLayout.setLayoutParams(applyLp);

        TextView applyText = new TextView(context);
        LinearLayout.LayoutParams applyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        applyText.setLayoutParams(applyParams);
        String applyLabel = context.getResources().getString(R.string.apply);
        applyText.setText(applyLabel);
        LauncherUtils.setTextStyle(applyText, screenWidth / 18, typeface, Typeface.BOLD);
        applyText.setGravity(Gravity.CENTER);
        applyText.setTextColor(Color.BLACK);

        // This is the same helper the tile frames use, but with the two colour arguments in
        // swapped positions and a nonzero last argument.
        LauncherUtils.applyRoundedBackground(applyText, themeColor, "00000000", 0, 15);

        // Horizontal padding of a fifth of the width (216 px per side at 1080 px) sets the
        // button's width. The vertical padding is a fixed 10 px and does not scale with the
        // screen.
        int applyPadding = screenWidth / 5;
        applyText.setPadding(applyPadding, 10, applyPadding, 10);

        applyLayout.addView(applyText);

        // Only the label is clickable, not the bar around it; the listener receives the
        // preferences object and this activity.
        applyText.setOnClickListener(new SimpleWallpaperApplyListener(sp, activity));
        return applyLayout;
    }

    /** Builds the semi-transparent overlay with a progress bar and "APPLYING" label. */
    private RelativeLayout buildApplyingOverlay(Context context, Typeface typeface) {
        // Assigns the static field while building, so each call replaces the overlay that other
        // code reaches through SimpleWallpaperSetting.applyingOverlay.
        applyingOverlay = new RelativeLayout(context);
        LayoutParams overlayPrm = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        applyingOverlay.setLayoutParams(overlayPrm);
        applyingOverlay.setGravity(Gravity.CENTER);
        // Partly transparent black dims the screen beneath without hiding it.
        applyingOverlay.setBackgroundColor(Color.parseColor("#59000000"));
        // Starts hidden, so the screen opens without the progress display.
        applyingOverlay.setVisibility(View.GONE);
        // Setting any click listener makes the overlay clickable, so while it is shown it takes
        // taps meant for the header, tiles and apply button beneath.
        applyingOverlay.setOnClickListener(new SimpleWallpaperNoOpListener(this));

        LinearLayout progressLayout = new LinearLayout(context);
        LayoutParams progressLayoutPrm = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        overlayPrm.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressLayout.setLayoutParams(progressLayoutPrm);
        // The vertical column of spinner and text is centred by the overlay's own gravity, set
        // above.
        progressLayout.setGravity(Gravity.CENTER);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        applyingOverlay.addView(progressLayout);

        // Large indeterminate spinner; it needs no progress value.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        // A fixed 100 × 100 px square, unlike the other sizes on this screen, which scale with the
        // screen.
        RelativeLayout.LayoutParams progressBarPrm = new RelativeLayout.LayoutParams(100, 100);
        progressLayout.addView(progressBar, progressBarPrm);

        TextView applyingText = new TextView(context);
        applyingText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // White text from a string resource, readable on the darkened background.
        applyingText.setText(context.getResources().getString(R.string.applying));
        applyingText.setGravity(Gravity.CENTER);
        applyingText.setTypeface(typeface);
        applyingText.setTextColor(Color.WHITE);
        progressLayout.addView(applyingText);
        return applyingOverlay;
    }

    /** Builds the tile for wallpaper slot 15. */
    private LinearLayout buildSlot15(Context context, Typeface typeface,
                                       String themeColor, SharedPreferences sp) {
        // The outer cell is a quarter of the screen minus a thirtieth in each direction, each term
        // truncated separately. On 1080 × 1920 that gives 270 - 36 = 234 px wide and 480 - 64 =
        // 416 px tall, the same height as the strip container in onCreate.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        // Margins are set on the params object after it was attached. This still takes effect
        // because the view keeps the same instance and reads it at layout time; half of tileMargin
        // per side leaves one full tileMargin between tiles.
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 15 into the tile with the current theme colour, the same call the large
        // preview uses for the stored choice.
        tilePreview.showWallpaper(15, themeColor);

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(15));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Added after the number label, so the frame is drawn on top of both the design and the
        // number.
        slot15Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp15Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot15Layout.setLayoutParams(wp15Params);
        tilePreview.addView(slot15Layout);

        LauncherUtils.applyRoundedBackground(slot15Layout, "00000000", themeColor,
                tileMargin/8, 0);

        // The stored number is read again here instead of being passed in. If it matches no tile,
        // for example a number outside 1 to 15, every frame starts hidden.
        int layoutNumber =  15;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        if (layoutNumber == selWallpaper) {
            slot15Layout.setVisibility(View.VISIBLE);
        } else {
            slot15Layout.setVisibility(View.GONE);
        }
        
        // Attached last here, while the other builders attach it right after drawing. The order
        // makes no difference because the tile cannot be tapped before the activity is shown.
        tilePreview.setOnClickListener(new SimpleWallpaperOption15(this, context, themeColor));
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 2. */
    private LinearLayout buildSlot2(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // On a 720 × 1280 screen this cell is 180 - 24 = 156 px wide and 320 - 42 = 278 px tall.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        // The black background sits behind the drawn design, under the number label and the
        // selection frame.
        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        tilePreview.showWallpaper(2, themeColor);
        // The handler gets this activity, the context and the theme colour. Besides the number
        // given to showWallpaper, the label text, the frame field and the stored-number check,
        // this listener class is the only thing that differs between the fifteen tile builders.
        tilePreview.setOnClickListener(new SimpleWallpaperOption2(this, context, themeColor));

        TextView label = new TextView(context);
        // The label reuses the preview's params instance and fills the whole tile, so gravity
        // CENTER puts the number in the middle.
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(2));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        slot2Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp2Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot2Layout.setLayoutParams(wp2Params);
        tilePreview.addView(slot2Layout);

        // The frame is drawn in the theme colour by applyRoundedBackground. Its third argument is
        // tileMargin/8, e.g. 36/8 = 4 at 1080 px wide, because integer division drops the half.
        LauncherUtils.applyRoundedBackground(slot2Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  2;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        if (layoutNumber == selWallpaper) {
            slot2Layout.setVisibility(View.VISIBLE);
        } else {
            slot2Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 3. */
    private LinearLayout buildSlot3(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // Same cell size as every other tile, so the row scrolls in even steps of tile width plus
        // tileMargin.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        // At 720 px wide tileMargin is 24, so each side of this tile gets 12 px.
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 3 into the small tile.
        tilePreview.showWallpaper(3, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption3(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(3));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Assigning the static field here means a newer activity instance takes over the frame
        // that showSlot(3) toggles.
        slot3Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp3Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot3Layout.setLayoutParams(wp3Params);
        tilePreview.addView(slot3Layout);

        LauncherUtils.applyRoundedBackground(slot3Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  3;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Visible only when the stored number is exactly 3; any other number hides it.
        if (layoutNumber == selWallpaper) {
            slot3Layout.setVisibility(View.VISIBLE);
        } else {
            slot3Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 4. */
    private LinearLayout buildSlot4(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // Fourth cell of the row; its left edge sits three cells in, e.g. 3 × 270 = 810 px at 1080
        // px wide, counting margins.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        // Margins set after setLayoutParams still apply, because the tile holds this same params
        // instance.
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        tilePreview.showWallpaper(4, themeColor);
        // The listener is bound to design 4 by its class, not by a value passed in.
        tilePreview.setOnClickListener(new SimpleWallpaperOption4(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(4));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // The frame fills the tile and is drawn last, covering the design and label with the
        // theme-coloured outline from the helper below.
        slot4Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp4Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot4Layout.setLayoutParams(wp4Params);
        tilePreview.addView(slot4Layout);

        LauncherUtils.applyRoundedBackground(slot4Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  4;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Only one stored number can match, so at most one frame in the strip starts visible.
        if (layoutNumber == selWallpaper) {
            slot4Layout.setVisibility(View.VISIBLE);
        } else {
            slot4Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 5. */
    private LinearLayout buildSlot5(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // At 720 × 1280 the cell is 156 × 278 px; at 1080 × 1920 it is 234 × 416 px.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 5 with the theme colour passed down from onCreate.
        tilePreview.showWallpaper(5, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption5(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        // The label's text size is screenWidth/15, e.g. 72 at 1080 px wide and 48 at 720 px wide.
        label.setText(String.valueOf(5));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Replaces any earlier frame held in slot5Layout, so showSlot(5) acts on the tile built
        // last.
        slot5Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp5Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot5Layout.setLayoutParams(wp5Params);
        tilePreview.addView(slot5Layout);

        LauncherUtils.applyRoundedBackground(slot5Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  5;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // When the stored number is 5, this frame shows on first display, without any call to
        // showSlot.
        if (layoutNumber == selWallpaper) {
            slot5Layout.setVisibility(View.VISIBLE);
        } else {
            slot5Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 6. */
    private LinearLayout buildSlot6(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // Sixth cell; with 270 px per cell including margins at 1080 px wide, it begins 1350 px
        // from the row's start, past the right edge of the screen until the strip is scrolled.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        // Half of tileMargin per side, 18 px at 1080 px wide.
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 6 in the small tile.
        tilePreview.showWallpaper(6, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption6(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(6));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        slot6Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp6Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot6Layout.setLayoutParams(wp6Params);
        tilePreview.addView(slot6Layout);

        // The frame's third argument, tileMargin/8, is 3 at 720 px wide, where 24/8 divides
        // evenly.
        LauncherUtils.applyRoundedBackground(slot6Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  6;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // This check runs while the strip is being built, so a later change to the stored number
        // is not reflected until showSlot is called or the activity is recreated.
        if (layoutNumber == selWallpaper) {
            slot6Layout.setVisibility(View.VISIBLE);
        } else {
            slot6Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 7. */
    private LinearLayout buildSlot7(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // Cell width and height are truncated separately before subtraction, so on 1080 × 1920 the
        // result is exactly 234 × 416 px.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        tilePreview.showWallpaper(7, themeColor);
        // Tapping anywhere on the tile reaches this listener, because the label and frame are
        // children of the tile view that holds it.
        tilePreview.setOnClickListener(new SimpleWallpaperOption7(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(7));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Frame for design 7; showSlot(7) makes this one visible and hides the other fourteen.
        slot7Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp7Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot7Layout.setLayoutParams(wp7Params);
        tilePreview.addView(slot7Layout);

        LauncherUtils.applyRoundedBackground(slot7Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  7;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Visible only when the stored number equals 7.
        if (layoutNumber == selWallpaper) {
            slot7Layout.setVisibility(View.VISIBLE);
        } else {
            slot7Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 8. */
    private LinearLayout buildSlot8(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // Eighth cell, in the middle of the fifteen-tile row.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 8 with the theme colour.
        tilePreview.showWallpaper(8, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption8(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        // The number shown on the tile is the same value that is passed to showWallpaper and
        // compared with the stored number.
        label.setText(String.valueOf(8));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // The frame is created for every tile, even when it starts hidden, so showSlot always has
        // a view to toggle.
        slot8Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp8Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot8Layout.setLayoutParams(wp8Params);
        tilePreview.addView(slot8Layout);

        LauncherUtils.applyRoundedBackground(slot8Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  8;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // A stored number of 8 makes this frame visible from the start.
        if (layoutNumber == selWallpaper) {
            slot8Layout.setVisibility(View.VISIBLE);
        } else {
            slot8Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 9. */
    private LinearLayout buildSlot9(Context context, Typeface typeface,
                                     String themeColor, SharedPreferences sp) {
        // Ninth cell; at 1080 px wide it begins 8 × 270 = 2160 px into the row.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        // Margins go on the same params instance the tile already holds, so they apply at layout
        // time.
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 9 into the tile.
        tilePreview.showWallpaper(9, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption9(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(9));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Static frame for design 9, toggled by showSlot(9).
        slot9Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp9Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot9Layout.setLayoutParams(wp9Params);
        tilePreview.addView(slot9Layout);

        LauncherUtils.applyRoundedBackground(slot9Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  9;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Shown only for a stored number of 9.
        if (layoutNumber == selWallpaper) {
            slot9Layout.setVisibility(View.VISIBLE);
        } else {
            slot9Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 10. */
    private LinearLayout buildSlot10(Context context, Typeface typeface,
                                      String themeColor, SharedPreferences sp) {
        // From design 10 onward the label holds two digits but keeps the same text size,
        // screenWidth/15.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 10.
        tilePreview.showWallpaper(10, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption10(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(10));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // The frame overlays the whole tile; stacking comes from the order of addView calls, not
        // from any z setting.
        slot10Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp10Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot10Layout.setLayoutParams(wp10Params);
        tilePreview.addView(slot10Layout);

        LauncherUtils.applyRoundedBackground(slot10Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  10;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Visible only when the stored number is 10.
        if (layoutNumber == selWallpaper) {
            slot10Layout.setVisibility(View.VISIBLE);
        } else {
            slot10Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 11. */
    private LinearLayout buildSlot11(Context context, Typeface typeface,
                                      String themeColor, SharedPreferences sp) {
        // Eleventh cell, with the same 234 × 416 px size on 1080 × 1920 as all the others.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 11 with the current theme colour.
        tilePreview.showWallpaper(11, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption11(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        // Two-digit label text, centred by the label's gravity.
        label.setText(String.valueOf(11));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Static frame for design 11, toggled by showSlot(11).
        slot11Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp11Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot11Layout.setLayoutParams(wp11Params);
        tilePreview.addView(slot11Layout);

        LauncherUtils.applyRoundedBackground(slot11Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  11;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Shown only for a stored number of 11.
        if (layoutNumber == selWallpaper) {
            slot11Layout.setVisibility(View.VISIBLE);
        } else {
            slot11Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 12. */
    private LinearLayout buildSlot12(Context context, Typeface typeface,
                                      String themeColor, SharedPreferences sp) {
        // Twelfth cell; on a 720 px wide screen it begins 11 × (156 + 24) = 1980 px into the row.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 12 into the tile.
        tilePreview.showWallpaper(12, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption12(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(12));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Frame for design 12, drawn above the number label.
        slot12Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp12Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot12Layout.setLayoutParams(wp12Params);
        tilePreview.addView(slot12Layout);

        LauncherUtils.applyRoundedBackground(slot12Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  12;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Visible only when the stored number is 12.
        if (layoutNumber == selWallpaper) {
            slot12Layout.setVisibility(View.VISIBLE);
        } else {
            slot12Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 13. */
    private LinearLayout buildSlot13(Context context, Typeface typeface,
                                      String themeColor, SharedPreferences sp) {
        // Thirteenth cell of the row.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 13.
        tilePreview.showWallpaper(13, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption13(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(13));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // The static frame is reassigned each time a strip is built.
        slot13Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp13Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot13Layout.setLayoutParams(wp13Params);
        tilePreview.addView(slot13Layout);

        LauncherUtils.applyRoundedBackground(slot13Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  13;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Shown only for a stored number of 13.
        if (layoutNumber == selWallpaper) {
            slot13Layout.setVisibility(View.VISIBLE);
        } else {
            slot13Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /** Builds the tile for wallpaper slot 14. */
    private LinearLayout buildSlot14(Context context, Typeface typeface,
                                      String themeColor, SharedPreferences sp) {
        // Fourteenth cell; only design 15 follows it in the row.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 14 with the theme colour.
        tilePreview.showWallpaper(14, themeColor);
        tilePreview.setOnClickListener(new SimpleWallpaperOption14(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(14));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Frame for design 14, toggled by showSlot(14).
        slot14Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp14Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot14Layout.setLayoutParams(wp14Params);
        tilePreview.addView(slot14Layout);

        LauncherUtils.applyRoundedBackground(slot14Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  14;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // Visible only when the stored number is 14.
        if (layoutNumber == selWallpaper) {
            slot14Layout.setVisibility(View.VISIBLE);
        } else {
            slot14Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }

    /**
     * Builds the large horizontally centered preview panel that renders the wallpaper
     * for the given slot at about 4/7 of the screen width and height.
     */
    final RelativeLayout buildPreviewPanel(Context context, String themeColor, int selectedWallpaper) {

        // The panel is four sevenths of each dimension minus a fortieth, computed as
        // (screenWidth*4)/7 so the multiply comes before the truncating divide. At 1080 × 1920
        // that gives 617 - 27 = 590 by 1097 - 48 = 1049 px. The method is not private, so other
        // classes in this package can call it.
        RelativeLayout panel = new RelativeLayout(context);
        RelativeLayout.LayoutParams panelLp = new RelativeLayout.LayoutParams(
                screenWidth*4/7 - (screenWidth/40),
                screenHeight*4/7 - (screenHeight/40));
        // The rule only centres the panel horizontally; its vertical place comes from setY below.
        panelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top edge is the header height screenWidth/8 plus one tileMargin, e.g. 135 + 36 = 171
        // px at 1080 px wide, so the panel starts just below the header.
        int previewTop = (screenWidth / 8) + tileMargin;
        panel.setY(previewTop);
        panel.setLayoutParams(panelLp);

        // Prefixing "00" turns the six-digit themeColor into an eight-digit value for the helper.
        LauncherUtils.applyRoundedBackground(panel, "00000000",
                "00" + themeColor, 1, 0);

        // The preview view fills the panel, so the design is drawn at the panel's full size.
        SlotTileView preview = new SlotTileView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        preview.setLayoutParams(lp);
        preview.setBackgroundColor(Color.TRANSPARENT);
        panel.addView(preview);
        LauncherUtils.applyRoundedBackground(preview, "00000000", "FFFFFF", 0, 0);
        // Draws the given design number; onCreate passes 1 here when the stored number is at or
        // above LiveWallpaperSetting.FIRST_DESIGN.
        preview.showWallpaper(selectedWallpaper, themeColor);

        return panel;
    }

    /** Builds the HorizontalScrollView holding all 15 slot tiles in a single row. */
    private HorizontalScrollView buildSlotStrip(Context context, String themeColor,
                                                 SharedPreferences sp, Typeface typeface) {
        // Scrolls the row sideways, with smooth scrolling on and the scroll bar hidden.
        HorizontalScrollView hsv = new HorizontalScrollView(context);
        ViewGroup.LayoutParams hsvParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        hsv.setLayoutParams(hsvParams);
        hsv.setSmoothScrollingEnabled(true);
        hsv.setHorizontalScrollBarEnabled(false);

        // A single horizontal row that HorizontalScrollView lets grow wider than the screen, e.g.
        // 15 × (234 + 36) = 4050 px at 1080 px wide including margins.
        LinearLayout scrollContainer = new LinearLayout(context);
        scrollContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollContainer.setOrientation(LinearLayout.HORIZONTAL);
        hsv.addView(scrollContainer);

        // Tiles go in numeric order 1 to 15, and each builder assigns its static frame, so after
        // this block showSlot can reach all fifteen.
        scrollContainer.addView(buildSlot1(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot2(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot3(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot4(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot5(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot6(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot7(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot8(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot9(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot10(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot11(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot12(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot13(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot14(context, typeface, themeColor, sp));
        scrollContainer.addView(buildSlot15(context, typeface, themeColor, sp));

        return hsv;
    }

    /** Builds the tile for wallpaper slot 1. */
    private LinearLayout buildSlot1(Context context, Typeface typeface,
                                   String themeColor, SharedPreferences sp) {
        // First cell in the row, though its builder is defined last; the cell size matches the
        // other fourteen.
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth/4 - (screenWidth/30),
                screenHeight/4 - (screenHeight/30));
        slotTile.setLayoutParams(prmSlot);
        // Each side gets half of tileMargin, so the first tile starts half a margin in from the
        // strip's left edge.
        prmSlot.setMargins(tileMargin/2, 0, tileMargin/2, 0);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);

        // Draws design 1, the same design the large preview falls back to when the stored number
        // is at or above FIRST_DESIGN.
        tilePreview.showWallpaper(1, themeColor);
        // Tile 1's handler, built like the others with this activity, the context and the theme
        // colour.
        tilePreview.setOnClickListener(new SimpleWallpaperOption1(this, context, themeColor));

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(1));
        LauncherUtils.setTextStyle(label, screenWidth / 15,
                typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        // Frame for design 1, toggled by showSlot(1).
        slot1Layout = new LinearLayout(context);
        LinearLayout.LayoutParams wp1Params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        slot1Layout.setLayoutParams(wp1Params);
        tilePreview.addView(slot1Layout);

        LauncherUtils.applyRoundedBackground(slot1Layout, "00000000", themeColor,
                tileMargin/8, 0);

        int layoutNumber =  1;
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // When no number has been stored yet, LauncherConstants.defaultSelectedWallpaper decides
        // whether this frame, or another tile's frame, starts visible.
        if (layoutNumber == selWallpaper) {
            slot1Layout.setVisibility(View.VISIBLE);
        } else {
            slot1Layout.setVisibility(View.GONE);
        }
        return slotTile;
    }
}
