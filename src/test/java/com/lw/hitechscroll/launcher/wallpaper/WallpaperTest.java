/*
 * Drives the wallpaper screens under Robolectric and checks what each one stores in the shared
 * preferences and what the home screen then shows. Each test resets the Launcher's static state in
 * setUp, then builds the Launcher or a chooser and taps views that the helpers reach by fixed
 * child positions. It advances the main looper clock so posted work runs before the assertions.
 * The choosers keep their views in static fields, so the helpers read the root layout from those
 * fields rather than from the activity. Tests that show a live design pause the choreographer
 * first.
 */
package com.lw.hitechscroll.launcher.wallpaper;

import static com.lw.hitechscroll.launcher.LauncherTestSupport.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The three wallpaper jobs through the real screens: the home wallpaper, the simple chooser and
 * the live chooser, each opened from the Launcher's settings panel.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * The same preferences file the Launcher reads, opened here so a test can seed the stored
     * design before the Launcher is built and read back what a chooser applied.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // These statics outlive a test in the same process; clearing them makes each Launcher
        // built here start without the previous test's theme colour, preferences or changed flag.
        LauncherConstants.wallpaperChanged = false;
        Launcher.themeColor = null;
        Launcher.prefs = null;
        // Granted before any Launcher is built, so its setup runs with storage and calendar access
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR);
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
    }

    @Test
    public void homeShowsStoredDesignAndLiveOneAnimatesUntilDetached() {
        pauseFrames();
        // Seeded before setup, so the wallpaper the Launcher builds takes design 20 from
        // preferences, as the next assertions check.
        prefs.edit().putInt(LauncherConstants.selectedWallpaperKey, 20).apply();
        Robolectric.buildActivity(Launcher.class).setup();
        WallPaperView home = Launcher.themeWallpaper;
        assertEquals(20, home.design);
        assertEquals(Launcher.themeColor, home.themeColor);

        // Clearing the flag first means the check below proves a redraw happened within the 100 ms
        // the clock is moved, not during setup.
        shadowOf(home).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(home).wasInvalidated());

        ((ViewGroup) home.getParent()).removeView(home);
        // Removing the view from its parent is the step that must stop its animator.
        assertFalse(home.animator.isRunning());
    }

    @Test
    public void simpleChooserAppliesTappedDesignAndHomeShowsIt() {
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        // The intent the settings panel started is handed to the chooser's builder, so the chooser
        // gets the same extras a real launch would.
        Intent intent = openChooser(home.get(), R.string.simple);
        // The Launcher is paused while the chooser is on top and resumed after Apply, so its
        // resume path is what picks up the new design.
        home.pause();
        Activity chooser = Robolectric.buildActivity(SimpleWallpaperSetting.class, intent).setup().get();
        RelativeLayout root = SimpleWallpaperSetting.rootLayout;
        assertEquals(15, tiles(root).getChildCount());
        assertEquals(View.VISIBLE, SimpleWallpaperSetting.slot1Layout.getVisibility());

        // The tile for design 7 is child (7 - 1) % 15 = 6 of the grid.
        tile(root, 7).performClick();
        assertEquals(7, preview(root).design);
        assertEquals(View.VISIBLE, SimpleWallpaperSetting.slot7Layout.getVisibility());
        assertEquals(View.GONE, SimpleWallpaperSetting.slot1Layout.getVisibility());

        applyButton(root).performClick();
        // 1500 ms lets any delayed work posted by Apply run before the stored value, the finishing
        // state and the panel are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(7, prefs.getInt(LauncherConstants.selectedWallpaperKey, 0));
        assertTrue(chooser.isFinishing());
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());

        // The chooser stored 7; resuming and idling lets the home wallpaper reload it from
        // preferences.
        home.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(7, Launcher.themeWallpaper.design);
    }

    @Test
    public void liveChooserAppliesTappedDesign() {
        pauseFrames();
        prefs.edit().putInt(LauncherConstants.selectedWallpaperKey, 18).apply();
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        Intent intent = openChooser(home.get(), R.string.live);
        home.pause();
        Activity chooser = Robolectric.buildActivity(LiveWallpaperSetting.class, intent).setup().get();
        RelativeLayout root = LiveWallpaperSetting.rootLayout;
        assertEquals(15, tiles(root).getChildCount());
        assertEquals(18, preview(root).design);
        // Live slot layouts are indexed by design minus 16, so the stored 18 is index 2.
        assertEquals(View.VISIBLE, LiveWallpaperSetting.slotLayouts[18 - 16].getVisibility());

        // Design 25 is tile (25 - 1) % 15 = 9 and slot index 25 - 16 = 9.
        tile(root, 25).performClick();
        assertEquals(25, preview(root).design);
        assertEquals(View.VISIBLE, LiveWallpaperSetting.slotLayouts[25 - 16].getVisibility());
        assertEquals(View.GONE, LiveWallpaperSetting.slotLayouts[18 - 16].getVisibility());

        applyButton(root).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(25, prefs.getInt(LauncherConstants.selectedWallpaperKey, 0));
        assertTrue(chooser.isFinishing());
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());
    }

    /**
     * A design previewed in a visit left by back is not stored, by that visit nor by a bare Apply
     * in the next one.
     */
    @Test
    public void backStoresNothingAndNextVisitStartsWithoutPendingChoice() {
        // The same back-then-Apply check is run on both choosers in turn.
        pauseFrames();
        for (Class<? extends Activity> type : java.util.Arrays.asList(
                SimpleWallpaperSetting.class, LiveWallpaperSetting.class)) {
            Activity first = Robolectric.buildActivity(type).setup().get();
            RelativeLayout root = rootOf(first);
            // Both picks land on grid child 4: (5 - 1) % 15 = 4 and (20 - 1) % 15 = 4.
            tile(root, type == SimpleWallpaperSetting.class ? 5 : 20).performClick();
            ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
            // The first child of the root's first child is the back control; tapping it must
            // finish this visit without storing anything.
            assertTrue(first.isFinishing());

            Activity second = Robolectric.buildActivity(type).setup().get();
            applyButton(rootOf(second)).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // With no tile tapped in this visit, Apply neither finishes the chooser nor writes the
            // key, so the choice from the visit left by back did not carry over in the choosers'
            // statics.
            assertFalse(second.isFinishing());
            assertFalse(prefs.contains(LauncherConstants.selectedWallpaperKey));
        }
    }

    /**
     * Live designs animate without end, and Robolectric's looper would run their frames forever;
     * paused, frames run only as a test advances the clock.
     */
    private static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the settings panel and taps its wallpaper entry; returns the intent it starts. */
    private static Intent openChooser(Launcher launcher, int kind) {
        ((View) Launcher.spinnerView.getParent()).performClick();
        // The entry's label is the kind string and the wallpaper string joined by one space,
        // matching the text shown in the top panel.
        String label = launcher.getString(kind) + " " + launcher.getString(R.string.wallpaper);
        ((View) byText(LauncherConstants.topPanel, label).getParent()).performClick();
        // Robolectric hands back the intent and removes it from its queue, so each call sees only
        // the next start.
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static RelativeLayout rootOf(Activity chooser) {
        // Both chooser classes keep their root in a static field, so the activity's type picks
        // which field to read.
        return chooser instanceof SimpleWallpaperSetting
                ? SimpleWallpaperSetting.rootLayout : LiveWallpaperSetting.rootLayout;
    }

    private static ViewGroup tiles(RelativeLayout root) {
        // Root child 2 holds the scrolling strip; the strip's first child is the row of tile
        // containers.
        ViewGroup strip = (ViewGroup) ((ViewGroup) root.getChildAt(2)).getChildAt(0);
        return (ViewGroup) strip.getChildAt(0);
    }

    private static View tile(RelativeLayout root, int design) {
        // Each tile container wraps the clickable tile as its first child; the index wraps every
        // 15 designs, so design 22 gives (22 - 1) % 15 = 6.
        return ((ViewGroup) tiles(root).getChildAt((design - 1) % 15)).getChildAt(0);
    }

    private static WallPaperView preview(RelativeLayout root) {
        // Root child 1 holds the preview tile, whose wallpaper view carries the design being
        // previewed.
        return ((SlotTileView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).wallpaper;
    }

    private static View applyButton(RelativeLayout root) {
        // Root child 3 holds the Apply control as its first child.
        return ((ViewGroup) root.getChildAt(3)).getChildAt(0);
    }
}
