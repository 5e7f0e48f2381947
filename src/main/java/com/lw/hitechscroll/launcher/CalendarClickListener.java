/*
 * Opens a calendar app when the calendar view is tapped. On Android M and later, it first checks
 * the READ_CALENDAR permission; if the permission is missing, it requests it instead of launching.
 * Earlier versions grant permissions at install time, so there it launches directly. The launch
 * spec lists several candidate calendar activities. An ActivityNotFoundException raised during the
 * launch is caught and ignored, so the tap then does nothing.
 */
package com.lw.hitechscroll.launcher;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class CalendarClickListener implements View.OnClickListener {
    private final Launcher launcher;
    CalendarClickListener(Launcher launcher) {
        this.launcher =  launcher;
    }

    @Override
    public void onClick(View v) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(Launcher.appContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    // The entries are separated by '|'. Each entry gives an activity class, then
                    // '##', then that activity's package. The pre-M branch below repeats the same
                    // string, so changing the list means editing it in both places.
                    LauncherUtils.launchAppSpec(Launcher.appContext,"com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
                            "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|" +
                            "com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
                            "com.android.calendar.AllInOneActivity##com.google.android.calendar|" +
                            "com.android.calendar.AllInOneActivity##com.android.calendar|" +
                            "com.bbk.calendar.Launcher##com.bbk.calendar", Launcher.fontFace);
                } else {
                    // Android passes request code 23 back to the activity's permission-result
                    // callback. On this path the tap opens nothing.
                    ActivityCompat.requestPermissions(Launcher.activity, new String[]{Manifest.permission.READ_CALENDAR}, 23);
                }
            } else {
                LauncherUtils.launchAppSpec(Launcher.appContext,"com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
                        "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|" +
                        "com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
                        "com.android.calendar.AllInOneActivity##com.google.android.calendar|" +
                        "com.android.calendar.AllInOneActivity##com.android.calendar|" +
                        "com.bbk.calendar.Launcher##com.bbk.calendar", Launcher.fontFace);
            }
        } catch (ActivityNotFoundException e) {
            // no calendar activity could be started
        }
    }
}
