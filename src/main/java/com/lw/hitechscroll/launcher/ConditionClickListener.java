/*
 * Opens WeatherActivity when the weather condition view is tapped, starting it from
 * Launcher.appContext with an explicit Intent for that class.
 */
package com.lw.hitechscroll.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.hitechscroll.launcher.weather_activity.WeatherActivity;

class ConditionClickListener implements View.OnClickListener {
    private final Launcher launcher;

    ConditionClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Context context= Launcher.appContext;
        Intent intent = new Intent(context, WeatherActivity.class);
        context.startActivity(intent);
    }
}
