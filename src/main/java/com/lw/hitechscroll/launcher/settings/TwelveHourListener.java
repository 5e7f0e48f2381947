/*
 * Keeps the 12-hour button and the stored format in step. When this button becomes checked, it
 * unchecks the 24-hour button and stores "12_HOUR". When it becomes unchecked, it stores
 * "24_HOUR". TwentyFourHourListener writes the mirror values, so both listeners store the same
 * result for any switch.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechscroll.launcher.LauncherConstants;

class TwelveHourListener implements CompoundButton.OnCheckedChangeListener {
    final AppCompatRadioButton twentyFour;
    final SharedPreferences preferences;

    TwelveHourListener(AppCompatRadioButton twentyFour, SharedPreferences preferences) {
        this.twentyFour = twentyFour;
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {

            // If the 24-hour button was still checked, this fires its listener, which also stores
            // "12_HOUR".
            twentyFour.setChecked(false);

            // persist value
            preferences.edit().putString(LauncherConstants.timeZoneKey, ("12_HOUR")).apply();

        } else {
            // persist value
            preferences.edit().putString(LauncherConstants.timeZoneKey, ("24_HOUR")).apply();
        }
    }
}
