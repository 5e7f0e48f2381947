/*
 * Builds the sound settings panel: a DotGridView with a rounded background, a framed title, and a
 * RadioGroup of on and off radio buttons whose listeners switch the global
 * LauncherConstants.soundEnabled flag. Each build first reloads the sample into a fresh SoundPool.
 * SoundLoadListener then marks it ready through soundLoaded, and SoundOnListener plays it only
 * after that. The panel reads soundEnabled to pick the initial button and changes it only through
 * the listeners.
 */
package com.lw.hitechscroll.launcher.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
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

/**
 * Static state shared with SoundOnListener and SoundLoadListener. Each createSoundSettings call
 * releases soundPool and replaces it and soundId.
 */
class SoundSettings {
    /**
     * Sample id returned by SoundPool.load; it only has meaning for the soundPool that issued it.
     */
    static int soundId;
    static SoundPool soundPool;
    /**
     * Starts false; SoundLoadListener sets it true once a load completes.
     */
    static boolean soundLoaded;

    // permits the use of setSupportButtonTintList
    @SuppressLint("RestrictedApi")
    static RelativeLayout createSoundSettings(
            Context context,
            int width,
            String color,
            Typeface font
    ) {
        int padding;
        padding = width / 40;
        RelativeLayout soundPanel;
        int rowWidth;
        rowWidth = width - (padding * 6);
        int rowHeight;
        // Uses the same scale as the other panels: for width 1080, padding is 27, rowWidth is 918
        // and rowHeight is 4*918/5 = 734.
        rowHeight = 4 * rowWidth / 5;

        // load sound
        loadSound(context);

        soundPanel = new DotGridView(context, color);
        soundPanel.setLayoutParams(new RelativeLayout.LayoutParams(
                rowWidth,
                rowHeight
        ));
        LauncherUtils.applyRoundedBackground(soundPanel, "000000", color, 5, 0);

        //****************
        // title
        final TextView text = new TextView(context);
        // At width 1080 the title is 648 by 153 (rowWidth minus ten paddings, and rowWidth/6).
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                rowWidth - (padding * 10),
                rowWidth / 6);
        text.setLayoutParams(titleParams);
        text.setText(context.getResources().getString(R.string.sound_setting));
        // The rule still applies because titleParams is the same object already handed to
        // setLayoutParams, and layout has not run yet.
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // y is set directly (54 at width 1080), while CENTER_HORIZONTAL only decides the
        // horizontal position.
        text.setY(2 * padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setMaxLines(1);
        // Text size uses the full width rather than rowWidth: 1080/16 = 67.
        LauncherUtils.setTextStyle(text, (width) / 16, font, Typeface.NORMAL);
        LauncherUtils.applyRoundedBackground(text, "00000000", color, padding / 4, 0);
        soundPanel.addView(text);

        RadioGroup group = new RadioGroup(context);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                rowWidth - (padding * 6),
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        group.setLayoutParams(params);
        // padding*9/2 is evaluated left to right, 243/2 = 121. y is 367 - 54 = 313, just above the
        // panel's middle.
        group.setX(padding * 9 / 2);
        group.setY((rowHeight / 2) - (2 * padding));

        soundPanel.addView(group);

        AppCompatRadioButton on = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        on.setLayoutParams(params2);

        // force a white button tint on API 21 and above
        if (Build.VERSION.SDK_INT >= 21) {
            on.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }

        // Taken from the in-memory soundEnabled flag; the off button mirrors this branch below, so
        // exactly one button starts checked.
        if (LauncherConstants.soundEnabled) {
            on.setChecked(true);
        } else {
            on.setChecked(false);
        }

        on.setText(context.getResources().getString(R.string.on));
        on.setTextColor(Color.WHITE);
        on.setPadding(0, 0, 40, 0);
        LauncherUtils.setTextStyle(on, width / 18, font, Typeface.NORMAL);
        group.addView(on);

        AppCompatRadioButton off = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams params3 = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        // The 50-pixel top margin is a raw pixel count and does not scale with width.
        params3.setMargins(0, 50, 0, 0);
        off.setLayoutParams(params3); // apply margins!!
        // force a white button tint on API 21 and above
        if (Build.VERSION.SDK_INT >= 21) {
            off.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }

        if (LauncherConstants.soundEnabled) {
            off.setChecked(false);
        } else {
            off.setChecked(true);
        }

        off.setText(context.getResources().getString(R.string.off));
        off.setTextColor(Color.WHITE);
        off.setPadding(0, 0, 40, 0);
        LauncherUtils.setTextStyle(off, width / 18, font, Typeface.NORMAL);
        group.addView(off);

        // listeners to choices
        on.setOnCheckedChangeListener(new SoundOnListener(off));
        off.setOnCheckedChangeListener(new SoundOffListener(on));

        // ColorStateList uses the first spec that matches, so a disabled button takes the theme
        // color and an enabled one, the default here, stays white.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled} // enabled
        };

        int[] colors = new int[]{
                Color.parseColor("#" + color), // disabled
                Color.WHITE  // enabled
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        off.setSupportButtonTintList(colorStateList);
        on.setSupportButtonTintList(colorStateList);

        return soundPanel;
    }

    /**
     * Releases any previous pool so repeated panel builds don't keep old pools. It then creates a
     * pool of up to 5 streams on the music stream and queues R.raw.stapler. load returns the id at
     * once, while the data arrives through SoundLoadListener.
     */
    private static void loadSound(Context context) {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener());
        soundId = soundPool.load(context, R.raw.stapler, 1);
    }
}
