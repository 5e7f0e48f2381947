package com.lw.hitechscroll.launcher.weather_activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps WeatherLayoutBuilder.searchQuery equal to the search field's text, which the check-city
 * button looks up.
 */
class SearchTextWatcher implements TextWatcher{
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
    }
    @Override
    public void afterTextChanged(Editable s){
        WeatherLayoutBuilder.searchQuery = s.toString();
    }
}
