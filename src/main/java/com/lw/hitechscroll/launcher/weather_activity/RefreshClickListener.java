/*
 * Handles a tap on refresh: offline it shows a connect-to-internet message; online it starts a
 * weather fetch for the saved city when WeatherUpdater reports the data stale, and otherwise skips
 * the network, stamps the current time as the last refresh, shows it and plays the refresh
 * animation over the activity's three refresh views.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class RefreshClickListener implements View.OnClickListener{
    final WeatherActivity activity;
    final RelativeLayout container;
    RefreshClickListener(WeatherActivity weatherActivity,RelativeLayout layout){
        this.activity = weatherActivity;
        this.container = layout;
    }
    @Override
    public void onClick(View view){
        if (LauncherUtils.isNetworkConnected(WeatherActivity.context)) {
            if (WeatherUpdater.isWeatherStale(WeatherActivity.preferences)) {
                // Falls back to LauncherConstants.defaultCity when no city has been saved.
                String city = WeatherActivity.preferences.getString(LauncherConstants.tempCityKey, LauncherConstants.defaultCity);
                new WeatherUpdater.WeatherFetchTask(WeatherActivity.context, WeatherActivity.preferences, true, false)
                        .execute(city);
            } else {
                Date currentTime = Calendar.getInstance().getTime();
                // A fixed English locale and a 12-hour clock with an AM/PM marker keep the stored
                // text the same whatever the device language.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String refreshTime = format.format(currentTime);
                // Kept in preferences so the last-refresh time outlives the activity.
                WeatherActivity.preferences.edit().putString(LauncherConstants.tempLastRefreshKey, refreshTime).apply();
                WeatherActivity.lastRefreshText.setText(refreshTime);
                WeatherActivity.onRefreshed(WeatherActivity.refreshFirst, WeatherActivity.refreshSecond, WeatherActivity.refreshThird);
            }
        }else{
            String text=WeatherActivity.context.getResources().getString(R.string.connectToInternet);
            if (Build.VERSION.SDK_INT >= 22) {
                LauncherUtils.showSnackbar(WeatherActivity.context, container, text, Snackbar.LENGTH_LONG,WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.context, text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
