/*
 * Scrolls the song list to the first song under the index letter that was picked.
 */
package com.lw.hitechscroll.launcher;

import com.lw.hitechscroll.launcher.music.LetterIndexView;

class SectionIndexListener implements LetterIndexView.OnLetterChangedListener {
    private final Launcher.LoadSongsTask holder;

    SectionIndexListener(Launcher.LoadSongsTask holder) {
        this.holder = holder;
    }

    @Override
    public void onLetterChanged(String letter) {
        // Only the first character is used, so the letter must be non-empty. A position of -1
        // means no section matches, and the list stays where it is.
        int position = Launcher.songAdapter.getPositionForSection(letter.charAt(0));
        if(position != -1) {
            Launcher.songListView.setSelection(position);
        }
    }
}
