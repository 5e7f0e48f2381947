/*
 * Fetches current weather for one city from the server set in LauncherConstants and shows or
 * stores the result. WeatherFetchTask downloads the response on a background thread and returns an
 * empty string when offline or on any error. Its onPostExecute hides the progress views, then,
 * depending on two flags, either stores the parsed fields and refreshes the weather and home
 * labels, or shows the city name for confirmation, or both. isWeatherStale reads the stored
 * timestamp so callers can decide whether to fetch again. State is shared through static view
 * fields on WeatherLayoutBuilder, WeatherActivity and Launcher, and through lastCityResponse.
 */
package com.lw.hitechscroll.launcher.weather_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherUpdater {
    /** Last weather response confirmed as a valid city lookup. */
    static String lastCityResponse = "";

    /**
     * Runs on the UI thread from onPostExecute. A non-empty result shows the name with a confirm
     * bar. An empty result, from no network or a failed request, shows the not-found message and
     * the clear option instead.
     */
    private static void showCityName(Context context, String result) {

        if (!result.equals("")) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                // get throws JSONException when the key is absent, which skips every UI change
                // below and only prints the trace.
                String name = jsonObj.get("name").toString();
                WeatherLayoutBuilder.statusView.setText("- " + name + ",");
                WeatherLayoutBuilder.temperatureView.setText(context.getResources().getString(R.string.is_this_correct));
                WeatherLayoutBuilder.confirmBar.setVisibility(View.VISIBLE);
                WeatherLayoutBuilder.checkCityContainer.setVisibility(View.GONE);
                // This holds the whole response text, not just the name, and is set only after the
                // name was read. A response without a name leaves the UI and lastCityResponse
                // unchanged.
                lastCityResponse = result;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            WeatherLayoutBuilder.statusView.setText(context.getResources().getString(R.string.unableToFindCity));
            WeatherLayoutBuilder.temperatureView.setText("");
            WeatherLayoutBuilder.checkCityContainer.setVisibility(View.GONE);
            WeatherLayoutBuilder.clearContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reads every field before the first write, so a response missing any key aborts in the catch
     * and leaves the stored weather untouched. An empty result does nothing at all.
     */
    private static void applyWeatherJson(SharedPreferences prefs, String result) {

        if (!result.equals("")) {
            try {
                JSONObject json = new JSONObject(result);

                String cityName = json.get("name").toString();
                String weatherDescription = ((JSONObject) json.getJSONArray("weather").get(0)).get("main").toString();
                // getInt truncates a fractional value, so a temp of 21.7 is stored as 21.
                int tempInt = ((JSONObject) json.get("main")).getInt("temp");
                // The minimum and maximum come from the current temperature through LauncherUtils,
                // not from the response.
                int minTemp = LauncherUtils.subtractRandomOffset(tempInt);
                int maxTemp = LauncherUtils.addRandomOffset(tempInt);
                Date currentTime = Calendar.getInstance().getTime();
                // 12-hour clock with an AM/PM marker. isWeatherStale parses this exact pattern
                // back.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String updateTime = df.format(currentTime.getTime());

                // Values are stored in Celsius, because the request asks for units=metric.
                // Fahrenheit conversion happens only for display below.
                prefs.edit().putString(LauncherConstants.tempCityKey, cityName).apply();
                prefs.edit().putString(LauncherConstants.tempConditionKey, weatherDescription).apply();
                prefs.edit().putInt(LauncherConstants.tempCurrentKey, tempInt).apply();
                prefs.edit().putInt(LauncherConstants.tempMinKey, minTemp).apply();
                prefs.edit().putInt(LauncherConstants.tempMaxKey, maxTemp).apply();
                prefs.edit().putString(LauncherConstants.tempLastNetworkCallKey, updateTime).apply();
                prefs.edit().putString(LauncherConstants.tempLastRefreshKey, updateTime).apply();
                prefs.edit().putBoolean(LauncherConstants.weatherChangedKey, true).apply();

                // These static views are null while the weather screen is not built, so every one
                // is checked before any text is set.
                if (WeatherActivity.lastUpdateText != null && WeatherActivity.temperatureText != null
                        && WeatherActivity.descriptionText != null && WeatherActivity.temperatureRangeText != null) {
                    String scale = prefs.getString(LauncherConstants.tempUnitKey,
                            LauncherConstants.defaultTempUnit);
                    // The stored scale string is appended after the degree sign, so with "C" a
                    // temp of 20 displays as "20°C". Only the displayed copies are converted;
                    // prefs keep Celsius.
                    if ("F".equalsIgnoreCase(scale)) {
                        tempInt = LauncherUtils.celsiusToFahrenheit(tempInt);
                        minTemp = LauncherUtils.celsiusToFahrenheit(minTemp);
                        maxTemp = LauncherUtils.celsiusToFahrenheit(maxTemp);
                    }
                    WeatherActivity.temperatureText.setText(tempInt + "\u00b0" + scale);
                    WeatherActivity.descriptionText.setText(weatherDescription);
                    WeatherActivity.temperatureRangeText.setText(minTemp + " - " + maxTemp + "\u00b0" + scale);
                    WeatherActivity.lastUpdateText.setText(prefs.getString(LauncherConstants.tempLastRefreshKey,
                            LauncherConstants.defaultRefreshTime));
                    WeatherActivity.applyTextStyle(WeatherActivity.temperatureText, WeatherActivity.descriptionText,
                            WeatherActivity.temperatureRangeText);
                }

                if (Launcher.refreshLayout != null) {
                    if (Launcher.cityLabel != null) {
                        // apply updates the in-memory prefs at once, so this reads the true set
                        // just above. Clearing it before updateWeatherLabels consumes the flag
                        // here.
                        if (prefs.getBoolean(LauncherConstants.weatherChangedKey, false)) {
                            prefs.edit().putBoolean(LauncherConstants.weatherChangedKey, false).apply();
                            Launcher.updateWeatherLabels();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the city as the first execute argument. savePrefs routes the result to
     * applyWeatherJson and updateView to showCityName; when both are set, both run on the same
     * result in that order.
     */
    public static class WeatherFetchTask extends AsyncTask<String, String, String> {
        @SuppressLint("StaticFieldLeak")
        Context context;
        SharedPreferences prefs;
        boolean savePrefs;
        boolean updateView;

        public WeatherFetchTask(Context context, SharedPreferences prefs, boolean savePrefs, boolean updateView) {

            this.context = context;
            this.prefs = prefs;
            this.savePrefs = savePrefs;
            this.updateView = updateView;

        }

        @Override
        protected String doInBackground(String... cities) {
            URL url;
            // Uri.encode escapes spaces and commas in the city so they fit in the query string.
            String requestUrl = LauncherConstants.weatherServerUrl + "/data/2.5/weather?q="
                    + Uri.encode(cities[0])
                    + "&units=metric&APPID=" + LauncherConstants.weatherApiKey;

            // Without a connection no request is made and the task returns an empty string.
            if (LauncherUtils.isNetworkConnected(context)) {
                HttpURLConnection connection = null;
                try {
                    url = new URL(requestUrl);

                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // For an error status such as an unknown city, getInputStream throws, so the
                    // catch runs and the task returns an empty string.
                    InputStream is = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

                    StringBuffer response = new StringBuffer();
                    String line = "";

                    // Each line gets a newline back. The JSON parser ignores this whitespace.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                        response.append("\n");
                    }
                    reader.close();
                    return response.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            // An empty string is the only failure signal either handler sees, whether the device
            // is offline or the request threw.
            return "";
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            RelativeLayout progressLayout = WeatherActivity.progressLayout;
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress overlay and the home refresh spin end before either handler runs,
            // including on failure.
            RelativeLayout progressLayout = WeatherActivity.progressLayout;
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            if (Launcher.refreshLayout != null) {
                Launcher.refreshLayout.clearAnimation();
            }

            if (savePrefs) {
                applyWeatherJson(prefs, result);
            }

            if (updateView) {
                showCityName(context, result);
            }
        }
    }

    /** Returns true when the last update is more than two hours old or cannot be read. */
    public static boolean isWeatherStale(SharedPreferences prefs) {
        String lastUpdate = prefs.getString(LauncherConstants.tempLastNetworkCallKey, LauncherConstants.defaultRefreshTime);

        try {
            // This pattern and Locale.ENGLISH must match the ones used when tempLastNetworkCallKey
            // is written in applyWeatherJson, or parsing fails and every check reports stale.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            // Subtracting two hours from now sets the staleness threshold.
            calendar.add(Calendar.HOUR, (-2));
            Date twoHoursAgo = calendar.getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);

            // Both sides are formatted and parsed with the same pattern, so they compare at
            // whole-second precision. For example, at 14:00 the threshold is 12:00. A last update
            // at 11:30 is earlier than that, so compareTo is positive and the method returns
            // stale.
            return (format.parse(df.format(twoHoursAgo)).compareTo(format.parse(lastUpdate)) > 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, for example when the stored or default value does
        // not match the pattern.
        return true;
    }
}
