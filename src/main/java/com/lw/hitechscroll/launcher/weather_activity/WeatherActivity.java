package com.lw.hitechscroll.launcher.weather_activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

/**
 * Weather screen, built in code: a header, the stored weather (temperature, condition and min-max
 * range) with its last update and refresh times, and rows that open the unit panel, open the
 * change-city panel and refresh. The panels open in LauncherConstants.overlayPanel, and
 * progressLayout covers the screen while a fetch runs. The views are static so the panel listeners
 * and WeatherUpdater can reach them, so a new instance replaces the ones before.
 */
public class WeatherActivity extends AppCompatActivity {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static SharedPreferences preferences;
    /**
     * Theme colour as hex digits without '#'.
     */
    public static String themeColor;
    public static Typeface typeface;
    public static TextView unitText;
    public static TextView temperatureText;
    public static TextView descriptionText;
    public static TextView temperatureRangeText;
    public static TextView lastUpdateText;
    public static TextView lastRefreshText;
    public static RelativeLayout progressLayout;
    /**
     * The three dots beside the refresh label; onRefreshed bounces them when a refresh finds the
     * stored weather still fresh.
     */
    public static View refreshFirst;
    public static View refreshSecond;
    public static View refreshThird;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        preferences = LauncherUtils.getPreferences(this);
        themeColor = LauncherUtils.getThemeColor(preferences);
        typeface = LauncherUtils.loadTypeface(this, preferences);
        LauncherUtils.applyLanguage(this, preferences);
        LauncherUtils.setTransparentSystemBars(this);

        int screenWidth = LauncherUtils.getScreenWidth(this);
        int unit = screenWidth / 20;

