/*
 * A click listener whose action is empty.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.view.View;

/**
 * Attaching it makes a view clickable, so that view takes taps without anything happening.
 */
class EmptyClickListener implements View.OnClickListener{
    final WeatherActivity activity;
    EmptyClickListener(WeatherActivity weatherActivity){
        this.activity = weatherActivity;
    }
    @Override
    public void onClick(View view){
        // does nothing
    }
}
