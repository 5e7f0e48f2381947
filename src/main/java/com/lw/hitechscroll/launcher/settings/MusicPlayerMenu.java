/*
 * Builds the music player picker: a column with a title and a scrolling list of one row per
 * AppEntry in infos, plus a final row for the default player. Each row stores its package name, or
 * "default" for the last row, as a view tag under R.string.TAG_TEXT, and each row gets its own
 * PlayerSelectListener. The stored MUSIC_PLAYER_SELECTED value decides which row shows its check
 * circle: the matching package row, or the default row when nothing matched. The returned
 * LinearLayout wraps a dot-grid view that holds the column.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.apps.AppEntry;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.music.PlayerSelectListener;

import java.util.ArrayList;

public class MusicPlayerMenu {

    public static LinearLayout createMusicPlayerList(Context context, SharedPreferences prefs,
                                                         int iconSize, ArrayList<AppEntry> infos,
                                                         String primaryColor, Typeface typeface) {
        // With iconSize 400, panelSize is 80 and screenMargin is 10, so the outer width is 400 -
        // 60 = 340 and the inner column is 340 - 40 = 300, shifted 20 px right.
        int panelSize = iconSize/5;
        int screenMargin = iconSize/40;
        LinearLayout parent = new LinearLayout(context);
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                iconSize - screenMargin*6, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(parentParams);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER);
        parent.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout content = new DotGridView(context,
                primaryColor);
        content.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(content);

        LinearLayout column = new LinearLayout(context);
        column.setLayoutParams(new LinearLayout.LayoutParams(
                iconSize - screenMargin*6 - screenMargin*4, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.setX(screenMargin*2);

        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        content.addView(column);


        // With nothing stored this reads "default", the same tag the last row carries, so that row
        // ends up checked.
        String packageName = prefs.getString("MUSIC_PLAYER_SELECTED","default");

        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(
                iconSize - panelSize, LinearLayout.LayoutParams.WRAP_CONTENT));
        title.setPadding(0, iconSize/30, 0, iconSize/30);
        title.setText(R.string.set_Music_Player);
        LauncherUtils.setTextStyle(title, iconSize/14, typeface, Typeface.NORMAL);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollViewParams.setMargins(0, screenMargin*3, 0, screenMargin*3);
        scrollView.setLayoutParams(scrollViewParams);
        column.addView(scrollView);
        LinearLayout itemParent = new LinearLayout(context);
        LinearLayout.LayoutParams itemParentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParentParams.setMargins(0, 10,0,10);
        itemParent.setLayoutParams(itemParentParams);

        itemParent.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(itemParent);

        boolean playerSelected = false;
        // the extra last row stands for the default player
        for (int i=0; i<=infos.size(); i++) {
            // With an empty infos list the loop runs once, giving only the default row, which is
            // then checked.
            LinearLayout item = new LinearLayout(context);
            // Row height is panelSize/2 + panelSize/8, which is 40 + 10 = 50 px at iconSize 400;
            // the icon box in each row is 5 margins square, also 50 px.
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, panelSize/2+panelSize/8);
            item.setLayoutParams(itemParams);
            itemParent.addView(item);
            item.setBackgroundColor(Color.TRANSPARENT);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setOnClickListener(new PlayerSelectListener());

            // setTag(int, Object) needs a resource id as its key, and R.string.TAG_TEXT serves as
            // that id; any code reading the tag must use the same key.
            if (i<infos.size())
                item.setTag(R.string.TAG_TEXT, infos.get(i).getPackageName());

            if (i==infos.size()) {
                item.setTag(R.string.TAG_TEXT, "default");
            }

            LinearLayout iconParent = new LinearLayout(context);
            iconParent.setLayoutParams(new RelativeLayout.LayoutParams(
                    screenMargin*5, screenMargin*5));
            item.addView(iconParent);

            iconParent.setBackgroundColor(Color.TRANSPARENT);
            iconParent.setGravity(Gravity.CENTER);
            iconParent.setOrientation(LinearLayout.HORIZONTAL);

            ImageView icon = new ImageView(context);
            icon.setLayoutParams(new RelativeLayout.LayoutParams(
                    screenMargin*5, screenMargin*5));
            icon.setPadding(10,10,10,10);
            iconParent.addView(icon);

            if (i==infos.size()) {
                icon.setImageResource(R.drawable.music);
            }
            else
                LauncherUtils.setTileIcon(context, icon, infos.get(i).getPackageName());

            TextView text = new TextView(context);
            // Weight 1 lets the label take the width left between the icon box and the check
            // circle; at iconSize 400 it is 40 px tall with text size 22.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, panelSize/2,1);
            text.setLayoutParams(textParams);
            textParams.setMargins(screenMargin*2, 0, screenMargin*3, 0);
            text.setPadding(screenMargin, 0,screenMargin,0);
            item.addView(text);

            text.setTextColor(Color.WHITE);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setMaxLines(1);
            text.setBackgroundColor(Color.TRANSPARENT);

            LauncherUtils.setTextStyle(text, iconSize/18, typeface, Typeface.NORMAL);

            if (i==infos.size()) {
                text.setText(R.string.default_Screen_Player);
            }
            else
                text.setText(infos.get(i).getLabel());

            LinearLayout checkLayout = new LinearLayout(context);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    screenMargin*4, screenMargin*4);
            checkLayout.setLayoutParams(linearParams);
            checkLayout.setGravity(Gravity.CENTER);
            item.addView(checkLayout);
            // INVISIBLE rather than GONE keeps the circle's 40 px in every row, so labels line up
            // whether or not a row is checked.
            checkLayout.setVisibility(View.INVISIBLE);

            // Matching compares the whole package string, so if two entries share a package, both
            // rows are checked. For example, with three entries and a stored value equal to the
            // second entry's package, row 1 is checked and the default row at i = 3 stays hidden.
            if (i<infos.size()&&packageName.equals(infos.get(i).getPackageName())) {
                checkLayout.setVisibility(View.VISIBLE);
                playerSelected = true;
            }
            // The default row is last, so playerSelected is final here; a stored "default" or a
            // package no longer in the list checks this row.
            if (i==infos.size()) {
                if (!playerSelected)
                    checkLayout.setVisibility(View.VISIBLE);
            }

            // Each check is a white oval with a 1 px black outline; at iconSize 400 the 20 px tick
            // image sits centered in the 40 px circle.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            shape.setStroke(1, Color.BLACK);
            checkLayout.setBackgroundDrawable(shape);

            ImageView checkImage = new ImageView(context);
            RelativeLayout.LayoutParams checkImageParams = new RelativeLayout.LayoutParams(
                    iconSize/20, iconSize/20);
            checkImage.setLayoutParams(checkImageParams);
            checkImage.setImageResource(R.drawable.right_black);

            checkLayout.addView(checkImage);
        }
        return parent;
    }
}
