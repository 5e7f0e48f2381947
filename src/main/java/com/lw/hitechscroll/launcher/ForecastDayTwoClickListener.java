/*
 * Starts WeatherActivity with an explicit intent whenever the attached view is tapped, building
 * and launching it from the launcher's shared static application context.
 */
package com.lw.hitechscroll.launcher;

import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.weather_activity.WeatherActivity;

class ForecastDayTwoClickListener implements View.OnClickListener{

    final Launcher launcher;

    ForecastDayTwoClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    public void onClick(View v)
    {
        Launcher.appContext.startActivity(new Intent(Launcher.appContext, WeatherActivity.class));
    }

}
