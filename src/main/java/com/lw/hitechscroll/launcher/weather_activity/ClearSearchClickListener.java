package com.lw.hitechscroll.launcher.weather_activity;

import android.view.View;

/**
 * Clear-button handler, shown after a city was not found. It empties the search field and the
 * message and puts the check-city button back in the clear button's place.
 */
class ClearSearchClickListener implements View.OnClickListener{
    @Override
    public void onClick(View view){
        WeatherLayoutBuilder.searchField.setText("");
        WeatherLayoutBuilder.statusView.setText("");
        WeatherLayoutBuilder.clearContainer.setVisibility(View.GONE);
        WeatherLayoutBuilder.checkCityContainer.setVisibility(View.VISIBLE);
    }
}
