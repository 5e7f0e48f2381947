/*
 * Radio listener for the off button. When the button becomes checked, it unchecks the on button
 * and clears LauncherConstants.soundEnabled. When it becomes unchecked, it sets the flag. The flag
 * changes only in memory here.
 */
package com.lw.hitechscroll.launcher.settings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechscroll.launcher.LauncherConstants;

class SoundOffListener implements CompoundButton.OnCheckedChangeListener {
    final AppCompatRadioButton on;

    SoundOffListener(final AppCompatRadioButton on) {
        this.on = on;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView.isChecked()) {

            // uncheck other
            on.setChecked(false);

            LauncherConstants.soundEnabled = false;

        } else {
            LauncherConstants.soundEnabled = true;
        }
    }
}
