package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: the rate-us card shows on the resume the counters pick; rate opens the store page and
 * stops the prompts, remind later restarts the count.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingCardTest extends LauncherTestSupport {

    @Test
    public void cardShowsOnTheNinthResumeAndRateOpensTheStoreAndStopsThePrompts() {
        startLauncher();
        showCard();

        tappable(LauncherConstants.topPanel, launcher.getString(R.string.rateUs)).performClick();

        assertEquals("market://details?id=com.lw.hitechscroll.launcher", nextStarted().getDataString());
        assertTrue(Launcher.prefs.getBoolean("IS_RATING_DONE", false));
        for (int i = 0; i < 9; i++) controller.pause().resume();
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());
    }

    @Test
    public void remindLaterRestartsTheCount() {
        startLauncher();
        showCard();

        tappable(LauncherConstants.topPanel, launcher.getString(R.string.remindLater)).performClick();

        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());
        assertFalse(Launcher.prefs.getBoolean("IS_RATING_DONE", false));
        for (int i = 0; i < 9; i++) controller.pause().resume();
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
    }

    /** The start was resume one; the card stays away for seven more and shows on the ninth. */
    private void showCard() {
        for (int i = 0; i < 7; i++) controller.pause().resume();
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        assertFalse(textViews(LauncherConstants.topPanel, launcher.getString(R.string.remindLater)).isEmpty());
    }
}
