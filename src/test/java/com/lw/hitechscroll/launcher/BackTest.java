/*
 * Walks Back through the launcher's stacked layers: the open drawer, the music panel with its song
 * list in overlayLayout, and the settings panel with sound settings in bottomPanel. After each
 * press the test checks that only the topmost layer closed and the one beneath is still visible. A
 * last press on the bare home screen must leave the activity running.
 */
package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: Back closes the drawer, the overlay and the panels in turn and never leaves the home
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BackTest extends LauncherTestSupport {

    @Test
    public void backClosesOneLayerAtATimeAndNeverLeaves() {
        // The storage permission is granted before the launcher starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        startLauncher();
        View home = launcher.findViewById(R.id.baseRl);

        withImage(home, R.drawable.allapps).performClick();
        settle();
        assertTrue(Launcher.drawerLayout.isDrawerOpen(GravityCompat.START));
        launcher.onBackPressed();
        settle();
        assertFalse(Launcher.drawerLayout.isDrawerOpen(GravityCompat.START));

        // The music panel with its song list over it.
        withImage(home, R.drawable.music).performClick();
        ((View) withImage(LauncherConstants.topPanel, R.drawable.playlist).getParent()).performClick();
        idle();
        assertEquals(View.VISIBLE, Launcher.overlayLayout.getVisibility());
        launcher.onBackPressed();
        // The first Back hides only the song list; the music panel beneath it stays up.
        assertEquals(View.GONE, Launcher.overlayLayout.getVisibility());
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        launcher.onBackPressed();
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());

        // The settings panel with the sound settings below it.
        withImage(home, R.drawable.settings).performClick();
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.sound_setting)).performClick();
        assertEquals(View.VISIBLE, LauncherConstants.bottomPanel.getVisibility());
        launcher.onBackPressed();
        // Back closes the sound settings while the settings panel stays open.
        assertEquals(View.GONE, LauncherConstants.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        launcher.onBackPressed();
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());

        // With every layer closed, this press reaches the home screen itself.
        launcher.onBackPressed();
        assertFalse(launcher.isFinishing());
    }
}
