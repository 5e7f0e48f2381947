/*
 * Opens the unit picker on tap: online, it clears the overlay panel's first child, adds a fresh
 * UnitLayoutBuilder panel built with size, the activity's theme color and typeface, and shows the
 * overlay; offline it shows a connect-to-internet message.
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

class UnitLayoutClickListener implements View.OnClickListener{
    final WeatherActivity activity;
    final int size;
    final RelativeLayout container;
    UnitLayoutClickListener(WeatherActivity weatherActivity,int s, RelativeLayout layout){
        this.activity = weatherActivity;
        this.size = s;
        this.container = layout;
    }
    @Override
    public void onClick(View view){
        if (LauncherUtils.isNetworkConnected(WeatherActivity.context)) {
            // Removing the old children first keeps only one panel, city or unit, in the overlay
            // at a time.
            RelativeLayout subContainer=(RelativeLayout)LauncherConstants.overlayPanel.getChildAt(0);
            subContainer.removeAllViews();
            RelativeLayout unitContainer = UnitLayoutBuilder.createUnitView(WeatherActivity.context, size, WeatherActivity.themeColor, WeatherActivity.typeface);
            subContainer.addView(unitContainer);
            LauncherConstants.overlayPanel.setVisibility(View.VISIBLE);
        }else{
            String text=WeatherActivity.context.getResources().getString(R.string.connectToInternet);
            // From API 22 a themed snackbar on container is shown, otherwise a short toast.
            if (Build.VERSION.SDK_INT >= 22) {
                LauncherUtils.showSnackbar(WeatherActivity.context, container, text, Snackbar.LENGTH_LONG,WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.context, text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
