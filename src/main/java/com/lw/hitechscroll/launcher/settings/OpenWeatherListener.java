/*
 * Click handler that starts WeatherActivity from the stored context. It has no error handling and
 * leaves the shared panels unchanged.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.weather_activity.WeatherActivity;

class OpenWeatherListener implements View.OnClickListener {
    final Context context;

    OpenWeatherListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
