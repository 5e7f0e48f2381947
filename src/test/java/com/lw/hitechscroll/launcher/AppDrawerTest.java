/*
 * Drives the app drawer of a launcher started over seven installed apps. installApps() runs before
 * every test, so each test sees the same list in R.id.applistview along with the Launcher statics
 * for the drawer, side index, search field and clear button. Header rows are told apart as the
 * adapter's disabled positions, and the full list counts 13 rows: five letter headers and eight
 * apps, the launcher itself among them. rowOf() finds a row by its label, and longPress() calls
 * the long-click listener directly, so menu options are reached through
 * LauncherConstants.topPanel.
 */
package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.lw.hitechscroll.launcher.apps.AppListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 2: the app drawer opens and closes, lists the launchable apps under letter headers with a
 * side index, filters, launches and offers uninstall / hide / app info.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDrawerTest extends LauncherTestSupport {

    /**
     * Kept so the tap test can compare it with the component of the started activity.
     */
    private ComponentName banana;

    @Before
    public void installApps() {
        installApp("com.example.zebra", "com.example.zebra.Main", "Zebra");
        // Lowercase on purpose: the expected list still puts it first, under header A.
        installApp("com.example.apple", "com.example.apple.Main", "apple");
        banana = installApp("com.example.banana", "com.example.banana.Main", "Banana");
        // The dialer package is the row whose icon the first test checks.
        installApp("com.android.dialer", "com.android.dialer.DialtactsActivity", "Dialer");
        // Enough rows under D that the list can bring its header to the top.
        installApp("com.example.daisy", "com.example.daisy.Main", "Daisy");
        installApp("com.example.dove", "com.example.dove.Main", "Dove");
        installApp("com.example.drum", "com.example.drum.Main", "Drum");
        startLauncher();
    }

    @Test
    public void allAppsButtonTogglesTheDrawerListingAppsUnderLetterHeaders() {
        // The all-apps button is found by the drawable it shows, and the same button both opens
        // and closes the drawer.
        View allApps = withImage(launcher.findViewById(R.id.baseRl), R.drawable.allapps);

        allApps.performClick();
        settle();
        assertTrue(Launcher.drawerLayout.isDrawerOpen(GravityCompat.START));
        allApps.performClick();
        settle();
        assertFalse(Launcher.drawerLayout.isDrawerOpen(GravityCompat.START));

        ListView list = launcher.findViewById(R.id.applistview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A disabled position is a header and gets the "header " prefix; the first TextView in
            // each row holds its label.
            rows.add((list.getAdapter().isEnabled(i) ? "" : "header ") + textViews(row, null).get(0).getText());
        }
        // Within D the four apps come out alphabetical, and "Launcher" is the launcher itself,
        // listed under L.
        assertEquals(Arrays.asList("header A", "apple", "header B", "Banana", "header D", "Daisy", "Dialer", "Dove", "Drum",
                "header L", "Launcher", "header Z", "Zebra"), rows);
        // The dialer is mapped to the "phone" category, whose bundled icon it shows.
        ImageView dialerIcon = (ImageView) ((ViewGroup) ((ViewGroup) ((ViewGroup)
                list.getAdapter().getView(6, null, list)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        // Position 6 is Dialer: header A is 0, apple 1, header B 2, Banana 3, header D 4, Daisy 5.
        // The cast chain walks three ViewGroup levels down to the icon's ImageView.
        assertEquals(R.drawable.phone, shadowOf(dialerIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sideIndexShowsEachLetterOnceAndATouchJumpsToItsSection() {
        List<String> letters = new ArrayList<>();
        // With a null filter, textViews returns every TextView in the side index, one per letter.
        for (TextView label : textViews(Launcher.sideIndexLayout, null)) letters.add(label.getText().toString());
        assertEquals(Arrays.asList("A", "B", "D", "L", "Z"), letters);

        // The middle of five sections is the third, D.
        long now = SystemClock.uptimeMillis();
        // A y of half the height is 2.5 section heights down when five letters split the height
        // evenly, which falls in the third band.
        Launcher.sideIndexLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                5, Launcher.sideIndexLayout.getHeight() / 2f, 0));

        // The touched letter is echoed in the alphabet side-index label.
        assertEquals("D", ((TextView) launcher.findViewById(R.id.alphabetSideIndexTextView)).getText().toString());
    }

    @Test
    public void typingFiltersTheListAndTheClearButtonRestoresItsHeadersForTheSideIndex() {
        ListView list = launcher.findViewById(R.id.applistview);

        // "an" appears only in Banana. A count of 1 shows that filtering leaves no header rows.
        Launcher.searchField.setText("an");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Banana", ((AppListAdapter.AppItem) list.getAdapter().getItem(0)).entry.getLabel());
        assertEquals(View.VISIBLE, Launcher.closeButton.getVisibility());

        Launcher.closeButton.performClick();
        // Clearing brings back all 13 rows, headers included, which the side index needs.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals(View.GONE, Launcher.closeButton.getVisibility());
        assertEquals(View.VISIBLE, Launcher.sideIndexLayout.getVisibility());

        // The middle of five sections is D: its header comes to the top of the list.
        long now = SystemClock.uptimeMillis();
        Launcher.sideIndexLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                5, Launcher.sideIndexLayout.getHeight() / 2f, 0));
        idle();
        // The cast to SectionItem fails if an app row, rather than the D header, is on top.
        assertEquals("D", ((AppListAdapter.SectionItem) list.getAdapter().getItem(list.getFirstVisiblePosition())).title);
    }

    @Test
    public void tapLaunchesAndLongPressOffersUninstallAppInfoAndHide() {
        ListView list = launcher.findViewById(R.id.applistview);
        int row = rowOf(list, "Banana");
        // The row index is passed both as the position and as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(banana, nextStarted().getComponent());

        // Each option is tapped after its own long press, because the menu is opened afresh each
        // time.
        longPress(list, row);
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.uninstallApp)).performClick();
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        // The data is the package: URI of the long-pressed app's package.
        assertEquals("package:com.example.banana", uninstall.getDataString());

        longPress(list, row);
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.appInfo)).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        longPress(list, row);
        // After hiding and idle(), no AppItem labelled Banana may remain anywhere in the list.
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.hideApp)).performClick();
        idle();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            assertFalse(item instanceof AppListAdapter.AppItem
                    && "Banana".equals(((AppListAdapter.AppItem) item).entry.getLabel()));
        }
    }

    private static void longPress(ListView list, int row) {
        // Calling the listener directly skips touch timing; the row index serves as both the
        // position and the id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
    }

    private static int rowOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppListAdapter.AppItem && label.equals(((AppListAdapter.AppItem) item).entry.getLabel())) {
                return i;
            }
        }
        // Throwing names the missing label instead of returning an index that would fail later in
        // a less clear way.
        throw new AssertionError("no row for " + label);
    }
}
