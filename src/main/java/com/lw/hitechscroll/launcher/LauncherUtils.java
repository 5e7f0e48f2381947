/*
 * Static helpers for a home-screen launcher. They read device state (date parts, battery, storage,
 * Wi-Fi, Bluetooth, airplane mode), build and style tile views, load app lists, and launch apps
 * from tile specs, falling back to an "app not found" panel. Many helpers read or write static
 * state on Launcher and LauncherConstants (prefs, adInterstitial, screen size, themeColor,
 * topPanel, currentView, packageCategoryMap), so that state must be set before these helpers are
 * called. A tile spec is one or more "|"-separated parts, each either a bare package name or
 * "activity##package". The ad and rating helpers keep call counters in SharedPreferences, so each
 * call moves them a step.
 */
package com.lw.hitechscroll.launcher;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.lw.hitechscroll.launcher.apps.AppEntry;
import com.lw.hitechscroll.launcher.db.LauncherDao;
import com.lw.hitechscroll.launcher.settings.AppNotFoundFactory;
import com.lw.hitechscroll.launcher.settings.RateUsFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Every helper is static; the class holds no state of its own apart from the shared comparator.
 */
public class LauncherUtils {
    /**
     * Shared comparator that both app-list builders use to sort their AppEntry results.
     */
    public static final Comparator<AppEntry> nameComparator = new AppNameComparator();

    /**
     * Formats the day that is daysOffset days from now in the default locale. For example, -1
     * gives yesterday's abbreviated weekday name, such as "Mon" in English.
     */
    public static String getShortDayName(int daysOffset) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls across month and year boundaries, so large or negative
        // offsets still land on a real date.
        calendar.add(Calendar.DAY_OF_MONTH, daysOffset);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Returns value plus a random amount from 3 to 8, because nextInt(6) yields 0 to 5. For
     * example, 20 gives 23 to 28.
     */
    public static int addRandomOffset(int value) {
        Random random = new Random();
        return value + 3 + random.nextInt(6);
    }

    /**
     * Returns value minus a random amount from 2 to 7. For example, 20 gives 13 to 18.
     */
    public static int subtractRandomOffset(int value) {
        Random random = new Random();
        return value - 2 - random.nextInt(6);
    }

