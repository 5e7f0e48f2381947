/*
 * Opens the change-city panel on tap: when online it empties the overlay panel's first child,
 * fills it with a fresh WeatherLayoutBuilder view sized by size and themed with the activity's
 * color, and shows the overlay; offline it shows a connect-to-internet message instead.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;

class CityLayoutClickListener implements View.OnClickListener{
    final WeatherActivity activity;
    final int size;
    final RelativeLayout container;
    CityLayoutClickListener(WeatherActivity weatherActivity,int s, RelativeLayout layout){
        this.activity = weatherActivity;
        this.size = s;
        this.container = layout;
    }
    @Override
    public void onClick(View view){
        if (LauncherUtils.isNetworkConnected(WeatherActivity.context)) {
            // The overlay's first child must be a RelativeLayout; clearing it first drops any
            // panel shown earlier, such as the unit picker.
            RelativeLayout subContainer=(RelativeLayout)LauncherConstants.overlayPanel.getChildAt(0);
            subContainer.removeAllViews();
            RelativeLayout cityContainer = WeatherLayoutBuilder.createWeatherView(WeatherActivity.context, size, WeatherActivity.themeColor, WeatherActivity.preferences);
            subContainer.addView(cityContainer);
            LauncherConstants.overlayPanel.setVisibility(View.VISIBLE);
        }else{
            String text=WeatherActivity.context.getResources().getString(R.string.connectToInternet);
            // API 22 and up get a themed snackbar anchored on container; older devices fall back
            // to a short toast.
            if (Build.VERSION.SDK_INT >= 22) {
                LauncherUtils.showSnackbar(WeatherActivity.context, container, text, Snackbar.LENGTH_LONG,WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.context, text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
