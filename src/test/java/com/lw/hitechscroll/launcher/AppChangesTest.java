/*
 * Checks that the app drawer follows package broadcasts while the launcher runs. The test confirms
 * "Notes" is absent, installs it and sends ACTION_PACKAGE_ADDED, then removes its activity and
 * package and sends ACTION_PACKAGE_FULLY_REMOVED, reading the list after each step through
 * lists(). Each package-manager change is made before its broadcast, and broadcast() calls idle()
 * so the queued work has run before the next assertion.
 */
package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.lw.hitechscroll.launcher.apps.AppListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: a package added or fully removed while the launcher lives refreshes the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppChangesTest extends LauncherTestSupport {

    @Test
    public void addedAndRemovedPackagesRefreshTheDrawer() {
        startLauncher();
        ListView list = launcher.findViewById(R.id.applistview);
        // Proves the later true result comes from the added-package broadcast, not from startup.
        assertFalse(lists(list, "Notes"));

        ComponentName notes = installApp("com.example.notes", "com.example.notes.Main", "Notes");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        assertTrue(lists(list, "Notes"));

        // Both the activity and the package go before the broadcast is sent.
        packageManager().removeActivity(notes);
        packageManager().removePackage("com.example.notes");
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "com.example.notes");
        assertFalse(lists(list, "Notes"));
    }

    private static void broadcast(String action, String packageName) {
        // Uri.fromParts gives "package:com.example.notes", the data form package broadcasts carry.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.fromParts("package", packageName, null)));
        idle();
    }

    /**
     * Only AppItem rows can match, so header rows never count; the label match is exact and
     * case-sensitive.
     */
    private static boolean lists(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppListAdapter.AppItem && label.equals(((AppListAdapter.AppItem) item).entry.getLabel())) {
                return true;
            }
        }
        return false;
    }
}
