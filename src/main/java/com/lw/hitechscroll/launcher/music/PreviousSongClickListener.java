package com.lw.hitechscroll.launcher.music;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;

/**
 * Steps back one song in Launcher's shared list, resets trackPosition to 0 and plays it. At the
 * first song it shows a toast and does not wrap.
 */
class PreviousSongClickListener implements View.OnClickListener {
    final Context context ;
    PreviousSongClickListener(Context context ){
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        // With currentTrack 2, the index becomes 1, is saved under songIndexKey and is played. At
        // index 0 this test fails and the no-previous-song toast appears.
        if( Launcher.currentTrack - 1 >= 0 ){
            if( Launcher.songs.size() > 0  ){
                --Launcher.currentTrack ;
                Launcher.trackPosition = 0 ;
                Launcher.prefs.edit().putInt(LauncherConstants.songIndexKey, Launcher.currentTrack).apply();
                Launcher.playTrack(Launcher.currentTrack, Launcher.songs);
            }
            else{
                Toast.makeText( context, context.getResources().getString(R.string.no_song_to_play), Toast.LENGTH_SHORT ).show();
            }
        }
        else{
            Toast.makeText(context, context.getResources().getString( R.string.no_previous_song_to_play ), Toast.LENGTH_SHORT ).show();
        }
    }
}
