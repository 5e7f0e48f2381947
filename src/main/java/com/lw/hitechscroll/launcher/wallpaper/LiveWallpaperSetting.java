package com.lw.hitechscroll.launcher.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
 * Live wallpaper picker, laid out like SimpleWallpaperSetting: a header, a large preview, a
 * scrolling row of the fifteen live designs 16 to 30 and an apply button. The state the click
 * listeners read is static.
 */
public class LiveWallpaperSetting extends AppCompatActivity {

    /**
     * Number of the first live design; tile k of the row shows design FIRST_DESIGN + k.
     */
    static final int FIRST_DESIGN = 16;

    static int screenWidth;
    static int screenHeight;
    static int tileMargin;
    static RelativeLayout applyingOverlay;
    static boolean applying;
    static RelativeLayout rootLayout;
    static int pendingWallpaper;
    /**
     * Selection frame laid over tile k, assigned by buildSlotStrip.
     */
    static LinearLayout[] slotLayouts = new LinearLayout[15];

    /**
     * Shows the selection frame of the given design and hides all others.
     */
    static void showSlot(int i) {
        for (int k = 0; k < slotLayouts.length; k++) {
            slotLayouts[k].setVisibility(i == FIRST_DESIGN + k ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds the whole screen: header, preview panel, slot strip, apply button and the "applying"
     * overlay, at child indices 0 to 4 of rootLayout.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut
     *                           down then this Bundle contains the data it most recently supplied in
     *                           onSaveInstanceState.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final SharedPreferences sp = LauncherUtils.getPreferences(this);
        String themeColor = LauncherUtils.getThemeColor(sp);
        final Typeface typeface = LauncherUtils.loadTypeface(this, sp);

        screenWidth = LauncherUtils.getScreenWidth(this);
        screenHeight = LauncherUtils.getScreenHeight(this);
        tileMargin = screenWidth / 30;
        // A choice is pending only once a tile of this visit has been tapped.
        applying = false;

        LauncherUtils.initInterstitialAd(this);

        rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.parseColor("#B2BABB"));
        setContentView(rootLayout);

        rootLayout.addView(buildHeader(themeColor, typeface), 0);

        int selectedWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        // A stored simple design previews the first live one, and no frame is shown.
        rootLayout.addView(buildPreviewPanel(this, themeColor,
                selectedWallpaper >= FIRST_DESIGN ? selectedWallpaper : FIRST_DESIGN), 1);

        RelativeLayout slotBottom = new RelativeLayout(this);
        LayoutParams bottomLp = new LayoutParams(screenWidth, screenHeight / 4 - screenHeight / 30);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        slotBottom.setLayoutParams(bottomLp);
        // Raised by the apply button's height, as in SimpleWallpaperSetting.
        slotBottom.setY(-(screenWidth / 7));
        rootLayout.addView(slotBottom, 2);
        slotBottom.addView(buildSlotStrip(this, themeColor, sp, typeface));

        rootLayout.addView(buildApplyButton(themeColor, typeface, sp), 3);
        rootLayout.addView(buildApplyingOverlay(typeface), 4);
    }

    /** Builds the header with a back arrow and the title. */
    private LinearLayout buildHeader(String themeColor, Typeface typeface) {
        int headerHeight = screenWidth / 8;
        LinearLayout header = new LinearLayout(this);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(Color.parseColor("#" + themeColor));

        ImageView backArrow = new ImageView(this);
        backArrow.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backArrow.setImageResource(R.drawable.arrow);
        backArrow.setColorFilter(Color.BLACK);
        backArrow.setRotation(180f);
        backArrow.setPadding(screenWidth / 60, 0, screenWidth / 60, 0);
        backArrow.setOnClickListener(new LiveWallpaperCloseListener(this));
        header.addView(backArrow);

        TextView titleText = new TextView(this);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, headerHeight));
        titleText.setText(getResources().getString(R.string.live) + " "
                + getResources().getString(R.string.wallpaper));
        LauncherUtils.setTextStyle(titleText, screenWidth / 18, typeface, Typeface.BOLD);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextColor(Color.BLACK);
        header.addView(titleText);
        return header;
    }

    /** Builds the "APPLY" button. */
    private RelativeLayout buildApplyButton(String themeColor, Typeface typeface, SharedPreferences sp) {
        RelativeLayout applyLayout = new RelativeLayout(this);
        LayoutParams applyLp = new LayoutParams(LayoutParams.MATCH_PARENT, screenWidth / 7);
        applyLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        applyLayout.setGravity(Gravity.CENTER);
        applyLayout.setLayoutParams(applyLp);

        TextView applyText = new TextView(this);
        applyText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyText.setText(getResources().getString(R.string.apply));
        LauncherUtils.setTextStyle(applyText, screenWidth / 18, typeface, Typeface.BOLD);
        applyText.setGravity(Gravity.CENTER);
        applyText.setTextColor(Color.BLACK);
        LauncherUtils.applyRoundedBackground(applyText, themeColor, "00000000", 0, 15);
        applyText.setPadding(screenWidth / 5, 10, screenWidth / 5, 10);
        applyText.setOnClickListener(new LiveWallpaperApplyListener(sp, this));
        applyLayout.addView(applyText);
        return applyLayout;
    }

    /** Builds the semi-transparent overlay with a progress bar and "APPLYING" label, created GONE. */
    private RelativeLayout buildApplyingOverlay(Typeface typeface) {
        applyingOverlay = new RelativeLayout(this);
        applyingOverlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyingOverlay.setGravity(Gravity.CENTER);
        applyingOverlay.setBackgroundColor(Color.parseColor("#59000000"));
        applyingOverlay.setVisibility(View.GONE);
        // Clickable, so while visible it takes the touches meant for the views beneath it.
        applyingOverlay.setOnClickListener(new LiveWallpaperNoOpListener(this));

        LinearLayout progressLayout = new LinearLayout(this);
        progressLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressLayout.setGravity(Gravity.CENTER);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        applyingOverlay.addView(progressLayout);

        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressLayout.addView(progressBar, new LinearLayout.LayoutParams(100, 100));

        TextView applyingText = new TextView(this);
        applyingText.setText(getResources().getString(R.string.applying));
        applyingText.setGravity(Gravity.CENTER);
        applyingText.setTypeface(typeface);
        applyingText.setTextColor(Color.WHITE);
        progressLayout.addView(applyingText);
        return applyingOverlay;
    }

    /**
     * Builds the large horizontally centered preview panel that renders the given design below
     * the header.
     */
    final RelativeLayout buildPreviewPanel(Context context, String themeColor, int selectedWallpaper) {
        RelativeLayout panel = new RelativeLayout(context);
        LayoutParams panelLp = new LayoutParams(
                screenWidth * 4 / 7 - (screenWidth / 40),
                screenHeight * 4 / 7 - (screenHeight / 40));
        panelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        panel.setY((screenWidth / 8) + tileMargin);
        panel.setLayoutParams(panelLp);
        LauncherUtils.applyRoundedBackground(panel, "00000000", "00" + themeColor, 1, 0);

        SlotTileView preview = new SlotTileView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        preview.setLayoutParams(lp);
        panel.addView(preview);
        preview.showWallpaper(selectedWallpaper, themeColor);
        return panel;
    }

    /** Builds the HorizontalScrollView holding the fifteen live tiles in a single row. */
    private HorizontalScrollView buildSlotStrip(Context context, String themeColor,
                                                SharedPreferences sp, Typeface typeface) {
        HorizontalScrollView hsv = new HorizontalScrollView(context);
        hsv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hsv.setSmoothScrollingEnabled(true);
        hsv.setHorizontalScrollBarEnabled(false);

        LinearLayout scrollContainer = new LinearLayout(context);
        scrollContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollContainer.setOrientation(LinearLayout.HORIZONTAL);
        hsv.addView(scrollContainer);

        View.OnClickListener[] listeners = {
                new LiveWallpaperOption16(this, context, themeColor),
                new LiveWallpaperOption17(this, context, themeColor),
                new LiveWallpaperOption18(this, context, themeColor),
                new LiveWallpaperOption19(this, context, themeColor),
                new LiveWallpaperOption20(this, context, themeColor),
                new LiveWallpaperOption21(this, context, themeColor),
                new LiveWallpaperOption22(this, context, themeColor),
                new LiveWallpaperOption23(this, context, themeColor),
                new LiveWallpaperOption24(this, context, themeColor),
                new LiveWallpaperOption25(this, context, themeColor),
                new LiveWallpaperOption26(this, context, themeColor),
                new LiveWallpaperOption27(this, context, themeColor),
                new LiveWallpaperOption28(this, context, themeColor),
                new LiveWallpaperOption29(this, context, themeColor),
                new LiveWallpaperOption30(this, context, themeColor)};
        int selWallpaper = sp.getInt(LauncherConstants.selectedWallpaperKey,
                LauncherConstants.defaultSelectedWallpaper);
        for (int k = 0; k < listeners.length; k++) {
            scrollContainer.addView(buildSlot(context, typeface, themeColor, k, listeners[k]));
        }
        showSlot(selWallpaper);
        return hsv;
    }

    /** Builds tile k, which shows design FIRST_DESIGN + k, and assigns its selection frame. */
    private LinearLayout buildSlot(Context context, Typeface typeface, String themeColor, int k,
                                   View.OnClickListener listener) {
        int design = FIRST_DESIGN + k;
        LinearLayout slotTile = new LinearLayout(context);
        LinearLayout.LayoutParams prmSlot = new LinearLayout.LayoutParams(
                screenWidth / 4 - (screenWidth / 30),
                screenHeight / 4 - (screenHeight / 30));
        prmSlot.setMargins(tileMargin / 2, 0, tileMargin / 2, 0);
        slotTile.setLayoutParams(prmSlot);
        slotTile.setOrientation(LinearLayout.HORIZONTAL);
        slotTile.setBackgroundColor(Color.TRANSPARENT);
        slotTile.setGravity(Gravity.CENTER);

        SlotTileView tilePreview = new SlotTileView(context);
        LinearLayout.LayoutParams prmPreview = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tilePreview.setLayoutParams(prmPreview);
        tilePreview.setBackgroundColor(Color.BLACK);
        slotTile.addView(tilePreview);
        tilePreview.showWallpaper(design, themeColor);
        tilePreview.setOnClickListener(listener);

        TextView label = new TextView(context);
        label.setLayoutParams(prmPreview);
        label.setText(String.valueOf(design));
        LauncherUtils.setTextStyle(label, screenWidth / 15, typeface, Typeface.NORMAL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        tilePreview.addView(label);

        slotLayouts[k] = new LinearLayout(context);
        slotLayouts[k].setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tilePreview.addView(slotLayouts[k]);
        LauncherUtils.applyRoundedBackground(slotLayouts[k], "00000000", themeColor, tileMargin / 8, 0);
        return slotTile;
    }
}
