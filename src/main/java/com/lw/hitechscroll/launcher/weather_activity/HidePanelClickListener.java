/*
 * A tap listener that hides the shared overlay panel, closing whichever panel it currently holds.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.view.View;

import com.lw.hitechscroll.launcher.LauncherConstants;

class HidePanelClickListener implements View.OnClickListener{
    final WeatherActivity activity;
    HidePanelClickListener(WeatherActivity weatherActivity){
        this.activity = weatherActivity;
    }
    @Override
    public void onClick(View view){
        // The panel's children stay in place; the city and unit openers clear them before adding
        // new content.
        LauncherConstants.overlayPanel.setVisibility(View.GONE);
    }
}
