package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher starts through its lifecycle and shows its home screen built from the seeded tile
 * table.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest extends LauncherTestSupport {

    @Test
    public void startsAndShowsTheSeededTiles() {
        startLauncher();

        assertEquals(12, Launcher.tileEntries.size());
        for (String name : new String[]{"Phone", "Gmail", "Messaging", "Chrome", "Google Play Store",
                "YouTube", "WhatsApp", "Facebook", "Twitter", "Instagram", "Maps", "Contacts"}) {
            assertFalse(name, textViews(launcher.findViewById(R.id.baseRl), name).isEmpty());
        }
    }
}
