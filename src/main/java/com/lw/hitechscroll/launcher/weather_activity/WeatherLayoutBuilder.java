/*
 * Builds the change-city panel: a dot-grid canvas with a framed title, a search field, red status
 * and temperature lines, a row holding clear and check-city buttons, and a hidden yes/no confirm
 * bar. Positions and sizes all derive from the size argument. Key views are kept in public static
 * fields so code outside this method can reach and toggle them after the panel is built; each new
 * call overwrites those fields with the newest panel's views.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.FrameView;

public class WeatherLayoutBuilder {

    public static String searchQuery;

    /**
     * Replaced on every createWeatherView call, so these point at the most recently built panel's
     * views.
     */
    public static EditText searchField;
    public static TextView statusView;
    public static TextView clearButton;
    public static LinearLayout confirmBar;
    public static FrameView clearContainer;
    public static TextView temperatureView;
    public static TextView checkCityButton;
    public static FrameView checkCityContainer;

    /**
     * Places views top to bottom on the canvas using absolute X/Y offsets rather than layout
     * rules, so moving one element means recomputing its offset from b, a, s and c.
     */
    public static RelativeLayout createWeatherView(Context context, int size, String iconColor, SharedPreferences weatherPrefs) {

        //sizes
        int b = size / 40;
        int a = size - b * 6;
        int s = size - b * 12;
        // c is the row height: for size 800, b = 20, a = 680, s = 560 and c = (85 + 340) / 7 = 60,
        // with every division truncating.
        int c = ((a / 8) + (a / 2)) / 7;

        RelativeLayout rootContainer = new RelativeLayout(context);
        rootContainer.setLayoutParams(new RelativeLayout.LayoutParams(a, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout canvas = new DotGridView(context, iconColor);
        canvas.setLayoutParams(new RelativeLayout.LayoutParams(a, s));
        canvas.setBackgroundColor(Color.TRANSPARENT);
        rootContainer.addView(canvas);

        RelativeLayout changeCityLayout = new RelativeLayout(context);
        // For size 800 the title frame is 520 by 80 at x 80 and y 50, with a stroke of b/4 = 5 in
        // the icon color.
        changeCityLayout.setLayoutParams(new RelativeLayout.LayoutParams(a - b * 8, s / 7));
        changeCityLayout.setX(b * 4);
        changeCityLayout.setY(s / 11);
        changeCityLayout.setGravity(Gravity.CENTER);
        canvas.addView(changeCityLayout);
        GradientDrawable titleBg = new GradientDrawable();
        titleBg.setShape(GradientDrawable.RECTANGLE);
        titleBg.setColor(Color.TRANSPARENT);
        // iconColor is expected as hex digits without #; Color.parseColor throws
        // IllegalArgumentException otherwise.
        titleBg.setStroke(b / 4, Color.parseColor("#" + iconColor));
        titleBg.setCornerRadius(0);
        changeCityLayout.setBackgroundDrawable(titleBg);
        TextView changeText = new TextView(context);
        changeText.setText(context.getResources().getString(R.string.changeCity));
        changeText.setGravity(Gravity.CENTER);
        changeText.setTextColor(Color.WHITE);
        changeText.setEllipsize(TextUtils.TruncateAt.END);
        changeText.setMaxLines(1);
        LauncherUtils.setTextStyle(changeText, a / 16, WeatherActivity.typeface, Typeface.NORMAL);
        changeCityLayout.addView(changeText);

        RelativeLayout searchRelativeHolder = new RelativeLayout(context);
        // For size 800 the search box is 600 by 90, at x 40 and y 186 - 18 = 168.
        searchRelativeHolder.setLayoutParams(new RelativeLayout.LayoutParams(a - b * 4, (c * 3) / 2));
        searchRelativeHolder.setX(b * 2);
        searchRelativeHolder.setY(s / 3 - s / 30);
        canvas.addView(searchRelativeHolder);
        searchRelativeHolder.setBackgroundColor(Color.YELLOW);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setShape(GradientDrawable.RECTANGLE);
        searchBg.setColor(Color.TRANSPARENT);
        searchBg.setStroke(b / 4, Color.WHITE);
        // The corner radius of 25 is in raw pixels and does not scale with size, unlike the
        // stroke.
        searchBg.setCornerRadius(25);
        searchRelativeHolder.setBackgroundDrawable(searchBg);
        searchField = new EditText(context);
        RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        editTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchField.setLayoutParams(editTextParams);
        searchField.setBackgroundColor(Color.TRANSPARENT);
        searchField.setHint(context.getResources().getString(R.string.search));
        // ARGB hex: white at about half opacity for the hint.
        searchField.setHintTextColor(Color.parseColor("#80FFFFFF"));
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setEllipsize(TextUtils.TruncateAt.END);
        // Input is capped at 50 characters and uses a plain text keyboard.
        searchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchField.setMaxLines(1);
        searchField.setTextColor(Color.WHITE);
        searchField.setGravity(Gravity.CENTER);
        searchRelativeHolder.addView(searchField);
        // Text size a/20, which is 34 for size 800.
        LauncherUtils.setTextStyle(searchField, a / 20, WeatherActivity.typeface, Typeface.NORMAL);

        RelativeLayout statusRow = new RelativeLayout(context);
        statusRow.setLayoutParams(new RelativeLayout.LayoutParams(a, c));
        statusRow.setGravity(Gravity.CENTER);
        // Status row for size 800: full width 680, height 60, top at s/2 - b = 260; it starts
        // empty and shows red text.
        statusRow.setY(s / 2 - b);
        canvas.addView(statusRow);
        statusView = new TextView(context);
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        statusView.setLayoutParams(statusParams);
        statusView.setText("");
        statusView.setTextColor(Color.RED);
        statusView.setGravity(Gravity.CENTER);
        statusRow.addView(statusView);
        LauncherUtils.setTextStyle(statusView, a / 24, WeatherActivity.typeface, Typeface.NORMAL);

        RelativeLayout temperatureRow = new RelativeLayout(context);
        temperatureRow.setLayoutParams(new RelativeLayout.LayoutParams(a, c));
        temperatureRow.setGravity(Gravity.CENTER);
        // The temperature row sits one row lower: s/2 - 2b + c = 280 - 40 + 60 = 300 for size 800.
        temperatureRow.setY(s / 2 - b * 2 + c);
        canvas.addView(temperatureRow);
        temperatureView = new TextView(context);
        RelativeLayout.LayoutParams temperatureParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        temperatureParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        temperatureView.setLayoutParams(temperatureParams);
        temperatureView.setTextColor(Color.RED);
        temperatureView.setGravity(Gravity.CENTER);
        temperatureRow.addView(temperatureView);
        LauncherUtils.setTextStyle(temperatureView, a / 24, WeatherActivity.typeface, Typeface.NORMAL);

        RelativeLayout resetLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(a / 2, c);
        resetLayout.setLayoutParams(resetParams);
        resetLayout.setGravity(Gravity.CENTER);
        // The reset row is half width and centred by x = a/4: for size 800 it is 340 wide at x 170
        // and y 280 + 120 = 400.
        resetLayout.setX(a / 4);
        resetLayout.setY((s / 2) + (c * 2));
        resetLayout.setBackgroundColor(Color.TRANSPARENT);
        canvas.addView(resetLayout);

        clearContainer = new FrameView(context, iconColor);
        RelativeLayout.LayoutParams clearParam = new RelativeLayout.LayoutParams(a / 2, c);
        clearContainer.setLayoutParams(clearParam);
        clearContainer.setGravity(Gravity.CENTER);
        // The clear and check-city frames share the same spot inside resetLayout; clear starts
        // GONE, so only check-city is visible at first.
        clearContainer.setVisibility(View.GONE);
        clearContainer.setBackgroundColor(Color.TRANSPARENT);
        resetLayout.addView(clearContainer);
        clearButton = new TextView(context);
        // The label is a/3 wide, 226 for size 800, and the frame's centre gravity places it within
        // the 340-wide frame.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(a / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(buttonParams);
        clearButton.setText(context.getResources().getString(R.string.clear));
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, 20 at each side and 5 at top and bottom.
        clearButton.setPadding(20, 5, 20, 5);
        clearButton.setEllipsize(TextUtils.TruncateAt.END);
        clearButton.setMaxLines(1);
        LauncherUtils.setTextStyle(clearButton, a / 20, WeatherActivity.typeface, Typeface.NORMAL);
        clearContainer.addView(clearButton);

        checkCityContainer = new FrameView(context, iconColor);
        RelativeLayout.LayoutParams checkCityParam = new RelativeLayout.LayoutParams(a / 2, c);
        checkCityContainer.setLayoutParams(checkCityParam);
        checkCityContainer.setGravity(Gravity.CENTER);
        checkCityContainer.setBackgroundColor(Color.TRANSPARENT);
        resetLayout.addView(checkCityContainer);
        checkCityButton = new TextView(context);
        RelativeLayout.LayoutParams checkCityParams = new RelativeLayout.LayoutParams(a / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        checkCityButton.setLayoutParams(checkCityParams);
        checkCityButton.setText(context.getResources().getString(R.string.checkCity));
        checkCityButton.setTextColor(Color.WHITE);
        checkCityButton.setGravity(Gravity.CENTER);
        checkCityButton.setPadding(20, 5, 20, 5);
        checkCityButton.setEllipsize(TextUtils.TruncateAt.END);
        checkCityButton.setMaxLines(1);
        checkCityContainer.addView(checkCityButton);
        LauncherUtils.setTextStyle(checkCityButton, a / 20, WeatherActivity.typeface, Typeface.NORMAL);

        confirmBar = new LinearLayout(context);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(a, c);
        confirmBar.setLayoutParams(confirmParams);
        confirmBar.setOrientation(LinearLayout.HORIZONTAL);
        confirmBar.setGravity(Gravity.CENTER);
        // The confirm bar starts GONE at y = s/2 + 7c/4, 385 for size 800, overlapping the reset
        // row at 400; added later, it draws over that row when shown.
        confirmBar.setY((s / 2) + (c * 7 / 4));
        confirmBar.setVisibility(View.GONE);
        canvas.addView(confirmBar);

        FrameView confirmContainer = new FrameView(context, iconColor);
        // yesParam is shared by both confirm frames and yesParam2 by both yes/no labels, so
        // editing either object resizes both views that use it.
        RelativeLayout.LayoutParams yesParam = new RelativeLayout.LayoutParams(a / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        confirmContainer.setLayoutParams(yesParam);
        confirmContainer.setGravity(Gravity.CENTER);
        confirmContainer.setBackgroundColor(Color.TRANSPARENT);
        confirmBar.addView(confirmContainer);
        TextView yesButton = new TextView(context);
        LinearLayout.LayoutParams yesParam2 = new LinearLayout.LayoutParams(a / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesParam2.setMargins(0, 0, 0, 0);
        yesButton.setLayoutParams(yesParam2);
        yesButton.setText(context.getResources().getString(R.string.yes));
        yesButton.setTextColor(Color.WHITE);
        yesButton.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(yesButton, a / 18, WeatherActivity.typeface, Typeface.NORMAL);
        confirmContainer.addView(yesButton);

        FrameView cancelContainer = new FrameView(context, iconColor);
        cancelContainer.setLayoutParams(yesParam);
        cancelContainer.setGravity(Gravity.CENTER);
        cancelContainer.setBackgroundColor(Color.TRANSPARENT);
        confirmBar.addView(cancelContainer);
        TextView noButton = new TextView(context);
        yesParam2.setMargins(0, 0, 0, 0);
        noButton.setLayoutParams(yesParam2);
        noButton.setText(context.getResources().getString(R.string.no));
        noButton.setTextColor(Color.WHITE);
        noButton.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(noButton, a / 18, WeatherActivity.typeface, Typeface.NORMAL);
        cancelContainer.addView(noButton);

        // Listeners are attached last, once every static field has been assigned for this panel;
        // ConfirmClickListener receives the preferences passed in as weatherPrefs.
        noButton.setOnClickListener(new CancelClickListener());
        yesButton.setOnClickListener(new ConfirmClickListener(weatherPrefs));
        checkCityButton.setOnClickListener(new CheckCityClickListener(context));
        clearButton.setOnClickListener(new ClearSearchClickListener());
        searchField.addTextChangedListener(new SearchTextWatcher());

        // Returns the outer container, which CityLayoutClickListener adds to the overlay.
        return rootContainer;
    }
}
