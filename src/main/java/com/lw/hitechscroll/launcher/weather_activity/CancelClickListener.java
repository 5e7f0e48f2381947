package com.lw.hitechscroll.launcher.weather_activity;

import android.view.View;

/**
 * No-button handler. It hides the yes/no bar, clears the question and shows the check-city
 * button again, so the search can be changed and checked anew.
 */
class CancelClickListener implements View.OnClickListener{
    @Override
    public void onClick(View view){
        WeatherLayoutBuilder.confirmBar.setVisibility(View.GONE);
        WeatherLayoutBuilder.statusView.setText("");
        WeatherLayoutBuilder.temperatureView.setText("");
        WeatherLayoutBuilder.checkCityContainer.setVisibility(View.VISIBLE);
    }
}
