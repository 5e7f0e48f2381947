/*
 * Plays a tapped song from the list and switches the player UI to its playing state.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;
import android.widget.AdapterView;

class SongItemClickListener implements AdapterView.OnItemClickListener {
    private final Launcher.LoadSongsTask holder;

    SongItemClickListener(Launcher.LoadSongsTask holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The track position is reset, and the index is set and saved under songIndexKey, before
        // playTrack runs. This way the stored index matches the track that starts.
        Launcher.trackPosition = 0;
        Launcher.currentTrack = position;
        Launcher.prefs.edit().putInt(LauncherConstants.songIndexKey, Launcher.currentTrack).apply();
        Launcher.playTrack(position, Launcher.songs);

        // Hides the overlay and shows the pause icon and the now-playing title.
        Launcher.overlayLayout.setVisibility(View.GONE);
        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
        Launcher.titleLabel.setText(R.string.now_Playing);
    }
}
