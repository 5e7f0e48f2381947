/*
 * Radio listener for the on button. When checked, it plays the SoundSettings sample if soundLoaded
 * says it is ready, unchecks the off button and sets LauncherConstants.soundEnabled. When
 * unchecked, it clears the flag.
 */
package com.lw.hitechscroll.launcher.settings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechscroll.launcher.LauncherConstants;

class SoundOnListener implements CompoundButton.OnCheckedChangeListener {
    final AppCompatRadioButton off;

    SoundOnListener(AppCompatRadioButton off) {
        this.off = off;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView.isChecked()) {

            // play sound
            if (SoundSettings.soundLoaded) {
                // The arguments are left volume 0.5, right volume 0.8, priority 1, loop 0 (play
                // once) and rate 1 (normal speed).
                SoundSettings.soundPool.play(SoundSettings.soundId, 0.5f, 0.8f, 1, 0, 1f);
            }

            off.setChecked(false);
            LauncherConstants.soundEnabled = true;

        } else {
            LauncherConstants.soundEnabled = false;
        }
    }
}
