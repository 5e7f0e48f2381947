package com.lw.hitechscroll.launcher.weather_activity;

import android.content.SharedPreferences;
import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Yes-button handler. It stores the name from the confirmed answer in
 * WeatherUpdater.lastCityResponse as the city, closes the overlay and fetches that city's weather
 * at once, which stores and shows it.
 */
class ConfirmClickListener implements View.OnClickListener{
    final SharedPreferences preferences;
    ConfirmClickListener(SharedPreferences prefs){
        this.preferences = prefs;
    }
    @Override
    public void onClick(View view){
        try {
            String city = new JSONObject(WeatherUpdater.lastCityResponse).get("name").toString();
            preferences.edit().putString(LauncherConstants.tempCityKey, city).apply();
            LauncherConstants.overlayPanel.setVisibility(View.GONE);
            new WeatherUpdater.WeatherFetchTask(WeatherActivity.context, preferences, true, false)
                    .execute(city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
