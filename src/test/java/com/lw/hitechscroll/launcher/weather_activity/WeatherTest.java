/*
 * Exercises the weather card on the Launcher home screen and the WeatherActivity against a local
 * HTTP server that is started per test. setUp starts the server on a free port, points the app's
 * server URL at it, marks the network online and builds the Launcher; tearDown stops the server.
 * Every tap goes through click, which waits until the AsyncTask pool has been idle for a while and
 * advances the main looper meanwhile. This means fetch results are already stored in the
 * preferences and shown before the assertions run. Views are reached through the activities'
 * static fields, by listener class through byListener, or by text through withText.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import weatherserver.WeatherServer;

import static com.lw.hitechscroll.launcher.LauncherTestSupport.byListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weather jobs through the home card and the weather screen, against the local weather
 * stand-in. After each click the test lets the fetch tasks' background work end and delivers their
 * results on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * A new server is started for each test, so nothing is carried over on the server side.
     */
    private HttpServer server;
    private ActivityController<Launcher> launcher;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL, so no
        // fixed port has to be free.
        server = WeatherServer.start(0);
        // The app builds its request URLs from this base, so it has to be set before any click can
        // start a fetch.
        LauncherConstants.weatherServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Set before the Launcher is built, so its setup already sees an active connected network.
        setOnline(true);
        launcher = Robolectric.buildActivity(Launcher.class).setup();
        // Launcher.prefs is filled in during setup, so the tests read and write the same instance
        // the app uses.
        prefs = Launcher.prefs;
    }

    @After
    public void tearDown() throws Exception {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Test
    public void homeRefreshFetchesTheStoredCityIntoTheCard() throws Exception {
        // No city is seeded, so the fetch asks for whatever city the Launcher holds by default;
        // the name the server answers is written back to the city key.
        click(Launcher.refreshLayout);

        assertEquals("New York", prefs.getString(LauncherConstants.tempCityKey, null));
        assertEquals("Clouds", prefs.getString(LauncherConstants.tempConditionKey, null));
        assertEquals(21, prefs.getInt(LauncherConstants.tempCurrentKey, 0));
        assertEquals("New York", Launcher.cityLabel.getText().toString());
        assertEquals("Clouds", Launcher.conditionLabel.getText().toString());
        assertEquals("21\u00B0C", Launcher.temperatureLabel.getText().toString());
        // Min and max are read from preferences rather than given as literals, so this checks the
        // label format against whatever the fetch stored.
        assertEquals("Min: " + prefs.getInt(LauncherConstants.tempMinKey, 0) + "\u00B0C", Launcher.minTempLabel.getText().toString());
        assertEquals("Max: " + prefs.getInt(LauncherConstants.tempMaxKey, 0) + "\u00B0C", Launcher.maxTempLabel.getText().toString());
        assertFalse(Launcher.forecastDayThreeLabel.getText().toString().isEmpty());
        // The refresh control's animation has to be cleared once the fetch has ended.
        assertNull(Launcher.refreshLayout.getAnimation());
    }

    @Test
    public void homeRefreshFetchesOnlyWhenTheLastUpdateIsOverTwoHoursOld() throws Exception {
        // 119 minutes is under two hours, so the click does not fetch: the condition stays unset,
        // but a last-refresh time is still stored.
        prefs.edit().putString(LauncherConstants.tempCityKey, "London")
                .putString(LauncherConstants.tempLastNetworkCallKey, minutesAgo(119)).apply();
        click(Launcher.refreshLayout);
        assertNull(prefs.getString(LauncherConstants.tempConditionKey, null));
        assertNotNull(prefs.getString(LauncherConstants.tempLastRefreshKey, null));

        // 121 minutes passes the two-hour mark, so the second click fetches London and stores its
        // condition.
        prefs.edit().putString(LauncherConstants.tempLastNetworkCallKey, minutesAgo(121)).apply();
        click(Launcher.refreshLayout);
        assertEquals("Rain", prefs.getString(LauncherConstants.tempConditionKey, null));
    }

    @Test
    public void homeRefreshOfflineSaysSoAndAFailedFetchStillStopsTheSpinner() throws Exception {
        // With no active network the click shows the offline message and stores nothing.
        setOnline(false);
        click(Launcher.refreshLayout);
        assertNotNull(withText(launcher.get().getWindow().getDecorView(), "Please connect to the internet"));
        assertNull(prefs.getString(LauncherConstants.tempConditionKey, null));

        setOnline(true);
        // The server answers 404 for a city it does not hold, so the fetch fails; nothing is
        // stored, but the spinner still has to stop.
        prefs.edit().putString(LauncherConstants.tempCityKey, "Atlantis").apply();
        click(Launcher.refreshLayout);
        assertNull(prefs.getString(LauncherConstants.tempConditionKey, null));
        assertNull(Launcher.refreshLayout.getAnimation());
    }

    @Test
    public void weatherScreenOpensFromTheCardAndSettingsAndShowsAndRefreshesTheStoredWeather() throws Exception {
        View decor = launcher.get().getWindow().getDecorView();
        // Each of these views opens the weather screen; for the forecast rows, the parent of the
        // label is the view that takes the click.
        View[] openers = {Launcher.temperatureLabel, Launcher.conditionLabel, Launcher.maxTempLabel,
                (View) Launcher.forecastDayOneLabel.getParent(), (View) Launcher.forecastDayTwoLabel.getParent(),
                (View) Launcher.forecastDayThreeLabel.getParent()};
        for (View opener : openers) {
            click(opener);
            // nextStarted removes the intent from the queue, so each check sees only the intent
            // from its own click.
            assertEquals(WeatherActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // The settings panel is opened first, so that its weather entry is attached and can be
        // found by its listener.
        click(byListener(decor, "OpenPanelClickListener"));
        click(byListener(decor, "OpenWeatherListener"));
        assertEquals(WeatherActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Seeded before the screen opens, so the screen shows these stored values without a fetch.
        prefs.edit().putString(LauncherConstants.tempCityKey, "London")
                .putString(LauncherConstants.tempConditionKey, "Clear")
                .putInt(LauncherConstants.tempCurrentKey, 30).putInt(LauncherConstants.tempMinKey, 25)
                .putInt(LauncherConstants.tempMaxKey, 35)
                .putString(LauncherConstants.tempLastRefreshKey, "02-01-2019 09:00:00 AM").apply();
        openWeatherScreen();
        assertEquals("30\u00B0C", WeatherActivity.temperatureText.getText().toString());
        assertEquals("Clear", WeatherActivity.descriptionText.getText().toString());
        assertEquals("25 - 35\u00B0C", WeatherActivity.temperatureRangeText.getText().toString());
        // No network-call time has been stored, so the last-update text falls back to the default
        // refresh time.
        assertEquals(LauncherConstants.defaultRefreshTime, WeatherActivity.lastUpdateText.getText().toString());
        assertEquals("02-01-2019 09:00:00 AM", WeatherActivity.lastRefreshText.getText().toString());

        // The parent of refreshFirst takes the click; after the fetch, London shows the server's
        // values and the last-update text shows the stored network-call time.
        click((View) WeatherActivity.refreshFirst.getParent());
        assertEquals("14\u00B0C", WeatherActivity.temperatureText.getText().toString());
        assertEquals("Rain", WeatherActivity.descriptionText.getText().toString());
        assertEquals(prefs.getString(LauncherConstants.tempLastNetworkCallKey, null), WeatherActivity.lastUpdateText.getText().toString());
        assertEquals(View.GONE, WeatherActivity.progressLayout.getVisibility());
    }

    @Test
    public void changeCityChecksTheNameAndYesStoresAndFetchesIt() throws Exception {
        openWeatherScreen();
        // The search starts from the overlay's root view, which takes in the whole window and so
        // reaches the Change City entry.
        click(withText(LauncherConstants.overlayPanel.getRootView(), "Change City"));

        // The server holds no such city, so the check reports that it cannot find it and keeps the
        // check container shown.
        WeatherLayoutBuilder.searchField.setText("Atlantis");
        click(WeatherLayoutBuilder.checkCityButton);
        assertEquals("Unable to find the city", WeatherLayoutBuilder.statusView.getText().toString());
        click(WeatherLayoutBuilder.clearButton);
        assertEquals("", WeatherLayoutBuilder.searchField.getText().toString());
        assertEquals(View.VISIBLE, WeatherLayoutBuilder.checkCityContainer.getVisibility());

        // The lower-case input still matches, because the server lowercases keys; the prompt shows
        // the name as the server returns it.
        WeatherLayoutBuilder.searchField.setText("paris");
        click(WeatherLayoutBuilder.checkCityButton);
        assertEquals("- Paris,", WeatherLayoutBuilder.statusView.getText().toString());
        assertEquals("is this correct?", WeatherLayoutBuilder.temperatureView.getText().toString());
        // No hides the confirm bar and leaves the search text as it is, so the next check asks for
        // paris again.
        click(withText(WeatherLayoutBuilder.confirmBar, "No"));
        assertEquals(View.GONE, WeatherLayoutBuilder.confirmBar.getVisibility());
        assertEquals(View.VISIBLE, WeatherLayoutBuilder.checkCityContainer.getVisibility());

        click(WeatherLayoutBuilder.checkCityButton);
        click(withText(WeatherLayoutBuilder.confirmBar, "Yes"));
        // Yes stores the name as the server returned it, fetches its weather onto the screen and
        // closes the overlay.
        assertEquals("Paris", prefs.getString(LauncherConstants.tempCityKey, null));
        assertEquals("18\u00B0C", WeatherActivity.temperatureText.getText().toString());
        assertEquals(View.GONE, LauncherConstants.overlayPanel.getVisibility());
    }

    @Test
    public void unitChoiceIsStoredAndShownOnTheScreenAndTheHomeCard() throws Exception {
        // These Celsius values convert with F = C × 9 / 5 + 32: 20 becomes 68, 15 becomes 59 and
        // 25 becomes 77, as checked below.
        prefs.edit().putInt(LauncherConstants.tempCurrentKey, 20).putInt(LauncherConstants.tempMinKey, 15)
                .putInt(LauncherConstants.tempMaxKey, 25).apply();
        openWeatherScreen();
        assertEquals("Celsius", WeatherActivity.unitText.getText().toString());

        click((View) WeatherActivity.unitText.getParent());
        click(withText(LauncherConstants.overlayPanel, "Fahrenheit"));
        // The unit is stored as the single letter F.
        assertEquals("F", prefs.getString(LauncherConstants.tempUnitKey, null));
        assertEquals("Fahrenheit", WeatherActivity.unitText.getText().toString());
        assertEquals("68\u00B0F", WeatherActivity.temperatureText.getText().toString());
        assertEquals("59 - 77\u00B0F", WeatherActivity.temperatureRangeText.getText().toString());
        assertEquals(View.GONE, LauncherConstants.overlayPanel.getVisibility());

        // Pausing and resuming makes the Launcher redraw the card, which then reads the stored
        // unit.
        launcher.pause().resume();
        assertEquals("68\u00B0F", Launcher.temperatureLabel.getText().toString());
    }

    /**
     * Opens the weather screen the way the home card does and starts it. Its dots pulse without
     * end, so from here frames run only when the clock is moved on, or idling would never end.
     */
    private void openWeatherScreen() throws InterruptedException {
        // The temperature label is one of the card's openers; the intent it starts is taken by
        // nextStarted below.
        click(Launcher.temperatureLabel);
        // Paused before setup, because setup itself idles the looper.
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(WeatherActivity.class, nextStarted()).setup();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks the view, then runs the main looper on in short steps until the background tasks it
     * may start have been quiet for a while, so their results are delivered.
     */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        // On Android this executor is a ThreadPoolExecutor, so the cast gives access to its
        // active-thread count.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The loop ends after 5 quiet steps in a row, which is about 50 ms, or after 500 steps,
        // which is about 5 s, whichever comes first.
        for (int i = 0, quiet = 0; i < 500 && quiet < 5; i++) {
            Thread.sleep(10);
            // Any running task resets the quiet count, so a fetch still in flight keeps the loop
            // going.
            quiet = pool.getActiveCount() == 0 ? quiet + 1 : 0;
            // Each 10 ms step runs the main-looper work that has come due, such as a finished
            // task's result delivery.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; a connected Wi-Fi entry reads as online.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static String minutesAgo(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -minutes);
        // Uses the same pattern as the stored timestamps, for example 02-01-2019 09:00:00 AM;
        // Locale.ENGLISH keeps the AM/PM marker in English.
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(calendar.getTime());
    }

    /** The first shown view under root, depth first, whose text is the given one. */
    private static View withText(View root, String text) {
        // A view that is not visible is skipped together with its whole subtree, so only text on
        // screen can match.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // A compound button takes clicks itself and is returned as it is; any other matching
            // text view is resolved to the view that handles its clicks.
            return root instanceof CompoundButton ? root : (View) clickable(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view itself when it takes clicks, else its nearest ancestor that does. */
    private static View clickable(View view) {
        // Climbs until a view has a click listener or its parent is no longer a View; in the
        // second case the topmost view is returned.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
