/*
 * On tap, either opens the built-in music panel or launches a chosen player app, depending on the
 * MUSIC_PLAYER_SELECTED preference. The built-in path puts a fresh MusicPanel into the top panel's
 * first child, shows that panel, starts LoadSongsTask and restores now-playing state if the shared
 * player is already running. On Android M and later this path first needs READ_EXTERNAL_STORAGE;
 * without it the tap only requests that permission.
 */
package com.lw.hitechscroll.launcher;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lw.hitechscroll.launcher.music.MusicPanel;

class MusicLabelClickListener implements View.OnClickListener {


    final Launcher launcher;

    MusicLabelClickListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    public void onClick(View v)
    {
        // A missing preference falls back to "default", so until a player is chosen the built-in
        // panel opens.
        String musicAppName = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
        if(musicAppName.equals("default"))
        {
            //open list of songs
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Runtime permission checks exist only from M; on older versions the permission is
                // granted at install time, so the else branch runs the same steps without a check.
                int permissionStatus = ContextCompat.checkSelfPermission(Launcher.appContext,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                if(permissionStatus== PackageManager.PERMISSION_GRANTED)
                {
                    RelativeLayout musicLayout = (RelativeLayout)LauncherConstants.topPanel.getChildAt(0);
                    // Clearing the container first keeps only one panel in it when the label is
                    // tapped more than once.
                    musicLayout.removeAllViews();
                    musicLayout.addView(MusicPanel.createMusicPanel(Launcher.appContext, Launcher.screenWidth, Launcher.screenHeight,0,0, Launcher.themeColor, Launcher.fontFace));
                    LauncherConstants.topPanel.setVisibility(View.VISIBLE);

                    new Launcher.LoadSongsTask().execute();

                    // If playback is already running, the new panel's title, pause icon and album
                    // art are set from the shared Launcher fields to match it.
                    if(Launcher.player.isPlaying())
                    {
                        Launcher.titleLabel.setText(R.string.now_Playing);
                        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
                        Launcher.albumArtView.setImageDrawable(Launcher.albumArtDrawable);
                    }

                }
                else
                {
                    // No panel opens on this tap; request code 23 is what the activity's
                    // permission-result callback receives.
                    ActivityCompat.requestPermissions(Launcher.activity,
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},23);
                }
            }
            else
            {
                //list of songs
                RelativeLayout musicLayout = (RelativeLayout)LauncherConstants.topPanel.getChildAt(0);
                musicLayout.removeAllViews();
                musicLayout.addView(MusicPanel.createMusicPanel(Launcher.appContext, Launcher.screenWidth, Launcher.screenHeight,0,0, Launcher.themeColor, Launcher.fontFace));
                LauncherConstants.topPanel.setVisibility(View.VISIBLE);

                new Launcher.LoadSongsTask().execute();

                if(Launcher.player.isPlaying())
                {
                    Launcher.titleLabel.setText(R.string.now_Playing);
                    Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
                    Launcher.albumArtView.setImageDrawable(Launcher.albumArtDrawable);
                }
            }
        }
        else
        {
            //open selected music app
            LauncherUtils.launchAppSpec(Launcher.appContext, musicAppName,Launcher.fontFace);
        }

    }

}
