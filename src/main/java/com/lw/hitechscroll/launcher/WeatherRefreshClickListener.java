/*
 * Handles taps on the weather refresh control. Online, it starts a WeatherFetchTask for the saved
 * city when the stored weather is stale. Otherwise it records the current time as the last refresh
 * and only plays a short spin. Both online paths briefly stretch the six forecast labels. Offline,
 * it shows a connect-to-internet message as a snackbar on API 22 and later, or as a toast on
 * earlier versions.
 */
package com.lw.hitechscroll.launcher;

import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.weather_activity.WeatherUpdater;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class WeatherRefreshClickListener implements View.OnClickListener{

    final Launcher launcher;

    WeatherRefreshClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    public void onClick(View v)
    {

        if(LauncherUtils.isNetworkConnected(Launcher.appContext))
        {
            if(WeatherUpdater.isWeatherStale(Launcher.prefs))
            {
                //get weather info
                String city = Launcher.prefs.getString(LauncherConstants.tempCityKey, LauncherConstants.defaultCity);
                // The fetch runs asynchronously: this tap only starts it, and
                // Launcher.refreshAnimation plays on the refresh layout in the meantime.
                new WeatherUpdater.WeatherFetchTask(Launcher.appContext, Launcher.prefs, true, false).execute(city);

                Launcher.refreshLayout.startAnimation(Launcher.refreshAnimation);

                // The six-argument form takes absolute pivot pixels. Width grows from 1x to 1.5x
                // about the point (0, 1), so each label widens rightward from its left edge while
                // its height stays the same. Without fillAfter, each label snaps back after 800
                // ms. One animation instance drives all six labels.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.0F, 0, 1.0F);
                scaleAnimation.setDuration(800);
                Launcher.forecastDayOneLabel.startAnimation(scaleAnimation);
                Launcher.forecastLowLabel.startAnimation(scaleAnimation);
                Launcher.forecastDayTwoLabel.startAnimation(scaleAnimation);
                Launcher.forecastDayTwoTemp.startAnimation(scaleAnimation);
                Launcher.forecastDayThreeLabel.startAnimation(scaleAnimation);
                Launcher.forecastHighLabel.startAnimation(scaleAnimation);
            }
            else
            {
                //save refresh time
                Calendar calendar = Calendar.getInstance();
                Date currentTime = calendar.getTime();
                // The format is a 12-hour clock with an AM/PM marker, fixed to the English locale
                // so that the marker text does not change with the device language.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa",Locale.ENGLISH);
                String finalDateTimeStr = simpleDateFormat.format(currentTime);
                Launcher.prefs.edit().putString(LauncherConstants.tempLastRefreshKey, finalDateTimeStr).apply();

                int screenWidth = Launcher.screenWidth;
                // The pivot is computed with integer arithmetic in the layout's own pixels. For a
                // width of 1080: pivotX = 1080/7/2 = 77, and pivotY = 2160/7 + 77 = 308 + 77 =
                // 385.
                RotateAnimation rotate = new RotateAnimation(0, 360, screenWidth/7/2 , screenWidth*2/7+screenWidth/7/2);
                rotate.setDuration(500);
                rotate.setInterpolator(new LinearInterpolator());

                // A repeat count of 2 means three runs of 500 ms, so the spin lasts 1.5 s in
                // total.
                rotate.setRepeatCount(2);
                Launcher.refreshLayout.startAnimation(rotate);

                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.0F, 0, 1.0F);
                scaleAnimation.setDuration(800);
                Launcher.forecastDayOneLabel.startAnimation(scaleAnimation);
                Launcher.forecastLowLabel.startAnimation(scaleAnimation);
                Launcher.forecastDayTwoLabel.startAnimation(scaleAnimation);
                Launcher.forecastDayTwoTemp.startAnimation(scaleAnimation);
                Launcher.forecastDayThreeLabel.startAnimation(scaleAnimation);
                Launcher.forecastHighLabel.startAnimation(scaleAnimation);

            }

        }
        else
        {
            String noInternetStr = Launcher.appContext.getResources().getString(R.string.connectToInternet);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                LauncherUtils.showSnackbar(Launcher.appContext, Launcher.themeWallpaper, noInternetStr, 0, Launcher.themeColor);
            }
            else
            {
                Toast.makeText(Launcher.appContext, noInternetStr, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
