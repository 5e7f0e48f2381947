/*
 * Checks the home screen's clocks and date strip against values the test computes with DateFormat
 * and Calendar.getInstance() when it asserts. The time format comes from the string stored under
 * LauncherConstants.timeZoneKey in the app's shared preferences. Some tests write that value
 * before startLauncher() and others while the launcher runs, then advance the main looper so
 * periodic updates can run. For the tap targets, the alarm intent is registered with a ResolveInfo
 * and a calendar app is installed, both before the launcher starts.
 */
package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.view.View;

import com.lw.hitechscroll.launcher.clock.AnalogClockView;
import com.lw.hitechscroll.launcher.clock.DigitalClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Job 5: the clocks and the date strip show now; the clocks open the alarms and the strip the
 * calendar, after asking for the calendar permission; the strip follows a day change.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockDateTest extends LauncherTestSupport {

    @Test
    public void clocksAndDateStripShowNowInTheChosenTimeFormat() {
        // Written before start so the very first text must already be in HH:mm.
        prefs().edit().putString(LauncherConstants.timeZoneKey, "24_HOUR").apply();
        startLauncher();
        DigitalClock digitalClock = find(launcher.findViewById(R.id.baseRl), DigitalClock.class);

        assertEquals(DateFormat.format("HH:mm", Calendar.getInstance()).toString(), digitalClock.getText().toString());
        assertDateStripShowsToday();

        // Changed while running: within one second of looper time, the clock must pick up the new
        // format, hh:mm aa.
        prefs().edit().putString(LauncherConstants.timeZoneKey, "12_HOUR").apply();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DateFormat.format("hh:mm aa", Calendar.getInstance()).toString(), digitalClock.getText().toString());
    }

    @Test
    public void dateStripFollowsADayChangeWhileTheLauncherRuns() {
        // The default zone is JVM-wide, so it is saved here and restored in finally, or it would
        // leak into later tests.
        TimeZone original = TimeZone.getDefault();
        try {
            // UTC-12 and UTC+14 are 26 hours apart, so the local day always differs between them.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            startLauncher();
            // No broadcast accompanies the zone switch; the strip must notice the new day during
            // the five-second idle on its own.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            assertDateStripShowsToday();
        } finally {
            TimeZone.setDefault(original);
        }
    }

    @Test
    public void clocksOpenTheAlarmsAndTheStripTheCalendarOncePermitted() {
        ResolveInfo alarms = new ResolveInfo();
        alarms.activityInfo = new ActivityInfo();
        alarms.activityInfo.packageName = "com.android.deskclock";
        alarms.activityInfo.name = "com.android.deskclock.DeskClock";
        // Makes ACTION_SHOW_ALARMS resolve to a desk clock activity, so both clocks have something
        // to start.
        packageManager().addResolveInfoForIntent(new Intent(AlarmClock.ACTION_SHOW_ALARMS), alarms);
        // The returned component is what the strip must start once the calendar permission is
        // held.
        ComponentName calendar = installApp("com.google.android.calendar", "com.android.calendar.AllInOneActivity", "Calendar");
        startLauncher();
        View root = launcher.findViewById(R.id.baseRl);

        find(root, AnalogClockView.class).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());
        find(root, DigitalClock.class).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());

        // The strip is the grandparent of the day-number label, and it takes the click.
        View strip = (View) Launcher.dateLabel.getParent().getParent();
        strip.performClick();
        // The first tap only requests READ_CALENDAR; the next assertion reads that request.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CALENDAR}, request.requestedPermissions);

        // The user allows it and the system reports back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The granted result goes back with the request's own code, and the calendar starts from
        // this callback.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(calendar, nextStarted().getComponent());
        // With the permission already held, a second tap starts the calendar directly.
        strip.performClick();
        assertEquals(calendar, nextStarted().getComponent());
    }

    /** The strip's day number, month, weekday and year, as addDateStrip lays them out. */
    private static void assertDateStripShowsToday() {
        // Each label is checked against its own pattern: dd, MMMM, EEEE and yyyy.
        assertEquals(DateFormat.format("dd", Calendar.getInstance()).toString(), Launcher.dateLabel.getText().toString());
        assertEquals(DateFormat.format("MMMM", Calendar.getInstance()).toString(), Launcher.monthLabel.getText().toString());
        assertEquals(DateFormat.format("EEEE", Calendar.getInstance()).toString(), Launcher.weekdayLabel.getText().toString());
        assertEquals(DateFormat.format("yyyy", Calendar.getInstance()).toString(), Launcher.yearLabel.getText().toString());
    }

    private static android.content.SharedPreferences prefs() {
        // The file named after the package, in private mode, is the store the launcher is expected
        // to read the time format from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
    }
}
