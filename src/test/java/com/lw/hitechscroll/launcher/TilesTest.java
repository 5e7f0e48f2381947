/*
 * Drives the home-screen tiles end to end through the shared test support. Apps are installed into
 * the package manager before the launcher starts, tiles are found by their label text and tapped,
 * and the intents they start are read back. Rebinding uses the intent that a tile's Change app
 * action starts to build BindAppActivity. Picking a row there is checked both in the tiles table,
 * read through LauncherDao, and on the live tile. Other tests cover how the not-found card's frame
 * redraws and the bind list's letter headers and side index.
 */
package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.bindapp_activity.AppListAdapter;
import com.lw.hitechscroll.launcher.bindapp_activity.BindAppActivity;
import com.lw.hitechscroll.launcher.db.AppRecord;
import com.lw.hitechscroll.launcher.db.LauncherDao;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.MapAnimationLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1: the tiles launch their app, show the app-not-found card, and rebind through
 * BindAppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TilesTest extends LauncherTestSupport {

    @Test
    public void tapLaunchesTheFirstInstalledAlternativeOfTheSpec() {
        // Only the dialer is installed, so the Phone tile must resolve to it and start that exact
        // component.
        ComponentName dialer = installApp("com.android.dialer", "com.android.dialer.DialtactsActivity", "Dialer");
        startLauncher();

        tappable(launcher.findViewById(R.id.baseRl), "Phone").performClick();

        assertEquals(dialer, nextStarted().getComponent());
    }

    @Test
    public void tapOnMissingAppShowsNotFoundCardWhoseInstallOpensTheStorePageOfThatKindOfApp() {
        // Nothing is installed, so the Phone tile has no app to start and shows the not-found card
        // in the top panel instead.
        startLauncher();

        tappable(launcher.findViewById(R.id.baseRl), "Phone").performClick();

        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        assertFalse(textViews(LauncherConstants.topPanel, launcher.getString(R.string.application_not_found)).isEmpty());
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.installApp)).performClick();
        // The card's Install button opens a market details link for the Phone tile's kind of app.
        assertEquals("market://details?id=com.lw.win10dialer", nextStarted().getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notFoundCardFrameLaidOutTallerDrawsOnlyItsNewOutline() {
        startLauncher();
        tappable(launcher.findViewById(R.id.baseRl), "Phone").performClick();
        // The card's frame is the first DotGridView found depth first under the top panel.
        View frame = find(LauncherConstants.topPanel, DotGridView.class);

        // At 600 x 300 the bottom-left corner's lower edge runs along y = 297 from x = 2 to 85.
        frame.layout(0, 0, 600, 300);
        frame.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));
        // The second layout is taller and is drawn into a fresh bitmap, so any ink at the old
        // corner can only come from the view still drawing its 300-high outline.
        frame.layout(0, 0, 600, 600);
        Bitmap taller = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(taller));

        // The point (300, 598) lies near the bottom of the 600-high box, where the new outline's
        // lower edge should be. The point (50, 297) lies on the old lower edge and must stay
        // empty.
        assertTrue(Color.alpha(taller.getPixel(300, 598)) > 0);
        assertEquals(0, Color.alpha(taller.getPixel(50, 297)));
    }

    @Test
    public void longPressChangeAppBindsThePickedAppToThatTile() {
        // Calculator is installed so that the bind list has a row to pick.
        installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        startLauncher();
        View chromeTile = tappable(launcher.findViewById(R.id.baseRl), "Chrome");

        chromeTile.performLongClick();
        // The long press opens a menu in the top panel, and its App info entry starts the system's
        // app-details settings screen.
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.appInfo)).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        chromeTile.performLongClick();
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.changeApp)).performClick();
        Intent bind = nextStarted();
        assertEquals(BindAppActivity.class.getName(), bind.getComponent().getClassName());

        // BindAppActivity is built from the exact intent that Change app started, so whatever that
        // intent carries about the tile reaches the picker.
        BindAppActivity bindApp = Robolectric.buildActivity(BindAppActivity.class, bind).setup().get();
        idle();
        ListView list = bindApp.getListView();
        int row = rowOf(list, "Calculator");
        // performItemClick needs a row view, so one is made straight from the adapter; position
        // and id are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        LauncherDao dao = new LauncherDao(launcher);
        dao.open();
        // The Chrome tile is the fourth record, index 3, in the tiles table.
        AppRecord tile4 = dao.getTiles().get(3);
        dao.close();
        assertEquals("Calculator", tile4.getLabel());
        // The record stores its launch target as the activity class, then ##, then the package
        // name.
        assertEquals("com.android.calculator2.Calculator##com.android.calculator2", tile4.getPackageName());
        // The tile on screen shows the new label without the launcher being restarted.
        assertFalse(textViews(chromeTile, "Calculator").isEmpty());
        assertTrue(bindApp.isFinishing());
    }

    @Test
    public void mapCardLaunchesTileElevenAndItsLongPressRebindsIt() {
        ComponentName maps = installApp("com.google.android.apps.maps", "com.google.android.maps.MapsActivity", "Maps");
        installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        startLauncher();
        // The map card is the first MapAnimationLayout on the home screen and acts as a tile.
        View map = find(launcher.findViewById(R.id.baseRl), MapAnimationLayout.class);

        map.performClick();
        assertEquals(maps.getPackageName(), nextStarted().getComponent().getPackageName());

        map.performLongClick();
        tappable(LauncherConstants.topPanel, launcher.getString(R.string.changeApp)).performClick();
        BindAppActivity bindApp = Robolectric.buildActivity(BindAppActivity.class, nextStarted()).setup().get();
        idle();
        ListView list = bindApp.getListView();
        int row = rowOf(list, "Calculator");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        LauncherDao dao = new LauncherDao(launcher);
        dao.open();
        // Tile eleven is index 10. After the rebind, tapping the map card launches the Calculator
        // package instead of Maps.
        AppRecord tile11 = dao.getTiles().get(10);
        dao.close();
        assertEquals("Calculator", tile11.getLabel());
        map.performClick();
        assertEquals("com.android.calculator2", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void bindListShowsLetterHeadersAndItsSideIndexFollowsADrag() {
        // Three apps with different first letters give the list separate sections, the last one
        // being Z.
        installApp("com.example.apple", "com.example.apple.Main", "Apple");
        installApp("com.example.mango", "com.example.mango.Main", "Mango");
        installApp("com.example.zebra", "com.example.zebra.Main", "Zebra");
        startLauncher();
        BindAppActivity bindApp = Robolectric.buildActivity(BindAppActivity.class).setup().get();
        idle();
        ListView list = bindApp.getListView();
        // A section's header sits in the row just above its first app, so Zebra's header is one
        // row before Zebra.
        int zebraHeader = rowOf(list, "Zebra") - 1;

        // Headers are disabled rows, so they can't be picked as apps.
        assertFalse(list.getAdapter().isEnabled(zebraHeader));
        assertFalse(textViews(list.getAdapter().getView(zebraHeader, null, list), "Z").isEmpty());

        // A downward drag beside the list over most of the screen reaches the last section.
        idle();
        // Idling first lets layout settle, so getRight and getTop hold real positions. The touch
        // starts five pixels right of the list, where the side index is, and ends ten pixels above
        // the bottom of the display.
        int x = list.getRight() + 5;
        int top = list.getTop() + 5;
        int height = bindApp.getResources().getDisplayMetrics().heightPixels;
        long down = SystemClock.uptimeMillis();
        // All three events share one down time, so they form a single gesture: down near the
        // list's top, a move to mid-screen, then a move near the bottom.
        bindApp.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, top, 0));
        bindApp.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, height / 2, 0));
        bindApp.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, height - 10, 0));

        // The bubble shows the letter of the section under the finger, and its container is
        // visible while the drag lasts.
        TextView bubble = bindApp.findViewById(R.id.alphabetSideIndexTextView);
        assertEquals("Z", bubble.getText().toString());
        assertEquals(View.VISIBLE, ((View) bubble.getParent()).getVisibility());
    }

    /** The adapter row of the app with this label. */
    static int rowOf(ListView list, String label) {
        // Only AppItem rows count; header rows hold other items and are skipped. The first match
        // wins, and a label with no row fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppListAdapter.AppItem && label.equals(((AppListAdapter.AppItem) item).app.getLabel())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + label);
    }
}
