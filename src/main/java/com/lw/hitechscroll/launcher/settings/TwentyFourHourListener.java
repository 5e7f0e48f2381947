/*
 * Keeps the 24-hour button and the stored format in step. When this button becomes checked, it
 * unchecks the 12-hour button and stores "24_HOUR". When it becomes unchecked, it stores
 * "12_HOUR". This mirrors TwelveHourListener, so either order of callbacks leaves the same stored
 * value.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechscroll.launcher.LauncherConstants;

class TwentyFourHourListener implements CompoundButton.OnCheckedChangeListener {
    final AppCompatRadioButton twelve;
    final SharedPreferences preferences;

    TwentyFourHourListener(AppCompatRadioButton twelve, SharedPreferences preferences) {
        this.twelve = twelve;
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {

            // If the 12-hour button was still checked, this fires its listener, which also stores
            // "24_HOUR".
            twelve.setChecked(false);

            // persist value
            preferences.edit().putString(LauncherConstants.timeZoneKey, ("24_HOUR")).apply();

        } else {
            // persist value
            preferences.edit().putString(LauncherConstants.timeZoneKey, ("12_HOUR")).apply();
        }
    }
}
