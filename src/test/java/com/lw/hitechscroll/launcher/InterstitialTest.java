package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: each resume counts toward an interstitial; at the fifth count the launcher asks the ads
 * stand-in, which never has an ad loaded, so nothing shows and it asks again on the next resume.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends LauncherTestSupport {

    @Test
    public void resumesCountUpToAnAdRequestThatShowsNothing() {
        startLauncher();
        // A first start sets the count to -5 and its own resume counts one.
        assertEquals(-4, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));

        for (int i = 0; i < 9; i++) controller.pause().resume();
        assertEquals(5, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));

        controller.pause().resume();
        assertEquals(5, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));
        assertFalse(Launcher.adInterstitial.isLoaded());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