        RelativeLayout rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);
        setContentView(rootLayout);

        LinearLayout content = new LinearLayout(this);
        content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(content);

        // Header like the other settings screens: theme colour with black bold text.
        TextView header = new TextView(this);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 8));
        header.setBackgroundColor(Color.parseColor("#" + themeColor));
        header.setText(getResources().getString(R.string.weather));
        header.setTextColor(Color.BLACK);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(unit, 0, unit, 0);
        LauncherUtils.setTextStyle(header, screenWidth / 18, typeface, Typeface.BOLD);
        content.addView(header);

        temperatureText = addText(content, Gravity.CENTER, Color.WHITE);
        descriptionText = addText(content, Gravity.CENTER, Color.WHITE);
        temperatureRangeText = addText(content, Gravity.CENTER, Color.WHITE);
        applyTextStyle(temperatureText, descriptionText, temperatureRangeText);

        LinearLayout updateRow = addRow(content, R.string.lastUpdate, unit);
        lastUpdateText = addText(updateRow, Gravity.END, Color.WHITE);
        LinearLayout refreshTimeRow = addRow(content, R.string.lastRefresh, unit);
        lastRefreshText = addText(refreshTimeRow, Gravity.END, Color.WHITE);

        LinearLayout unitRow = addRow(content, R.string.changeUnit, unit);
        unitText = addText(unitRow, Gravity.END, Color.parseColor("#" + themeColor));
        // The unit panel's check listeners keep this label in step afterwards.
        String scale = preferences.getString(LauncherConstants.tempUnitKey, LauncherConstants.defaultTempUnit);
        unitText.setText(getResources().getString("F".equalsIgnoreCase(scale) ? R.string.fahrenheit : R.string.celsius));
        unitRow.setOnClickListener(new UnitLayoutClickListener(this, screenWidth, rootLayout));

        LinearLayout cityRow = addRow(content, R.string.changeCity, unit);
        cityRow.setOnClickListener(new CityLayoutClickListener(this, screenWidth, rootLayout));

        // The three dots beside the refresh label pulse, each at its own pace, for as long as the
        // screen lives: each animator restarts itself when it ends.
        LinearLayout refreshRow = addRow(content, R.string.refresh, unit);
        refreshFirst = addDot(refreshRow, unit);
        refreshSecond = addDot(refreshRow, unit);
        refreshThird = addDot(refreshRow, unit);
        refreshRow.setOnClickListener(new RefreshClickListener(this, rootLayout));
        ObjectAnimator pulseFirst = pulse(refreshFirst, 900);
        pulseFirst.addListener(new FirstDotLoopListener(pulseFirst));
        ObjectAnimator pulseSecond = pulse(refreshSecond, 1200);
        pulseSecond.addListener(new SecondDotLoopListener(pulseSecond));
        ObjectAnimator pulseThird = pulse(refreshThird, 1500);
        pulseThird.addListener(new ThirdDotLoopListener(pulseThird));
        pulseFirst.start();
        pulseSecond.start();
        pulseThird.start();

        // Child 0 of the overlay is the container the unit and city listeners clear and fill. A tap
        // beside the panel hides the overlay; a tap on the panel stops there.
        LauncherConstants.overlayPanel = new RelativeLayout(this);
        LauncherConstants.overlayPanel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LauncherConstants.overlayPanel.setBackgroundColor(Color.parseColor("#B3000000"));
        LauncherConstants.overlayPanel.setVisibility(View.GONE);
        LauncherConstants.overlayPanel.setOnClickListener(new HidePanelClickListener(this));
        rootLayout.addView(LauncherConstants.overlayPanel);
        RelativeLayout panelContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panelContainer.setLayoutParams(panelParams);
        panelContainer.setOnClickListener(new EmptyClickListener(this));
        LauncherConstants.overlayPanel.addView(panelContainer);

        // Shown by WeatherFetchTask while it runs; it takes every tap and shows a spinner.
        progressLayout = new RelativeLayout(this);
        progressLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        progressLayout.setBackgroundColor(Color.parseColor("#99000000"));
        progressLayout.setVisibility(View.GONE);
        progressLayout.setOnClickListener(new EmptyClickListener(this));
        rootLayout.addView(progressLayout);
        ProgressBar spinner = new ProgressBar(this);
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(unit * 3, unit * 3);
        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinner.setLayoutParams(spinnerParams);
        spinner.setIndeterminate(true);
        progressLayout.addView(spinner);

        reloadWeather(preferences);
    }

    /**
     * Shows the stored weather in the stored unit, converted from Celsius as WeatherUpdater does
     * after a fetch, with the last update and refresh times. The defaults are the ones the home
     * card uses.
     */
    static void reloadWeather(SharedPreferences prefs) {
        String scale = prefs.getString(LauncherConstants.tempUnitKey, LauncherConstants.defaultTempUnit);
        int temperature = prefs.getInt(LauncherConstants.tempCurrentKey, LauncherConstants.defaultTemp);
        int minTemperature = prefs.getInt(LauncherConstants.tempMinKey, LauncherConstants.defaultMinTemp);
        int maxTemperature = prefs.getInt(LauncherConstants.tempMaxKey, LauncherConstants.defaultMaxTemp);
        if ("F".equalsIgnoreCase(scale)) {
            temperature = LauncherUtils.celsiusToFahrenheit(temperature);
            minTemperature = LauncherUtils.celsiusToFahrenheit(minTemperature);
            maxTemperature = LauncherUtils.celsiusToFahrenheit(maxTemperature);
        }
        temperatureText.setText(temperature + "\u00b0" + scale);
        descriptionText.setText(prefs.getString(LauncherConstants.tempConditionKey, LauncherConstants.defaultCondition));
        temperatureRangeText.setText(minTemperature + " - " + maxTemperature + "\u00b0" + scale);
        lastUpdateText.setText(prefs.getString(LauncherConstants.tempLastNetworkCallKey, LauncherConstants.defaultRefreshTime));
        lastRefreshText.setText(prefs.getString(LauncherConstants.tempLastRefreshKey, LauncherConstants.defaultRefreshTime));
        applyTextStyle(temperatureText, descriptionText, temperatureRangeText);
    }

    /**
     * Gives the temperature, condition and range their sizes and the chosen typeface.
     */
    static void applyTextStyle(TextView temperature, TextView description, TextView range) {
        int screenWidth = LauncherUtils.getScreenWidth(context);
        LauncherUtils.setTextStyle(temperature, screenWidth / 5, typeface, Typeface.BOLD);
        LauncherUtils.setTextStyle(description, screenWidth / 14, typeface, Typeface.NORMAL);
        LauncherUtils.setTextStyle(range, screenWidth / 18, typeface, Typeface.NORMAL);
    }

    /**
     * Bounces the three refresh dots one after another, showing that a refresh found the stored
     * weather still fresh.
     */
    static void onRefreshed(View first, View second, View third) {
        View[] dots = {first, second, third};
        for (int i = 0; i < dots.length; i++) {
            ObjectAnimator bounce = ObjectAnimator.ofFloat(dots[i], "translationY", 0f, -dots[i].getHeight(), 0f);
            bounce.setDuration(400);
            bounce.setStartDelay(i * 150L);
            bounce.start();
        }
    }

    private static TextView addText(LinearLayout parent, int gravity, int color) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView.setGravity(gravity);
        textView.setTextColor(color);
        textView.setMaxLines(1);
        LauncherUtils.setTextStyle(textView, LauncherUtils.getScreenWidth(parent.getContext()) / 24, typeface, Typeface.NORMAL);
        parent.addView(textView);
        return textView;
    }

    /**
     * A row with a caption at its start, framed in the theme colour.
     */
    private static LinearLayout addRow(LinearLayout parent, int caption, int unit) {
        LinearLayout row = new LinearLayout(parent.getContext());
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit * 3);
        rowParams.setMargins(unit, unit / 2, unit, 0);
        row.setLayoutParams(rowParams);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(unit / 2, 0, unit / 2, 0);
        LauncherUtils.applyRoundedBackground(row, "00000000", themeColor, 2, unit / 2);
        parent.addView(row);
        TextView captionText = addText(row, Gravity.START, Color.WHITE);
        captionText.setText(parent.getContext().getResources().getString(caption));
        return row;
    }

    private static View addDot(LinearLayout parent, int unit) {
        View dot = new View(parent.getContext());
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(unit / 2, unit / 2);
        dotParams.setMargins(unit / 4, 0, unit / 4, 0);
        dot.setLayoutParams(dotParams);
        LauncherUtils.setOvalBackground(dot, themeColor, themeColor, 0);
        parent.addView(dot);
        return dot;
    }

    private static ObjectAnimator pulse(View dot, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(dot, "alpha", 1f, 0.2f, 1f);
        animator.setDuration(duration);
        return animator;
    }
}
