/*
 * Checks the launcher's device-status cards against a faked device. setDevice pushes Wi-Fi,
 * Bluetooth, aeroplane mode, a sticky battery broadcast and storage sizes into Robolectric's
 * shadows. The launcher is then started and its static label views are read. The device is changed
 * and only the main looper is advanced, to see the labels follow. A second test taps each card and
 * checks the action of the settings activity it starts.
 */
package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * Job 4: the Wi-Fi, Bluetooth, aeroplane, battery and storage cards show the device's state,
 * refresh on their own and open their settings screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusCardsTest extends LauncherTestSupport {

    @Test
    public void cardsShowTheDeviceStateAndRefreshOnTheirOwn() {
        // Storage here: total is 1000 x 4096 = 4,096,000 bytes, about 3.9 MB in 1024-based units.
        // Free is 250 x 4096 = 1,024,000 bytes, exactly 1000 KB, which stays under one MB and is
        // expected in KB. Used is the other 750 blocks, 3,072,000 bytes, about 2.9 MB.
        setDevice(true, false, false, 42, BatteryManager.BATTERY_PLUGGED_AC, 250);
        startLauncher();

        assertEquals("Wi-Fi : On", Launcher.wifiLabel.getText().toString());
        assertEquals("Bluetooth : Off", Launcher.bluetoothLabel.getText().toString());
        assertEquals("Aeroplane Mode : Off", Launcher.aeroplaneLabel.getText().toString());
        assertEquals("Charging", Launcher.batteryLabel.getText().toString());
        assertEquals("Total : 3.9 MB", Launcher.totalStorageLabel.getText().toString());
        assertEquals("Used : 2.9 MB", Launcher.usedStorageLabel.getText().toString());
        assertEquals("Free : 1000 KB", Launcher.freeStorageLabel.getText().toString());

        setDevice(false, true, true, 80, 0, 400);
        // Only six seconds of main-looper time pass, with no restart, so the new values must
        // arrive through the launcher's own refresh. With 400 free blocks, used is 600 x 4096 =
        // 2,457,600 bytes, about 2.3 MB, and free is 1,638,400 bytes, about 1.6 MB.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("Wi-Fi : Off", Launcher.wifiLabel.getText().toString());
        assertEquals("Bluetooth : On", Launcher.bluetoothLabel.getText().toString());
        assertEquals("Aeroplane Mode : On", Launcher.aeroplaneLabel.getText().toString());
        // Plugged 0 means no power source, giving Discharging, and level 80 on a scale of 100
        // gives 80%.
        assertEquals("Discharging", Launcher.batteryLabel.getText().toString());
        assertEquals("80%", Launcher.batteryPercentLabel.getText().toString());
        assertEquals("Used : 2.3 MB", Launcher.usedStorageLabel.getText().toString());
        assertEquals("Free : 1.6 MB", Launcher.freeStorageLabel.getText().toString());
    }

    @Test
    public void eachCardOpensItsSettingsScreen() {
        ResolveInfo powerUsage = new ResolveInfo();
        powerUsage.activityInfo = new ActivityInfo();
        powerUsage.activityInfo.packageName = "com.android.settings";
        powerUsage.activityInfo.name = "com.android.settings.PowerUsageSummary";
        // Gives the power-usage action an activity to resolve to in the package manager before the
        // launcher starts.
        packageManager().addResolveInfoForIntent(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY), powerUsage);
        startLauncher();

        assertOpens(Launcher.wifiLabel, Settings.ACTION_WIFI_SETTINGS);
        assertOpens(Launcher.bluetoothLabel, Settings.ACTION_BLUETOOTH_SETTINGS);
        // The aeroplane card takes its click on the label's parent, not on the label itself.
        assertOpens((View) Launcher.aeroplaneLabel.getParent(), Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        assertOpens(Launcher.batteryPercentLabel, Intent.ACTION_POWER_USAGE_SUMMARY);
        assertOpens(Launcher.totalStorageLabel, Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        assertOpens(Launcher.usedStorageLabel, Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        assertOpens(Launcher.freeStorageLabel, Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
    }

    private static void assertOpens(View card, String action) {
        // nextStarted takes the oldest started intent off the queue, so each call checks the
        // activity started by this click alone.
        card.performClick();
        assertEquals(action, nextStarted().getAction());
    }

    /** Storage has 1000 blocks of 4096 bytes, of which availableBlocks are free. */
    private static void setDevice(boolean wifi, boolean bluetooth, boolean aeroplane, int batteryLevel,
                                  int plugged, int availableBlocks) {
        Context context = RuntimeEnvironment.getApplication();
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, aeroplane ? 1 : 0);
        // Battery state goes out as a sticky broadcast, so a receiver registered later still gets
        // the last values; scale 100 makes the level read as a percentage.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, batteryLevel)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is reported as mounted, and StatFs for its directory reports 1000 total blocks,
        // with availableBlocks both free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, availableBlocks, availableBlocks);
    }
}