    public static String getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // The "dd" pattern always gives two digits, so the fifth of the month is "05".
        return new SimpleDateFormat("dd", Locale.getDefault()).format(calendar.getTime());
    }

    public static String getFullDayName() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Returns the primary external storage size in bytes: 0 when it is not mounted, and 3 when
     * StatFs rejects the path.
     */
    public static long getTotalStorageBytes() {
        if (isExternalStorageMounted()) {
            long blockSize;
            int blockCount;
            try {
                File extDir = Environment.getExternalStorageDirectory();
                StatFs extFs = new StatFs(extDir.getPath());
                blockSize = extFs.getBlockSize();
                blockCount = extFs.getBlockCount();
            } catch (IllegalArgumentException e) {
                return 3L;
            }
            // blockCount is an int, but it is promoted to long because blockSize is a long. For
            // example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow.
            return blockCount * blockSize;
        }
        return 0L;
    }

    public static String getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime());
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Launcher.adInterstitial must already exist. countAdsAndShow makes sure of this by calling
     * initInterstitialAd first when the field is null.
     */
    static void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Launcher.adInterstitial.loadAd(adRequest);
    }

    /**
     * Reads the version code for the fixed package name given here, and returns 0 when that
     * package is not found.
     */
    static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.lw.hitechscroll.launcher", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {}
        return versionCode;
    }

    public static String getWifiStateText(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The on and off texts come from string resources. The catch branch below instead
            // returns the literal "Off", which is not localized.
            return (WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState()) ? context.getResources().getString(R.string.on) : context.getResources().getString(R.string.off);
        } catch (Exception e) {
            return "Off";
        }
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver for the sticky battery broadcast just returns its last
        // Intent without subscribing. If that Intent is null, status and plug both fall back to 0.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : 0;
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        int chargePlug = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        // Counts as charging when the status says charging or the plug type is USB or AC. No other
        // plug type is checked.
        return isCharging || usbCharge || acCharge;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network info counts as connected; its connected flag is not checked.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public static void openPowerUsageSettings(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // Starts the battery-usage screen only when some activity resolves the intent; otherwise
        // the call does nothing.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    public static void openAlarmSettings(Context context) {
        // From KitKat on, the alarm list is opened. Older versions get the set-alarm screen
        // instead. In both cases nothing happens if no activity resolves the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            if (context.getPackageManager().resolveActivity(alarmIntent, 0) != null) {
                context.startActivity(alarmIntent);
            }
        } else {
            Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
            if (context.getPackageManager().resolveActivity(alarmIntent, 0) != null) {
                context.startActivity(alarmIntent);
            }
        }
    }

    /**
     * Runs only when SHOW_ADDS is true. The counter defaults to 5, so the first call tries to show
     * an ad. After a show resets the counter to 1, the next four calls raise it 1→2→3→4→5, and the
     * fifth call tries again.
     */
    public static void countAdsAndShow(Context context) {
        if (Launcher.prefs.getBoolean("SHOW_ADDS", false)) {
            int adCount = Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 5);
            if (adCount >= 5) {
                if (Launcher.adInterstitial == null) {
                    initInterstitialAd(context);
                }
                loadInterstitialAd();
                // The ad is shown only if isLoaded is already true at this moment. Otherwise the
                // counter stays at 5 or more, so every later call retries the load and show.
                showInterstitialIfReady();
            } else {
                adCount += 1;
                Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", adCount).apply();
            }
        }
    }

    /**
     * Only applies on Lollipop and later. The layout flags let content draw under the status and
     * navigation bars, and both bars are then painted black.
     */
    public static void setTransparentSystemBars(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.systemUiVisibility |= (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because the bar colours set next only take effect with this combination.
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * Prefers the shared Launcher.prefs. When that is null, it opens the private preferences file
     * named after the package, but does not store it back in Launcher.prefs.
     */
    public static SharedPreferences getPreferences(Context context) {
        return Launcher.prefs == null
                ? context.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE)
                : Launcher.prefs;
    }

    /**
     * Works like getTotalStorageBytes but counts only the blocks available to the app: 0 when not
     * mounted, 3 when StatFs fails.
     */
    public static long getAvailableStorageBytes() {
        if (isExternalStorageMounted()) {
            long blockSize;
            int availableBlocks;
            try {
                File extDir = Environment.getExternalStorageDirectory();
                StatFs extFs = new StatFs(extDir.getPath());
                blockSize = extFs.getBlockSize();
                availableBlocks = extFs.getAvailableBlocks();
            } catch (IllegalArgumentException e) {
                return 3L;
            }
            return availableBlocks * blockSize;
        }
        return 0L;
    }

    public static String getMonthName() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Returns 0 to bound minus 1. bound must be positive, or Random.nextInt throws.
     */
    public static int nextRandomInt(int bound) {
        return new Random().nextInt(bound);
    }

    public static ArrayList<AppEntry> getAudioAppList(Context context) {
        ArrayList<AppEntry> audioAppList = new ArrayList<>();
        Intent audioIntent = new Intent(Intent.ACTION_VIEW);
        audioIntent.setDataAndType(Uri.parse("content://media/internal/audio/media"), "audio/*");

        List<ResolveInfo> audioApps = context.getPackageManager().queryIntentActivities(audioIntent, 0);
        for (ResolveInfo audioApp : audioApps) {
            try {
                // A package that cannot be looked up again is skipped by the empty catch below, so
                // the list can be shorter than the resolve result.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(audioApp.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppEntry appEntry = new AppEntry(context, appInfo, audioApp);
                appEntry.resolveLabel();
                appEntry.loadActivityName();
                // An empty label is replaced by a fixed string of letters, so the custom label is
                // never empty.
                if (appEntry.getLabel().isEmpty() || appEntry.getLabel().equals(""))
                    appEntry.setCustomLabel("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                else appEntry.setCustomLabel(appEntry.getLabel());
                audioAppList.add(appEntry);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        Collections.sort(audioAppList, nameComparator);
        return audioAppList;
    }

    public static int getScreenWidth(Context context) {
        // Launcher.screenWidth is used as a cache, and 0 means it is not set yet. In that case the
        // current display metrics are read on each call.
        return Launcher.screenWidth == 0 ? context.getResources().getDisplayMetrics().widthPixels : Launcher.screenWidth;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension. An id of 0 means it is missing,
        // and the height is then reported as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Requires Launcher.adInterstitial to be non-null. Resetting the counter to 1 only after a
     * real show restarts the five-call cycle in countAdsAndShow.
     */
    public static void showInterstitialIfReady() {
        if (Launcher.adInterstitial.isLoaded()) {
            Launcher.adInterstitial.show();
            Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
        }
    }

    /**
     * Returns 50 when there is no context or no battery data. Otherwise the level is scaled to a
     * percentage; for example, level 45 with scale 200 gives 22.5.
     */
    public static float getBatteryPercent(Context context) {
        if (context == null) {
            return 50.0f;
        }

        float result = 50.0f;
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level != -1 && scale != -1) {
                result = (level / (float) scale) * 100.0f;
            }
        }

        return result;
    }

    /**
     * Gives the localized "off" text both when the device has no adapter and when the adapter is
     * disabled, and "on" only when it is enabled.
     */
    public static String getBluetoothState(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {

            //Device does not support Bluetooth
            return context.getResources().getString(R.string.off);
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                return context.getResources().getString(R.string.off);
            } else {
                return context.getResources().getString(R.string.on);
            }
        }
    }

    public static int getScreenHeight(Context context) {
        return Launcher.screenHeight == 0 ? context.getResources().getDisplayMetrics().heightPixels : Launcher.screenHeight;
    }

    public static String getAirplaneModeState(Context context) {
        // Reads the global airplane-mode setting with a default of 0. Any non-zero value is
        // reported as on.
        if (Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 0) {
            return context.getResources().getString(R.string.off);
        } else {
            return context.getResources().getString(R.string.on);
        }
    }

    /**
     * spec must be "activity##package". A string without "##", or with extra parts, is
     * rejected before any resolve.
     */
    private static boolean tryOpenActivity(Context context, String spec) {
        // The activity is at index 0 and the package at index 1, the same order canResolveActivity
        // and launchByMode expect.
        String[] packageActivity = spec.split("##");
        if (packageActivity.length == 2 && canResolveActivity(context, packageActivity[0], packageActivity[1])) {
            // Returns true once the component resolves, whatever launchByMode reports back.
            launchByMode(context, context.getPackageManager(), packageActivity[0], packageActivity[1], "OPEN_FOR_ACTIVITY");
            return true;
        }
        return false;
    }

    /**
     * Replaces the content of the first child of LauncherConstants.topPanel with an
     * AppNotFoundFactory view for this spec and makes the panel visible. That child must be a
     * RelativeLayout.
     */
    private static void showTileView(Context context, String spec, Typeface typeface) {
        RelativeLayout topchildlayout = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
        topchildlayout.removeAllViews();
        topchildlayout.addView(AppNotFoundFactory.create(context, Launcher.screenWidth, spec, Launcher.themeColor, typeface));
        LauncherConstants.topPanel.setVisibility(View.VISIBLE);
    }

    public static int celsiusToFahrenheit(int celsius) {
        // Integer arithmetic truncates toward zero. For example, 21 gives 189/5 = 37, plus 32,
        // which is 69 instead of 69.8; -5 gives -9 + 32 = 23.
        return (celsius * 9) / 5 + 32;
    }

    /**
     * Replaces any existing Launcher.adInterstitial with a new one, using the ad unit id from
     * resources and an AdCloseListener.
     */
    public static void initInterstitialAd(Context context) {
        Launcher.adInterstitial = new InterstitialAd(context);
        Launcher.adInterstitial.setAdUnitId(context.getString(R.string.launcher_interstitial_ads));
        Launcher.adInterstitial.setAdListener(new AdCloseListener());
    }

    /**
     * Splits milliseconds into h:m:ss, dropping the hour part when it is zero and leaving minutes
     * unpadded. For example, 3,725,000 ms gives "1:2:05" and 65,000 ms gives "1:05".
     */
    public static String formatDuration(long duration) {
        int hours = (int) (duration / (1000 * 60 * 60));
        // The cast applies to the remainder before the division. The remainder of dividing by an
        // hour is below 3,600,000, so it fits in an int.
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        String durationString = "";
        if (hours > 0) durationString = hours + ":";
        durationString += minutes + ":";
        durationString += seconds < 10 ? "0" + seconds : seconds + "";
        return durationString;
    }

    /**
     * For a "|" list, the first installed package wins. If none is installed, the whole original
     * string is kept, passed on and shown in the not-found tile.
     */
    private static void openPackageOrShowTile(Context context, String specifiedPackageName, Typeface typeface) {
        String[] packageNames = specifiedPackageName.split("\\|");
        if (packageNames.length > 1) {
            for (int i = 0; i < packageNames.length; i++) {
                if (isPackageInstalled(packageNames[i], context)) {
                    specifiedPackageName = packageNames[i];
                    break;
                }
            }
        }

        // Only the package launch intent is tried here, with no explicit activity. If it does not
        // start, the not-found tile is shown.
        if (!launchByMode(context, context.getPackageManager(), null, specifiedPackageName, "OPEN_FOR_PACKAGE")) {
            showTileView(context, specifiedPackageName, typeface);
        }
    }

    public static void applyLanguage(Context context, SharedPreferences prefs) {
        // "NOT_FOUND" marks an unset language, and in that case the current locale is left alone.
        if (!prefs.getString("LANGUAGE_CODE", "NOT_FOUND").equals("NOT_FOUND")) {
            String languageCode = prefs.getString("LANGUAGE_CODE", "NOT_FOUND");
            Locale newLocale = new Locale(languageCode);
            // The two Chinese codes use the resource-folder style, which the Locale constructor
            // would not read as a region, so they are mapped to the fixed locales.
            if (languageCode.equals("zh-rTW")) {
                newLocale = Locale.TRADITIONAL_CHINESE;
            } else if (languageCode.equals("zh-rCN")) {
                newLocale = Locale.SIMPLIFIED_CHINESE;
            }
            // Both the JVM default locale (used by the date formatters above) and the context's
            // resource configuration are changed. Only resources loaded after this call pick up
            // the new language.
            Locale.setDefault(newLocale);
            // Change locale settings in the app.
            Configuration conf = new Configuration();
            conf.locale = newLocale;
            context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());

        }
    }

    /**
     * Does nothing once IS_RATING_DONE is set. The running index defaults to 1 against a target of
     * 9, so the ninth call ever shows the rate-us tile. After a show resets running to 0, it takes
     * ten calls (0→9, then the show).
     */
    static void showRatingTile(Context context, String theme, Typeface typeface) {
        if (!Launcher.prefs.getBoolean("IS_RATING_DONE", false)) {
            int runningIndex = Launcher.prefs.getInt("APP_RATER_RUNNING_INDEX", 1);
            int targetIndex = Launcher.prefs.getInt("APP_RATER_TARGET_INDEX", 9);
            if (runningIndex >= targetIndex) {
                // Operation 4 resets the target to 9 and running to 0 before the tile is built, so
                // the tile does not reappear on the next call.
                setRaterState(0, 4, Launcher.prefs);
                RelativeLayout topchildlayout = (RelativeLayout) LauncherConstants.topPanel.getChildAt(0);
                topchildlayout.removeAllViews();
                topchildlayout.addView(RateUsFactory.create(context, Launcher.prefs, Launcher.screenWidth, theme, typeface));
                LauncherConstants.topPanel.setVisibility(View.VISIBLE);
            } else {
                setRaterState(++runningIndex, 0, Launcher.prefs);
            }
        }
    }

    /**
     * packageActivity must be "activity##package". The package part is mapped through
     * packageCategoryMap when it has an entry, and that result picks a bundled drawable.
     */
    public static void setActivityIcon(Context context, ImageView imageView, String packageActivity) {
        String[] packageActivityStr = packageActivity.split("##");
        String packageName = packageActivityStr[1];
        packageName = LauncherConstants.packageCategoryMap.get(packageActivityStr[1]) != null ? LauncherConstants.packageCategoryMap.get(packageActivityStr[1]) : packageName;
        // For example, "com.example.app" becomes "drawable/com_example_app". getIdentifier returns
        // 0 when no such drawable ships with the app.
        String iconName = "drawable/" + packageName.toLowerCase().replace(".", "_");
        int resId = context.getResources().getIdentifier(iconName, null, context.getPackageName());
        if (resId == 0) {
            Intent intent = new Intent();
            // With no bundled drawable, the icon of the explicit activity is used.
            // R.drawable.arrow_back is the fallback when it cannot be resolved or has no icon.
            intent.setComponent(new ComponentName(packageActivityStr[1], packageActivityStr[0]));

            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);

            if (info != null) {
                Drawable icon = info.loadIcon(context.getPackageManager());
                if (icon != null) {
                    imageView.setImageDrawable(icon);
                } else {
                    imageView.setImageResource(R.drawable.arrow_back);
                }
            } else {
                imageView.setImageResource(R.drawable.arrow_back);
            }
        } else {
            imageView.setImageResource(resId);
        }
    }

    /**
     * bgColor and brColor are hex digits without "#" (6 for RGB or 8 for ARGB), because "#" is
     * added here before parsing. Bad input makes Color.parseColor throw.
     */
    public static void setRoundedBackground(ViewGroup viewGroup, String bgColor, String brColor, int strokeWidth, int radius) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setColor(Color.parseColor("#" + bgColor));
        myGrad.setStroke(strokeWidth, Color.parseColor("#" + brColor)); //strokeWidth and color
        myGrad.setCornerRadius(radius);
        // setBackground exists from API 16. Older versions use the deprecated
        // setBackgroundDrawable, which has the same effect.
        if (Build.VERSION.SDK_INT >= 16) {
            viewGroup.setBackground(myGrad);
        } else {
            viewGroup.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Same rounded rectangle as the ViewGroup overload, for any View.
     */
    public static void setRoundedBackground(View view, String bgColor, String brColor, int strokeWidth, int radius) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setColor(Color.parseColor("#" + bgColor));
        myGrad.setStroke(strokeWidth, Color.parseColor("#" + brColor)); //strokeWidth and color
        myGrad.setCornerRadius(radius);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Oval version. Unlike the View overload further down, it always uses setBackgroundDrawable
     * whatever the API level.
     */
    public static void setOvalBackground(ViewGroup viewGroup, String bgColor, String brColor, int strokeWidth) {
        GradientDrawable ovalBackground = new GradientDrawable();
        ovalBackground.setShape(GradientDrawable.OVAL);
        ovalBackground.setColor(Color.parseColor("#" + bgColor));
        ovalBackground.setStroke(strokeWidth, Color.parseColor("#" + brColor));
        viewGroup.setBackgroundDrawable(ovalBackground);
    }

    /**
     * Builds the sorted list of launchable apps (MAIN/LAUNCHER activities), leaving out those the
     * database marks as hidden.
     */
    public static ArrayList<AppEntry> getLauncherAppList(Context context) {
        //Getting hidden applications's names from DB.
        LauncherDao launcherDao = new LauncherDao(Launcher.activity);
        launcherDao.open();
        ArrayList<String> hiddenApps = launcherDao.getHiddenApps();
        launcherDao.close();
        //Getting all applications.
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
        ArrayList<AppEntry> appsList = new ArrayList<>();
        for (ResolveInfo resolveInfo : apps) {

            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppEntry appEntry = new AppEntry(context, appInfo, resolveInfo);
                appEntry.resolveLabel();
                appEntry.loadActivityName();
                // An empty label is replaced by the same fixed letter string used for audio apps,
                // so the custom label is never empty.
                if (appEntry.getLabel().isEmpty() || appEntry.getLabel().equals(""))
                    appEntry.setCustomLabel("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                else appEntry.setCustomLabel(appEntry.getLabel());
                if (hiddenApps.size() > 0) {
                    boolean found = false;
                    for (int i = 0; i < hiddenApps.size(); i++) {
                        // Hidden entries are stored as "activity##package", so an app is matched
                        // by building that key from the entry. For example, activity
                        // "com.example.Main" in package "com.example" gives
                        // "com.example.Main##com.example".
                        if (hiddenApps.get(i).equals(appEntry.getActivityName() + "##" + appEntry.getPackageName())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        appsList.add(appEntry);
                    }
                } else {
                    appsList.add(appEntry);
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
        }

        Collections.sort(appsList, nameComparator);
        return appsList;
    }

    /**
     * Opens the system details page for appPackage. When no activity handles it, the general
     * manage-applications list opens instead.
     */
    public static void openAppDetails(Context context, String appPackage) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + appPackage));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Builds a row: an outer LinearLayout with AbsListView params so it can serve as a list or
     * grid item, an inner padded row, a square icon frame holding an ImageView, and an empty label
     * TextView. The caller sets the icon and text.
     */
    public static LinearLayout createTileLayout(Context context, int tileSize, int marginBy8, String color, Typeface typeface) {
        // All sizes derive from tileSize and marginBy8. For example, tileSize 800 and marginBy8 10
        // give a 100 px icon box, a 20 px icon inset, a 15 px label padding, a 2 px stroke and 32
        // px text.
        int iconSize = tileSize / 8;
        LinearLayout tile = new LinearLayout(context);
        ViewGroup.LayoutParams tileParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tile.setLayoutParams(tileParams);
        tile.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout tileChild = new LinearLayout(context);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tileChild.setLayoutParams(childParams);
        tileChild.setPadding(marginBy8, marginBy8, marginBy8, marginBy8);
        tileChild.setOrientation(LinearLayout.HORIZONTAL);
        tile.addView(tileChild);

        RelativeLayout iconLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconLayout.setLayoutParams(iconParams);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tileChild.addView(iconLayout);

        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        // Creating a drawable with rounded corner.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // color must be six RGB hex digits, so that "#1A" + color forms an eight-digit ARGB value
        // whose alpha byte is 1A, a faint fill. The stroke uses the same colour, fully opaque.
        drawable.setColor(Color.parseColor("#1A" + color));
        drawable.setStroke(marginBy8 / 4, Color.parseColor("#" + color)); //strokeWidth and color
        drawable.setCornerRadius(20f);

        iconLayout.setBackgroundDrawable(drawable);

        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));

        iconLayout.addView(icon);

        icon.setPadding(marginBy8 * 2, marginBy8 * 2, marginBy8 * 2, marginBy8 * 2);

        //Creating the label text view.
        TextView appName = new TextView(context);
        // The label is as tall as the icon box and centred vertically, so the text lines up with
        // the icon.
        ViewGroup.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize);

        appName.setLayoutParams(labelParams);
        tileChild.addView(appName);

        appName.setGravity(Gravity.CENTER_VERTICAL);
        appName.setPadding(3 * marginBy8 / 2, 3 * marginBy8 / 2, 3 * marginBy8 / 2, 3 * marginBy8 / 2);

        setTextStyle(appName, tileSize / 25, typeface, Typeface.NORMAL);
        appName.setTextColor(Color.parseColor("#FFFFFF"));
        return tile;
    }

    /**
     * Tries a bundled drawable named after the package, with dots turned into underscores, then
     * the installed app's icon, and finally R.drawable.arrow_back_white when the package is not
     * installed.
     */
    private static void setPackageIcon(Context context, ImageView imageView, String packageName) {
        String iconName = "drawable/" + packageName.toLowerCase().replace(".", "_");
        int resId = context.getResources().getIdentifier(iconName, null, context.getPackageName());
        if (resId == 0) {
            try {
                imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                imageView.setImageResource(R.drawable.arrow_back_white);
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(resId);
        }
    }

    /**
     * Picks the unit from the base-1024 logarithm and shows at most one decimal. For example, 1536
     * gives log ratio 1.06, so unit index 1 and "1.5 KB". Any size of 0 or less gives "0".
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * color is six RGB hex digits, and "#BF" is prepended as the alpha byte, so the background is
     * partly transparent. The dismiss action is handled by SnackbarDismissListener holding this
     * snackbar.
     */
    public static void showSnackbar(Context context, View view, String message, int duration, String color) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.getView().setBackgroundColor(Color.parseColor("#BF" + color));
        snackbar.setAction(context.getResources().getString(R.string.dismiss), new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    /**
     * Installed here means getPackageInfo finds the package. Only NameNotFoundException is treated
     * as not installed.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks an explicit component. Note the order of the arguments, activity then package, which
     * is reversed inside ComponentName.
     */
    public static boolean canResolveActivity(Context context, String activity, String packageName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activity));
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * When IS_MAP_CLICKED is set, the flag is cleared first and the choice is saved to the fixed
     * tile number 11. Otherwise the choice goes to the tile in LauncherConstants.currentView.
     */
    public static void handleTileClick(SharedPreferences prefs, Context c, String packageName, String label) {
        if (prefs.getBoolean("IS_MAP_CLICKED", false)) {
            prefs.edit().putBoolean("IS_MAP_CLICKED", false).apply();
            //Saving setting to the DB.
            LauncherDao launcherDao = new LauncherDao(c);
            launcherDao.open();
            launcherDao.updateTile(11, label, packageName);
            launcherDao.close();
        } else {
            if (LauncherConstants.currentView != null) {
                // currentView must carry a TILE_NUM tag (set by bindTile or setTileTags). A
                // missing tag makes the Integer unboxing throw.
                int tileNum = (Integer) LauncherConstants.currentView.getTag(R.string.TILE_NUM);
                bindTile(c, (RelativeLayout) LauncherConstants.currentView, label, packageName, tileNum);
                // Saving tile changes to the DB.
                LauncherDao launcherDao = new LauncherDao(c);
                launcherDao.open();
                launcherDao.updateTile(tileNum, label, packageName);
                // After the update, Launcher.tileEntries is reloaded from the database while it is
                // still open, so the in-memory tiles match what was stored.
                Launcher.tileEntries = launcherDao.getTiles();
                launcherDao.close();
            }
            // currentView is cleared whenever the map flag was not set, even when it was already
            // null, so a later pick does not reuse a stale tile.
            LauncherConstants.currentView = null;
        }
    }

    /**
     * tile must have a RelativeLayout at child 0 whose first child is an ImageView, and a TextView
     * at child 1. A null tile is ignored.
     */
    public static void bindTile(Context context, RelativeLayout tile, String label, String packageName, int tileNum) {
        if (tile != null) {
            setTileIcon(context, (ImageView) ((RelativeLayout) tile.getChildAt(0)).getChildAt(0), packageName);
            ((TextView) tile.getChildAt(1)).setText(label);
            tile.setTag(R.string.APP_NAME, label);
            tile.setTag(R.string.APP_PACKAGE_NAME, packageName);
            tile.setTag(R.string.TILE_NUM, tileNum);
        }
    }

    /**
     * Returns the package of the first installed "activity##package" part. The first bare part
     * checks the full input string, not just that part, and then stops the loop.
     * "com.android.setting" is returned when nothing matches.
     */
    public static String resolveLaunchPackage(Context context, String packageName) {
        String[] packageNames = packageName.split("\\|");
        for (int i = 0; i < packageNames.length; i++) {
            if (packageNames[i] != null && packageNames[i].contains("##")) {
                String activityAndPackage[] = packageNames[i].split("##");
                if (isPackageInstalled(activityAndPackage[1], context)) {
                    if (activityAndPackage[1] != null) {
                        return activityAndPackage[1];
                    }
                    return "com.android.setting";
                }
            } else {
                if (isPackageInstalled(packageName, context)) {
                    return packageName;
                }
                break;
            }
        }
        return "com.android.setting";
    }

    /**
     * size is in pixels, not sp. A null typeface falls back to sans-serif with the requested
     * style, and a null view is ignored.
     */
    public static void setTextStyle(TextView tv, int size, Typeface typeface, int style) {
        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (typeface != null) {
                tv.setTypeface(typeface, style);
            } else {
                tv.setTypeface(Typeface.create("sans-serif", style));
            }
        }
    }

    /**
     * Null label, null package or tileNum -1 each leave the matching existing tag untouched, so
     * callers can update some tags and not others.
     */
    public static void setTileTags(RelativeLayout layout, String label, String packageName, int tileNum) {
        if (label != null) {
            layout.setTag(R.string.APP_NAME, label);
        }
        if (packageName != null) {
            layout.setTag(R.string.APP_PACKAGE_NAME, packageName);
        }
        if (-1 != tileNum) {
            layout.setTag(R.string.TILE_NUM, tileNum);
        }
    }

    public static void launchAppSpec(Context context, String spec, Typeface tf) {
        //name##package|name##package..
        //name##package
        //package|package...
        //package
        String[] elements = spec.split("\\|");
        // With a single element, an "activity##package" spec first tries the explicit activity,
        // then the package's launch intent, and then shows the not-found tile. A bare package goes
        // through openPackageOrShowTile.
        if (elements.length == 1) {
            if (elements[0].contains("##")) {
                if (!tryOpenActivity(context, elements[0]) && !tryOpenSpec(context, elements[0], true)) {
                    showTileView(context, spec, tf);
                }
            } else {
                openPackageOrShowTile(context, elements[0], tf);
            }
        } else if (elements.length > 1) {
            boolean opened = false;
            int counter = 0;
            // Every element is tried as an explicit activity in order before any element falls
            // back to its package launch intent through tryOpenSpec.
            while (counter < elements.length) {
                if (tryOpenActivity(context, elements[counter])) {
                    opened = true;
                    break;
                }
                counter++;
            }
            // tryOpenSpec with false walks the same "|" parts again, this time by package only.
            // The tile is shown only after both passes fail.
            if (!opened && !tryOpenSpec(context, spec, false)) {
                showTileView(context, spec, tf);
            }

        }
    }

    /**
     * With activity true, spec must be "activity##package". Only the package's launch intent is
     * used and the activity part is ignored. With false, spec is split on "|" and each part is
     * tried that way.
     */
    private static boolean tryOpenSpec(Context c, String spec, boolean activity) {
        if (activity) {
            String[] packageActivity = spec.split("##");
            // A part that does not split into exactly two pieces, or whose package is not
            // installed, is skipped and returns false.
            if (packageActivity.length == 2 && isPackageInstalled(packageActivity[1], c)) {
                launchByMode(c, c.getPackageManager(), null, packageActivity[1], "OPEN_FOR_PACKAGE");
                return true;
            }
        } else {
            String[] parts = spec.split("\\|");
            for (int i = 0; i < parts.length; i++) {
                if (tryOpenSpec(c, parts[i], true)) return true;
            }
        }
        return false;
    }

    /**
     * OPEN_FOR_PACKAGE ignores className and starts the package's launch intent in a new task.
     * OPEN_FOR_ACTIVITY starts the explicit component with no extra flags. Any other mode returns
     * false.
     */
    public static boolean launchByMode(Context context, PackageManager packageManager, String className, String packageName, String launchMode) {
        if ("OPEN_FOR_PACKAGE".equals(launchMode)) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (null != intent) {
                try {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    packageManager.getApplicationInfo(packageName, 0);
                    // Sets the shared LauncherConstants.isLoaded flag only on the package path,
                    // after the start and the package lookup both succeed.
                    LauncherConstants.isLoaded = true;
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Only this branch tells the user. The other failures here are only logged and
                    // the method returns false.
                    Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("OPEN_FOR_ACTIVITY".equals(launchMode)) {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The first "|" part that has a packageCategoryMap entry selects a category icon. If no part
     * has one, the first part alone is used, either as an activity spec or as a bare package.
     */
    public static void setTileIcon(Context context, ImageView imageView, String packages) {
        String icon = "";
        String[] packageArray = packages.split("\\|");
        for (int i = 0; i < packageArray.length; i++) {
            if (LauncherConstants.packageCategoryMap.get(packageArray[i]) != null) {
                icon = LauncherConstants.packageCategoryMap.get(packageArray[i]);
                setPackageIcon(context, imageView, icon);
                break;
            }
        }
        if (icon.isEmpty()) {
            if (packageArray[0].contains("##")) {
                setActivityIcon(context, imageView, packageArray[0]);
            } else {
                setPackageIcon(context, imageView, packageArray[0]);
            }
        }
    }

    /**
     * operationCode 0 stores index as the running index. Codes 1 and 4 reset the target to 9 and
     * running to 0; code 2 sets the target to 15 and running to 0; code 3 marks rating done. index
     * is used only by code 0, and any other code changes nothing.
     */
    public static void setRaterState(int index, int operationCode, SharedPreferences prefs) {
        switch (operationCode) {
            // Store only.
            case 0:
                prefs.edit().putInt("APP_RATER_RUNNING_INDEX", index).apply();
                break;
            // Reset index value.
            case 1:
                prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
                prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
                break;
            // Raise target index and reset running index.
            case 2:
                prefs.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
                prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
                break;
            // Rating done.
            case 3:
                prefs.edit().putBoolean("IS_RATING_DONE", true).apply();
                break;
            // Reset index value.
            case 4:
                prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
                prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
                break;
        }
    }

    public static String getThemeColor(SharedPreferences prefs) {
        // The in-memory Launcher.themeColor wins over the preference. The default is six RGB hex
        // digits without "#", the form the colour helpers here prepend their prefixes to.
        return Launcher.themeColor == null ? prefs.getString("THEME_COLOR", "FFFF00") : Launcher.themeColor;
    }

    /**
     * "sans-serif" is the marker for the system font. Any other value is treated as an asset path,
     * and any failure to load it falls back to normal sans-serif.
     */
    public static Typeface loadTypeface(Activity activity, SharedPreferences prefs) {
        try {
            String typeface = prefs.getString("SELECTED_TYPEFACE", "sans-serif");
            return "sans-serif".equals(typeface) ?
                    Typeface.create("sans-serif", Typeface.NORMAL) :
                    Typeface.createFromAsset(activity.getAssets(), typeface);
        } catch (Exception e) {
            return Typeface.create("sans-serif", Typeface.NORMAL);
        }

    }

    /**
     * Builds the same rounded rectangle as setRoundedBackground(View), with the same "#"-less
     * colour strings and the same API-16 switch.
     */
    public static void applyRoundedBackground(View view, String bgColor, String brColor, int strokeWidth, int radius) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setColor(Color.parseColor("#" + bgColor));
        myGrad.setStroke(strokeWidth, Color.parseColor("#" + brColor)); //strokeWidth and color
        myGrad.setCornerRadius(radius);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(myGrad);
        } else {
            view.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Oval counterpart for any View. Unlike the ViewGroup overload, it switches to setBackground
     * on API 16 and later.
     */
    public static void setOvalBackground(View view, String bgColor, String brColor, int strokeWidth) {
        GradientDrawable ovalBackground = new GradientDrawable();
        ovalBackground.setShape(GradientDrawable.OVAL);
        ovalBackground.setColor(Color.parseColor("#" + bgColor));
        ovalBackground.setStroke(strokeWidth, Color.parseColor("#" + brColor));
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(ovalBackground);
        } else {
            view.setBackgroundDrawable(ovalBackground);
        }
    }
}
