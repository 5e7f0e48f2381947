/*
 * Builds the icon size settings panel: a dot-grid container holding a vertical column with a
 * bordered title, a hexagon preview icon, a percentage label and an inflated seek bar. The
 * starting value comes from prefs under LauncherConstants.iconSizeKey, falling back to
 * LauncherConstants.defaultIconSize. That value sets the preview padding, the label text, the seek
 * bar progress and iconSizeValue alike. Seek bar changes go to an IconSizeListener, which receives
 * the column plus the sizes and color the preview was built from. The two static fields are shared
 * package state, overwritten each time a panel is built.
 */
package com.lw.hitechscroll.launcher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.ShapeIconView;

class IconSizeMenu {

    /**
     * Points to the label of the most recently built panel; the next call to createIconSizePanel
     * replaces it.
     */
    static TextView iconSizeLabel;
    /**
     * Set to the stored size when the seek bar is set up; if no inflater is available, it keeps
     * whatever it held before.
     */
    static int iconSizeValue;

    /**
     * Square preview tile whose side is a third of half the panel width less one margin; with
     * iconSize 600 and screenMargin 10 that is (300 - 10) / 3 = 96 px.
     */
    static RelativeLayout createIconPreview(Context context, int iconSize, int screenMargin, String themeColor, int value) {
        int itemSize = (iconSize / 2 - screenMargin)/3;
        // The preview is drawn as a hexagon in the theme color, and the icon sits inside it at the
        // same square size.
        RelativeLayout parent = new ShapeIconView(context, themeColor, "hexagon");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
        parent.setLayoutParams(params);
        parent.setBackgroundColor(Color.TRANSPARENT);

        // Shifted down by 5 margins, which is 50 px at screenMargin 10; setY moves where the tile
        // is drawn without changing the space the column reserves for it.
        parent.setY(screenMargin*5);

        ImageView icon = new ImageView(context);
        params = new RelativeLayout.LayoutParams(itemSize, itemSize);
        icon.setLayoutParams(params);
        icon.setImageResource(R.drawable.phone);
        // larger icon size values shrink the padding around the preview icon
        int iconMargin = screenMargin*4 - (screenMargin*2*value)/100;
        // With screenMargin 10, value 100 leaves 40 - 20 = 20 px on each side, value 50 leaves 30
        // px, and value 200 brings the padding down to 0.
        icon.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);

        parent.addView(icon);
        return parent;
    }

    static RelativeLayout createIconSizePanel(Context context, SharedPreferences prefs, Activity activity,
                                              int iconSize, int panelHeightDiv,
                                              String primaryColor, Typeface typeface) {
        // With iconSize 600, screenMargin is 10, panelSize 540 and panelHeight 680, so the
        // container is 540 wide and 340 + 40 = 380 tall.
        int screenMargin = iconSize/60;
        int panelSize = iconSize - screenMargin*6;
        int panelHeight = iconSize + screenMargin*8;

        RelativeLayout parent = new DotGridView(context, primaryColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelSize, panelHeight/2 + screenMargin*4);
        parent.setLayoutParams(params);
        // The rule is added after setLayoutParams but on the same params object, so it still
        // applies at the next layout pass.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        parent.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout mainColumn = new LinearLayout(context);
        LinearLayout.LayoutParams mainColumnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainColumn.setLayoutParams(mainColumnParams);
        mainColumnParams.setMargins(0, 0, 0, 0);
        mainColumn.setBackgroundColor(Color.TRANSPARENT);

        mainColumn.setOrientation(LinearLayout.VERTICAL);
        mainColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        parent.addView(mainColumn);

        TextView question = new TextView(context);
        LinearLayout.LayoutParams questionParams = new LinearLayout.LayoutParams(
                panelSize - screenMargin*10, panelHeight / 10);
        questionParams.setMargins(0, screenMargin, 0, 0);
        question.setLayoutParams(questionParams);
        question.setText(context.getResources().getString(R.string.set_icon_size));
        question.setY(screenMargin*2);
        question.setTextColor(Color.WHITE);
        question.setEllipsize(TextUtils.TruncateAt.END);
        question.setMaxLines(1);
        question.setGravity(Gravity.CENTER);
        // Children are inserted at indexes 0 to 3 in build order, giving title, preview, label and
        // seek bar from top to bottom.
        mainColumn.addView(question, 0);

        LauncherUtils.setTextStyle(question, iconSize/20, typeface, Typeface.NORMAL);
        LauncherUtils.applyRoundedBackground(question, "00000000", primaryColor,
                screenMargin/4, 0);

        // The same key and default are read again for the label and the seek bar, so all three
        // start from one stored value.
        int value = prefs.getInt(LauncherConstants.iconSizeKey, LauncherConstants.defaultIconSize);
        mainColumn.addView(createIconPreview(context, iconSize, screenMargin, primaryColor,
                value), 1);

        iconSizeLabel = new TextView(context);
        LinearLayout.LayoutParams iconSizeLabelParams = new LinearLayout.LayoutParams(
                panelSize - screenMargin*8, panelHeight / 9);
        iconSizeLabelParams.setMargins(0, screenMargin, 0, 0);
        iconSizeLabel.setLayoutParams(iconSizeLabelParams);
        String text = context.getResources().getString(R.string.icon_size)+" "+
                prefs.getInt(LauncherConstants.iconSizeKey, LauncherConstants.defaultIconSize)+"%";
        iconSizeLabel.setText(text);
        iconSizeLabel.setY(screenMargin*4);
        // These margins replace the ones set above on the same params object, adding screenMargin
        // below the label as well.
        iconSizeLabelParams.setMargins(0, screenMargin, 0, screenMargin);
        iconSizeLabel.setTextColor(Color.WHITE);
        iconSizeLabel.setEllipsize(TextUtils.TruncateAt.END);
        iconSizeLabel.setMaxLines(1);
        iconSizeLabel.setGravity(Gravity.CENTER);
        mainColumn.addView(iconSizeLabel, 2);

        LauncherUtils.setTextStyle(iconSizeLabel, iconSize/20, typeface, Typeface.NORMAL);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService can return null; then the column ends at the label and no listener is
        // attached.
        if (mInflater != null) {
            LinearLayout seekLayout =
                    (LinearLayout) mInflater.inflate(R.layout.seekbar_iconsize, null);
            mainColumn.addView(seekLayout, 3);
            TextView minValue = seekLayout.findViewById(R.id.startTime);
            TextView maxValue = seekLayout.findViewById(R.id.endTime);

            LauncherUtils.setTextStyle(minValue, iconSize/20, typeface, Typeface.NORMAL);
            LauncherUtils.setTextStyle(maxValue, iconSize/20, typeface, Typeface.NORMAL);

            SeekBar iconSeekbar = null;
            int storedSize = prefs.getInt(LauncherConstants.iconSizeKey, LauncherConstants.defaultIconSize);
            if (seekLayout != null)
                iconSeekbar = seekLayout.findViewById(R.id.iconSeekbar);

            // Progress is restored before the listener is attached, so restoring the stored value
            // does not reach the listener; the value it saves is set here.
            iconSeekbar.setProgress(storedSize);
            iconSizeValue = storedSize;
            iconSeekbar.setOnSeekBarChangeListener(new IconSizeListener(context, mainColumn, iconSize, screenMargin, primaryColor, prefs));
        }
        return parent;
    }

}
