/*
 * Drives the settings panel of a real Launcher by clicking views found by listener class name or
 * by visible text. Results are checked in three places: the static panels in LauncherConstants,
 * the launcher's shared preferences, and the intents its shadow records as started. start() builds
 * the launcher on first use and later calls reuse it within a test. Some entries recreate the
 * launcher or post work, so those tests idle the main looper before reading results.
 */
package com.lw.hitechscroll.launcher.settings;

import static com.lw.hitechscroll.launcher.LauncherTestSupport.byListener;
import static com.lw.hitechscroll.launcher.LauncherTestSupport.byText;
import static com.lw.hitechscroll.launcher.LauncherTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.bindapp_activity.BindAppActivity;
import com.lw.hitechscroll.launcher.clock.DigitalClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The settings panel and each of its entries, used through the Launcher as it is started.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    /**
     * Null until start(); JUnit makes a new test object per test, so each test builds its own
     * launcher.
     */
    Launcher launcher;
    SharedPreferences prefs;

    @Before
    public void resetStatics() {
        // soundEnabled is static and the sound test flips it; resetting it keeps tests independent
        // of order.
        LauncherConstants.soundEnabled = false;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.lw.hitechscroll.launcher", 0);
    }

    View start() {
        // Built lazily so a test can seed preferences or the package manager before the launcher
        // reads them.
        if (launcher == null) {
            launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        }
        return launcher.getWindow().getDecorView();
    }

    /** Starts the launcher and opens the settings panel with the gear button. */
    void openSettings() {
        byListener(start(), "SettingsButtonClickListener").performClick();
    }

    /** Taps the grid cell or button whose label is text. */
    static void tap(View root, String text) {
        View label = byText(root, text);
        (shadowOf(label).getOnClickListener() != null ? label : (View) label.getParent()).performClick();
    }

    Intent nextStarted() {
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void gearAndCardOpenThePanel_backAndOutsideCloseIt_bannerOpensHomeSettings() {
        // Registers another home activity, so more than one home app exists when the
        // default-launcher banner is used.
        ComponentName otherHome = new ComponentName("org.example.home", "org.example.home.Home");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(otherHome);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.setPriority(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(otherHome, filter);

        openSettings();
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        // The back listener hides the panel; below, a tap on the panel itself hides it too.
        byListener(LauncherConstants.topPanel, "HideOverlayListener").performClick();
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());

        byListener(launcher.getWindow().getDecorView(), "OpenPanelClickListener").performClick();
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        LauncherConstants.topPanel.performClick();
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());

        openSettings();
        tap(LauncherConstants.topPanel, "Make Default Launcher");
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStarted().getAction());
        // The panel closes once the home settings intent is sent.
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());
    }

    @Test
    public void swatchStoresThemeColorAndRecreatesLauncherInIt() {
        openSettings();
        tap(LauncherConstants.topPanel, "Theme Color");
        assertEquals(View.VISIBLE, LauncherConstants.bottomPanel.getVisibility());
        byListener(LauncherConstants.bottomPanel, "GoldPresetListener").performClick();
        // Idling runs the recreate posted after the color is stored; the static themeColor then
        // holds the new value.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("F0A30A", prefs.getString("THEME_COLOR", null));
        assertEquals("F0A30A", Launcher.themeColor);
    }

    @Test
    public void moreColorsPickerOkStoresPickedColorAndCancelChangesNothing() {
        openSettings();
        tap(LauncherConstants.topPanel, "Theme Color");
        View moreColors = byListener(LauncherConstants.bottomPanel, "ColorPickerListener");

        moreColors.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button the stored color is FFFF00; after the positive button with no
        // pick made it is 00FF00.
        assertEquals("FFFF00", prefs.getString("THEME_COLOR", null));

        moreColors.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00FF00", prefs.getString("THEME_COLOR", null));
    }

    @Test
    public void iconSizeSliderOpensAtStoredSizeAndStoresNewSizeResizingTiles() {
        // The stored size seeds the slider, which must open at 70.
        prefs.edit().putInt(LauncherConstants.iconSizeKey, 70).apply();
        openSettings();
        tap(LauncherConstants.topPanel, "Icon Size");
        SeekBar slider = (SeekBar) find(LauncherConstants.bottomPanel, v -> v instanceof SeekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        assertEquals(70, slider.getProgress());

        // Released untouched, the stored size stays.
        listener.onStopTrackingTouch(slider);
        assertEquals(70, prefs.getInt(LauncherConstants.iconSizeKey, -1));

        // The tile page is captured so the check below can show it was replaced after resizing.
        View tiles = Launcher.pageLayout.getChildAt(1);
        slider.setProgress(30);
        listener.onStopTrackingTouch(slider);
        assertEquals(30, prefs.getInt(LauncherConstants.iconSizeKey, -1));
        assertEquals("Icon Size 30%", IconSizeMenu.iconSizeLabel.getText().toString());
        assertNotSame(tiles, Launcher.pageLayout.getChildAt(1));
    }

    @Test
    public void timeFormatStoresChoiceAndDigitalClockFollows() {
        openSettings();
        tap(LauncherConstants.topPanel, "Time Format");
        byText(LauncherConstants.bottomPanel, "24 Hour").performClick();
        // The format choice is stored under timeZoneKey, written right away on click.
        assertEquals("24_HOUR", prefs.getString(LauncherConstants.timeZoneKey, null));

        // One second of clock lets the clock widget tick and redraw; the expected text uses the
        // same HH:mm pattern at the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DigitalClock clock = (DigitalClock) find(launcher.getWindow().getDecorView(), v -> v instanceof DigitalClock);
        assertEquals(DateFormat.format("HH:mm", System.currentTimeMillis()).toString(), clock.getText().toString());

        byText(LauncherConstants.bottomPanel, "12 Hour").performClick();
        assertEquals("12_HOUR", prefs.getString(LauncherConstants.timeZoneKey, null));
    }

    @Test
    public void soundOnPlaysOnceAndSwitchesCardClickSound() {
        openSettings();
        tap(LauncherConstants.topPanel, "Sound");
        // notifyResourceLoaded fires each pool's load-complete callback for the stapler sound, as
        // if loading had finished.
        shadowOf(SoundSettings.soundPool).notifyResourceLoaded(R.raw.stapler, true);
        // The launcher's pool is a private static field, so it is read by reflection.
        SoundPool launcherPool = ReflectionHelpers.getStaticField(Launcher.class, "soundPool");
        shadowOf(launcherPool).notifyResourceLoaded(R.raw.stapler, true);
        View card = byListener(launcher.getWindow().getDecorView(), "OpenPanelClickListener");

        byText(LauncherConstants.bottomPanel, "On").performClick();
        assertTrue(LauncherConstants.soundEnabled);
        // Turning sound on plays the sample once from the settings pool; after that the card click
        // plays it from the launcher's pool.
        assertEquals(1, shadowOf(SoundSettings.soundPool).getResourcePlaybacks(R.raw.stapler).size());
        card.performClick();
        assertTrue(shadowOf(launcherPool).wasResourcePlayed(R.raw.stapler));

        byText(LauncherConstants.bottomPanel, "Off").performClick();
        assertFalse(LauncherConstants.soundEnabled);
        // Clearing the record makes the next check see only the click made after sound was turned
        // off.
        shadowOf(launcherPool).clearPlayed();
        card.performClick();
        assertFalse(shadowOf(launcherPool).wasResourcePlayed(R.raw.stapler));
    }

    @Test
    public void shareMoreAppsRateFeedbackAndPrivacySendTheirIntents() {
        openSettings();
        View panel = LauncherConstants.topPanel;
        tap(panel, "Share");
        // Share and Feedback wrap their real intent in a chooser, so it is read from EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lw.hitechscroll.launcher", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(panel, "More Apps");
        Intent moreApps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("market://search?q=pub:"));

        tap(panel, "Rate Us");
        assertEquals("market://details?id=com.lw.hitechscroll.launcher", nextStarted().getDataString());
        // Rate Us also records IS_RATING_DONE.
        assertTrue(prefs.getBoolean("IS_RATING_DONE", false));

        tap(panel, "Feedback");
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@vendor.example", mail.getDataString());
        // The mailto uri's scheme-specific part is the bare address, with nothing appended.
        assertEquals("feedback@vendor.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Feedback: Launcher", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(panel, "Privacy Policy");
        assertEquals("http://vendor.example/privacy_policy.html", nextStarted().getDataString());
    }

    @Test
    public void feedbackWithoutMailAppShowsNoAppFound() {
        openSettings();
        // checkActivities(true) makes startActivity fail for intents no activity resolves, sending
        // Feedback down its no-mail-app path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(LauncherConstants.topPanel, "Feedback");
        assertEquals("No app found to send email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingSettingsAppCardOffersTheSettingsReplacement() {
        View tile = find(start(), v -> v.getTag(R.string.APP_NAME) != null);
        // Giving the tile a package tag that names a settings component makes the tap take the
        // missing-settings path.
        tile.setTag(R.string.APP_PACKAGE_NAME, "com.android.settings.Settings##com.android.settings");
        tile.performClick();
        tap(LauncherConstants.topPanel, "Install App");
        // Install App opens the store page of the replacement app.
        assertEquals("market://details?id=com.google.android.apps.enterprise.cpanel", nextStarted().getDataString());
    }

    @Test
    public void appMenuAndTileRowHandOnToTheirActions() {
        // Runs AsyncTasks inline so the idle below finishes loading the app list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        // The app drawer is the ListView that has a long-click listener.
        ListView apps = (ListView) find(launcher.getWindow().getDecorView(),
                v -> v instanceof ListView && ((ListView) v).getOnItemLongClickListener() != null);
        View row = find(apps, v -> v.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG) != null);
        // Each action closes the menu, so the long-press is repeated before every choice.
        apps.getOnItemLongClickListener().onItemLongClick(apps, row, 0, 0);
        tap(LauncherConstants.topPanel, "Uninstall");
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        // The uninstall targets this launcher's own package, the app the first row stands for
        // here.
        assertEquals("package:com.lw.hitechscroll.launcher", uninstall.getDataString());

        apps.getOnItemLongClickListener().onItemLongClick(apps, row, 0, 0);
        tap(LauncherConstants.topPanel, "App Info");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        apps.getOnItemLongClickListener().onItemLongClick(apps, row, 0, 0);
        tap(LauncherConstants.topPanel, "Hide App");
        assertEquals("App hidden", ShadowToast.getTextOfLatestToast());

        View tile = find(launcher.getWindow().getDecorView(), v -> v.getTag(R.string.APP_NAME) != null);
        // Long-pressing a home tile opens its menu; Change App starts BindAppActivity to choose
        // another app.
        tile.performLongClick();
        tap(LauncherConstants.topPanel, "Change App");
        assertEquals(BindAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
