/*
 * Updates the music progress labels, bar and stored seek position from Launcher.player, then
 * reposts itself on Launcher.handler every 100 ms. Once player is null, it stops rescheduling.
 */
package com.lw.hitechscroll.launcher;

class MusicProgressTask implements Runnable {

    public void run() {
        if (Launcher.player != null) {
            // A stale position outside 0 to the duration is reset to 0.
            if ((position < 0) || (position > Launcher.player.getDuration()))
                position = 0;
            duration = Launcher.player.getDuration();
            if (Launcher.player.isPlaying()) {
                position = Launcher.player.getCurrentPosition();
            } else if ((Launcher.currentTrack == 0) && Launcher.prefs.getBoolean(LauncherConstants.firstRoundKey, false)) {
                position = 0;
                Launcher.prefs.edit().putBoolean(LauncherConstants.firstRoundKey, false).apply();
            }
            if ((!Launcher.player.isPlaying()) && Launcher.prefs.getBoolean(LauncherConstants.seekBarTouchedKey, true)) {
                position = Launcher.player.getCurrentPosition();
                Launcher.prefs.edit().putBoolean(LauncherConstants.seekBarTouchedKey, false).apply();
            }
            // A position equal to the duration means the track has reached its end, so 0 is shown
            // instead. For example, duration 180000 and position 180000 give trackPosition 0,
            // which resets both the elapsed label and the bar.
            if (duration == position)
                Launcher.trackPosition = 0;
            else
                Launcher.trackPosition = position;
            Launcher.durationLabel.setText(Launcher.formatDuration(duration));
            Launcher.elapsedLabel.setText(Launcher.formatDuration(Launcher.trackPosition));
            final int progress = Launcher.computeProgressPercent(Launcher.trackPosition, Launcher.player);
            Launcher.progressBar.setProgress(progress);
            Launcher.prefs.edit().putInt(LauncherConstants.seekTimerKey, (int) Launcher.trackPosition).apply();
            Launcher.handler.postDelayed(this, 100);
        }
    }

    /**
     * Kept between runs, so while paused the last position carries over to the next tick.
     */
    long position = 0;
    long duration = 0;
}
