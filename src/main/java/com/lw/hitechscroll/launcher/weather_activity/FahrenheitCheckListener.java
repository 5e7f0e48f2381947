package com.lw.hitechscroll.launcher.weather_activity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;

/**
 * Mirror of the Celsius handler. When online, it saves the unit, flags the change and reloads the
 * weather. When offline, it shows a toast. The overlay is hidden either way.
 */
class FahrenheitCheckListener implements CompoundButton.OnCheckedChangeListener{
    final Context context;
    FahrenheitCheckListener(Context c){
        this.context = c;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        if (LauncherUtils.isNetworkConnected(context)) {
            // Unchecking Fahrenheit stores "C", so whichever button's event arrives, the saved
            // unit matches this button's new state.
            if (buttonView.isChecked()) {
                UnitLayoutBuilder.unitSymbol = "F";
            } else {
                UnitLayoutBuilder.unitSymbol = "C";
            }
            WeatherActivity.unitText.setText(context.getResources().getString(
                    "C".equals(UnitLayoutBuilder.unitSymbol) ? R.string.celsius : R.string.fahrenheit));
            WeatherActivity.preferences.edit().putString(LauncherConstants.tempUnitKey, UnitLayoutBuilder.unitSymbol).apply();
            WeatherActivity.preferences.edit().putBoolean(LauncherConstants.weatherChangedKey, true).apply();
            WeatherActivity.reloadWeather(WeatherActivity.preferences);
            LauncherConstants.overlayPanel.setVisibility(View.GONE);
        }else{
            Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
            LauncherConstants.overlayPanel.setVisibility(View.GONE);
        }
    }
}
