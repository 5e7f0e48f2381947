package com.lw.hitechscroll.launcher.music;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;

/**
 * Advances to the next song in Launcher's shared list. After the last song it wraps back to the
 * first track but leaves it paused, with the play icon and the default title.
 */
class NextSongClickListener implements View.OnClickListener {
    final Context context ;
    NextSongClickListener(Context context ){
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        //go to next song
        if( Launcher.currentTrack + 1 < Launcher.songs.size() ){
            ++Launcher.currentTrack ;
            Launcher.trackPosition = 0 ;
            if( Launcher.songs.size() > 0 ){
                Launcher.playTrack(Launcher.currentTrack, Launcher.songs);
            }
            else{
                Toast.makeText( context, context.getResources().getString( R.string.no_song_to_play_next ), Toast.LENGTH_SHORT ).show();
            }
            Launcher.playPauseButton.setImageResource( R.drawable.pause_white );
        }
        else{
            if( Launcher.songs.size() > 0 ){
                Launcher.currentTrack = 0 ;
                // Only the wrap branch stores the new index under songIndexKey.
                Launcher.prefs.edit().putInt(LauncherConstants.songIndexKey, Launcher.currentTrack).apply();
                Launcher.trackPosition = 0 ;
                // Playing and then pausing at once loads the first track but leaves playback
                // stopped.
                Launcher.playTrack(Launcher.currentTrack, Launcher.songs);
                Launcher.player.pause();
                Launcher.playPauseButton.setImageResource( R.drawable.play );
                Launcher.titleLabel.setText( context.getResources().getString( R.string.music_Player ) );
            }
            else{
                Toast.makeText( context, context.getResources().getString( R.string.no_song_to_play_next ), Toast.LENGTH_SHORT ).show();
            }
        }
    }
}
