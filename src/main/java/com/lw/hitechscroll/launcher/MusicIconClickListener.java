/*
 * Handles a tap on the music icon in one of two ways, chosen by the stored "MUSIC_PLAYER_SELECTED"
 * value. With "default", it fills the top panel with the built-in MusicPanel and starts
 * Launcher.LoadSongsTask to load tracks. If a track is already playing, it then sets the playing
 * state on the views. With any other value, it passes that value to LauncherUtils.launchAppSpec
 * instead.
 */
package com.lw.hitechscroll.launcher;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lw.hitechscroll.launcher.music.MusicPanel;

class MusicIconClickListener implements View.OnClickListener {

    public void onClick(final View view) {
        final String selectedMusicPlayer = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
        if (selectedMusicPlayer.equals("default")) {
            // Reading external storage is a runtime permission from API 23 onward. Below that it
            // is granted at install, so the older branch builds the panel without a check.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(Launcher.appContext, "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
                    final RelativeLayout musicContainer = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
                    // Clearing first keeps a single panel in the container; without it, each tap
                    // would stack one more.
                    musicContainer.removeAllViews();
                    musicContainer.addView(MusicPanel.createMusicPanel(Launcher.appContext, Launcher.screenWidth, Launcher.screenHeight, 0, 0, Launcher.themeColor, Launcher.fontFace));
                    LauncherConstants.topPanel.setVisibility(View.VISIBLE);
                    // LoadSongsTask runs as an AsyncTask. Launcher.player must already exist here,
                    // because isPlaying is called on it without a null check.
                    new Launcher.LoadSongsTask().execute(new Void[0]);
                    // When a track is already playing, the title, play/pause image and album art
                    // are set to match it.
                    if ((Launcher.player.isPlaying())) {
                        Launcher.titleLabel.setText(R.string.now_Playing);
                        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
                        Launcher.albumArtView.setImageDrawable(Launcher.albumArtDrawable);
                    }
                } else {
                    // Asks for the permission with request code 23, which identifies this request
                    // in the activity's permission-result callback. The panel is not shown on this
                    // tap.
                    ActivityCompat.requestPermissions(Launcher.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 23);
                }
            } else {
                final RelativeLayout musicContainer = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
                musicContainer.removeAllViews();
                musicContainer.addView(MusicPanel.createMusicPanel(Launcher.appContext, Launcher.screenWidth, Launcher.screenHeight, 0, 0, Launcher.themeColor, Launcher.fontFace));
                LauncherConstants.topPanel.setVisibility(View.VISIBLE);
                new Launcher.LoadSongsTask().execute(new Void[0]);
                if ((Launcher.player.isPlaying())) {
                    Launcher.titleLabel.setText(R.string.now_Playing);
                    Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
                    Launcher.albumArtView.setImageDrawable(Launcher.albumArtDrawable);
                }
            }
        } else {
            LauncherUtils.launchAppSpec(Launcher.appContext, selectedMusicPlayer, Launcher.fontFace);
        }

    }

    final Launcher launcher;

    MusicIconClickListener(final Launcher launcher) {
        this.launcher = launcher;
    }
}
