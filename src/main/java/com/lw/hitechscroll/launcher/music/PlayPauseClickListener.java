package com.lw.hitechscroll.launcher.music;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.R;

/**
 * Toggles playback. It pauses when the shared player is playing and otherwise plays
 * Launcher.currentTrack, updating the button icon and title label to match.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final Context context ;
    PlayPauseClickListener(Context context ){
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        // The player's own isPlaying state, not the button icon, decides which way the toggle
        // goes.
        if( Launcher.player.isPlaying() ){
            Launcher.pauseMusic();
            Launcher.playPauseButton.setImageResource( R.drawable.play );
            Launcher.titleLabel.setText( context.getResources().getString( R.string.music_Player ) );
        }
        else{
            // playTrack receives the current index unchanged. With an empty song list it is not
            // called, and a toast is shown instead.
            if( Launcher.songs.size() > 0 ){
                Launcher.playTrack(Launcher.currentTrack, Launcher.songs);
                Launcher.playPauseButton.setImageResource( R.drawable.pause_white );
                Launcher.titleLabel.setText( context.getResources().getString( R.string.now_Playing ) );
            }
            else
            {
                Toast.makeText( context, context.getResources().getString( R.string.no_song_to_play ), Toast.LENGTH_SHORT ).show();
            }
        }
    }
}
