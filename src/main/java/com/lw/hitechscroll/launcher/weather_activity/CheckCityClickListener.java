package com.lw.hitechscroll.launcher.weather_activity;

import android.content.Context;
import android.view.View;

/**
 * Check-city button handler. It asks the weather server for the typed city without storing
 * anything; WeatherUpdater.showCityName then asks the user to confirm the name the server gives,
 * or says the city cannot be found.
 */
class CheckCityClickListener implements View.OnClickListener{
    final Context context;
    CheckCityClickListener(Context c){
        this.context = c;
    }
    @Override
    public void onClick(View view){
        new WeatherUpdater.WeatherFetchTask(context, WeatherActivity.preferences, false, true)
                .execute(WeatherLayoutBuilder.searchQuery);
    }
}
