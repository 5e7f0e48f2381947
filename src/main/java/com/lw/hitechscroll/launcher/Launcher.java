/*
 * Runs the launcher home screen: a two-screen-wide page of hand-placed status, weather, tile and
 * music panels, a drawer holding an alphabetic app list with a letter index, and a
 * MediaPlayer-based player. onCreate reads preferences, sizes everything from the screen width,
 * loads tile records, builds the page, then wires the drawer and starts background loads. Views,
 * preferences and player state sit in static fields shared with the listener classes and
 * AsyncTasks, so the static methods work only after onCreate has filled them. LoadAppListTask
 * builds list rows and the section tables behind the side index; LoadSongsTask fills songs, which
 * the playback methods step through.
 */
package com.lw.hitechscroll.launcher;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.lw.hitechscroll.launcher.apps.AppEntry;
import com.lw.hitechscroll.launcher.clock.AnalogClockView;
import com.lw.hitechscroll.launcher.clock.DigitalClock;
import com.lw.hitechscroll.launcher.db.AppRecord;
import com.lw.hitechscroll.launcher.db.LauncherDao;
import com.lw.hitechscroll.launcher.icons.ArcCircleView;
import com.lw.hitechscroll.launcher.icons.BottomSlantView;
import com.lw.hitechscroll.launcher.icons.LineDotView;
import com.lw.hitechscroll.launcher.icons.MapAnimationLayout;
import com.lw.hitechscroll.launcher.icons.PointedStripeView;
import com.lw.hitechscroll.launcher.icons.ProgressRingView;
import com.lw.hitechscroll.launcher.icons.QuadView;
import com.lw.hitechscroll.launcher.icons.ShapeIconView;
import com.lw.hitechscroll.launcher.icons.SpeedLinesView;
import com.lw.hitechscroll.launcher.icons.TopSlantView;
import com.lw.hitechscroll.launcher.icons.ZigzagView;
import com.lw.hitechscroll.launcher.icons.PieDashView;
import com.lw.hitechscroll.launcher.icons.FramedLayout;
import com.lw.hitechscroll.launcher.icons.LineCircleView;
import com.lw.hitechscroll.launcher.music.CircleBitmapDrawable;
import com.lw.hitechscroll.launcher.music.LetterIndexView;
import com.lw.hitechscroll.launcher.music.Song;
import com.lw.hitechscroll.launcher.wallpaper.WallPaperView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The activity registers itself as the player's completion listener, the seek bar's change
 * listener, the navigation view's item listener and the audio-focus listener, so all four kinds of
 * callback arrive here.
 */
public class Launcher extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
        NavigationView.OnNavigationItemSelectedListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Loaded in onCreate from preferences and passed to every setTextStyle call, so it must be set
     * before createPageView or setupMainViews build any text.
     */
    public static Typeface fontFace;
    /**
     * Both this field and appContext hold the running activity instance, stored statically so the
     * nested tasks and static helpers can reach it.
     */
    public static Activity activity;

    /**
     * screenWidth is the full display width in pixels, while screenHeight has the status bar
     * height taken off. unitSize and gapSize are both screenWidth / 60; on a 1080-pixel-wide
     * screen that gives 18, and most offsets below are multiples of it.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int unitSize;
    public static int gapSize;
    /**
     * currentTrack indexes songs, and trackPosition is the millisecond offset that playTrack and
     * prepareTrack seek to. Both are restored from preferences in onCreate, and pauseMusic writes
     * trackPosition back.
     */
    public static int currentTrack;
    public static long trackPosition;
    /**
     * Sound id returned by soundPool.load in loadSoundPool; it is handed out before the sample has
     * finished loading.
     */
    static int staplerSoundId;
    /**
     * Set when a focus loss pauses a playing track, so that the next focus gain restarts it, and
     * cleared on that gain.
     */
    static boolean resumeAfterFocus = false;
    /**
     * Touch coordinates stored outside this class; scrollToLetter reads touchY as a y offset
     * inside sideIndexLayout.
     */
    static float touchX;
    static float touchY;
    static boolean soundLoaded;
    /**
     * Number of entries in sectionEntries at the last buildSideIndex; scrollToLetter divides the
     * index height by it.
     */
    private static int sectionCount;
    private static int sideIndexHeight;

    /**
     * Six hex digits with no '#'. Callers prepend "#" for an opaque colour or an alpha byte: "#1A"
     * + "FFFF00" is yellow at about 10% opacity, and "#00" + the colour is fully transparent.
     */
    public static String themeColor;
    /**
     * A single list instance that LoadSongsTask clears in onPreExecute and refills in
     * onPostExecute.
     */
    public static ArrayList<Song> songs;
    public static ArrayList<AppEntry> audioApps;
    /**
     * Read by index when the page is built: entries 0 to 3 go to the bottom bar, 4 to 7 to the
     * left tile group and 8 to 11 to the right one, so at least twelve records are needed.
     */
    public static List<AppRecord> tileEntries;
    /**
     * Replaced as a whole by each LoadAppListTask run; filterAppList and
     * LoadAppListTask.onPostExecute iterate it.
     */
    public static ArrayList<AppEntry> appInfos;
    public static Context appContext;
    public static SharedPreferences prefs;
    /**
     * Created only while null, so being static it outlives a recreated activity and keeps the
     * completion listener it was given at creation.
     */
    public static MediaPlayer player;

    public static TextView titleLabel;
    public static TextView aeroplaneLabel;
    public static TextView bluetoothLabel;
    public static TextView wifiLabel;
    public static TextView totalStorageLabel;
    public static TextView usedStorageLabel;
    public static TextView freeStorageLabel;
    public static TextView songTitle;
    public static TextView songTitleHeader;
    public static TextView artistName;
    public static TextView elapsedLabel;
    public static TextView durationLabel;
    public static TextView letterPopupText;
    public static TextView emptyStateLabel;
    public static ImageView verticalLine;
    public static ImageView horizontalLine;
    /**
     * Endless back-and-forth sweeps built in addMapAnimation and started there only while
     * animations are enabled.
     */
    public static TranslateAnimation horizontalSweep;
    public static TranslateAnimation verticalSweep;
    static ListView appListView;
    public static EditText searchField;
    public static BroadcastReceiver appReceiver;
    public static TextView dateLabel;
    public static TextView yearLabel;
    public static ListView songListView;
    public static DrawerLayout drawerLayout;
    public static TextView monthLabel;
    public static TextView weekdayLabel;

    /**
     * Built in loadSoundPool with five streams on the music stream.
     */
    static SoundPool soundPool;
    static com.lw.hitechscroll.launcher.apps.AppListAdapter appAdapter;
    static com.lw.hitechscroll.launcher.music.SongListAdapter songAdapter;
    /**
     * One Object[3] per first letter: {upper-case letter, first row, last row} in the adapter
     * rows. LoadAppListTask fills it; buildSideIndex and scrollToLetter read it by position.
     */
    private static List<Object[]> sectionEntries = new ArrayList<>();
    /**
     * Maps each upper-case section letter to the row index of its header in the adapter rows;
     * scrollToLetter passes that index to setSelection.
     */
    private static HashMap<String, Integer> letterPositions = new HashMap<>();
    /**
     * The full rows, headers included, that LoadAppListTask built and the two tables above describe.
     */
    private static List<com.lw.hitechscroll.launcher.apps.AppListAdapter.ListItem> appRows = new ArrayList<>();
    /**
     * Letters already added to the side index during the current build; a label the set already
     * holds is not added twice.
     */
    private static Set<String> indexedLetters = new LinkedHashSet<>();

    public static InterstitialAd adInterstitial;
    public static TextView cityLabel;
    public static TextView conditionLabel;
    public static TextView temperatureLabel;
    public static TextView minTempLabel;
    public static TextView maxTempLabel;
    public static TextView forecastDayOneLabel;
    public static TextView forecastDayTwoLabel;
    public static TextView forecastDayThreeLabel;
    public static TextView batteryPercentLabel;
    public static TextView forecastLowLabel;
    public static TextView forecastHighLabel;
    public static WallPaperView fragmentWallpaper;
    public static WallPaperView themeWallpaper;
    public static TextView forecastDayTwoTemp;
    public static TextView batteryLabel;
    public static AudioManager audioManager;
    public static PieDashView spinnerView;
    public static RotateAnimation spinAnimation;
    public static RelativeLayout refreshLayout;
    public static RotateAnimation refreshAnimation;
    public static RelativeLayout pageLayout;
    public static SeekBar progressBar;
    public static ImageView playPauseButton;
    public static ImageView albumArtView;
    public static CircleBitmapDrawable albumArtDrawable;
    /**
     * Runs musicProgressTask; onStartTrackingTouch and onStopTrackingTouch remove its pending
     * posts.
     */
    static Handler handler = new Handler();

    static Handler uiHandler = new Handler();
    /**
     * Run once directly at the end of onCreate.
     */
    private static Runnable statusUpdateTask = new StatusUpdateTask();
    /**
     * Posted 100 ms ahead by scheduleProgressUpdate and withdrawn while the seek bar thumb is
     * held.
     */
    private static Runnable musicProgressTask = new MusicProgressTask();
    public static ImageView previousImage;
    public static ImageView nextImage;
    public static ImageView searchButton;
    public static ImageView closeButton;
    public static RelativeLayout overlayLayout;
    com.lw.hitechscroll.launcher.homekey.HomeKeyMonitor homeKeyMonitor;
    GestureDetector gestureDetector;
    /**
     * Screen width less one eighth, set in setupMainViews.
     */
    int contentWidth;
    public static LinearLayout playerLayout;
    public static LinearLayout sideIndexParent;
    static TextView indexLetterView;
    public static LinearLayout sideIndexLayout;
    public static LinearLayout searchLayout;
    public static LinearLayout progressLayout;
    public static LinearLayout searchBackLayout;
    public static TextView sideLetterLabel;
    public static LetterIndexView sideBar;

    /**
     * Initialises mobile ads and the interstitial helper when SHOW_ADDS is on.
     */
    private void initAds() {

        /*To show Ads*/
        prefs.edit().putBoolean("SHOW_ADDS", true).apply();
        // The flag is written true on the line above, and apply updates the in-memory value at
        // once, so this branch runs on each call.
        if (prefs.getBoolean("SHOW_ADDS", false)) {
            MobileAds.initialize(this, getString(R.string.ads_app_id));
            LauncherUtils.initInterstitialAd(appContext);
        }
    }

    /**
     * Reads all tile records synchronously on the calling thread, opening the DAO and closing it
     * again before returning; tileEntries must be filled before createPageView indexes into it.
     */
    private void loadTiles() {
        LauncherDao launcherDao = new LauncherDao(appContext);
        launcherDao.open();
        tileEntries = launcherDao.getTiles();
        launcherDao.close();
    }

    /**
     * Sets up the drawer side: the wallpaper behind it, the themed drawer panel, the letter popup,
     * the search bar, the app list and its listeners, and starts the app list load.
     */
    private void setupMainViews() {
        fragmentWallpaper = (WallPaperView) findViewById(R.id.mainLayFragTwo);
        fragmentWallpaper.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        fragmentWallpaper.getLayoutParams().height = screenHeight;
        // Above API 19 the wallpaper is shifted down by the status bar height so it starts below
        // the bar.
        if (Build.VERSION.SDK_INT > 19) {
            fragmentWallpaper.setY((float) LauncherUtils.getStatusBarHeight(appContext));
        }

        int wallpaperType = prefs.getInt(LauncherConstants.selectedWallpaperKey, 1);
        fragmentWallpaper.applyWallpaper(wallpaperType, themeColor, screenWidth, screenHeight, true);

        RelativeLayout drawerPanel = (RelativeLayout) findViewById(R.id.drawble_layout);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // About 10% alpha fill in the theme colour, with a solid border a quarter unit wide.
        gradientDrawable.setColor(Color.parseColor("#1A" + themeColor));
        gradientDrawable.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));
        gradientDrawable.setCornerRadius((float) 10);
        drawerPanel.setBackgroundDrawable(gradientDrawable);
        sideIndexParent = (LinearLayout) findViewById(R.id.alphabetSideIndex);
        indexLetterView = (TextView) findViewById(R.id.alphabetSideIndexTextView);
        // The popup letter is screenWidth / 15 pixels; on a 1080-wide screen that is 72.
        LauncherUtils.setTextStyle(indexLetterView, (screenWidth / 15), fontFace, Typeface.NORMAL);

        appListView = (ListView) findViewById(R.id.applistview);
        searchField = (EditText) findViewById(R.id.bindappsearchEt);
        // Right padding of two units keeps typed text clear of the close icon.
        searchField.setPadding(0, 0, unitSize * 2, 0);
        LauncherUtils.setTextStyle(searchField, (screenWidth / 20), fontFace, Typeface.NORMAL);

        sideIndexLayout = (LinearLayout) findViewById(R.id.sideIndex);
        closeButton = (ImageView) findViewById(R.id.imageViewClose);
        searchButton = (ImageView) findViewById(R.id.searchIv);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLay);
        searchLayout = (LinearLayout) findViewById(R.id.searchLay);
        searchBackLayout = (LinearLayout) findViewById(R.id.searchViewBack);

        // The letter popup is a square a sixth of the width, centred in its parent: 180 by 180 at
        // width 1080.
        ViewGroup.LayoutParams indexParams = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        ((RelativeLayout.LayoutParams) indexParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        sideIndexParent.setLayoutParams(indexParams);

        contentWidth = screenWidth - (screenWidth / 8);

        // The search bar is screenWidth / 7 tall and both icons are half that square; at width
        // 1080 that is 154 and 77 pixels.
        int actionButtonSize = screenWidth / 7;
        searchLayout.getLayoutParams().height = actionButtonSize;
        searchButton.getLayoutParams().width = actionButtonSize / 2;
        searchButton.getLayoutParams().height = actionButtonSize / 2;
        closeButton.getLayoutParams().width = actionButtonSize / 2;
        closeButton.getLayoutParams().height = actionButtonSize / 2;
        // Replaced with a HashSet, so membership is all that counts; buildSideIndex clears it at
        // the start of each build.
        indexedLetters = new HashSet<>();

        // The list is only loaded here when the stored list type is the default "LIST_TYPE";
        // otherwise it stays empty until onResume sees the package-change flag.
        if (prefs.getString("LIST_SELECTED_TYPE", "LIST_TYPE").equals("LIST_TYPE")) {
            new LoadAppListTask(appContext).execute();
        }

        // The gesture detector must exist before the wallpaper's touch listener is attached, since
        // that listener is built from this activity.
        gestureDetector = new GestureDetector(appContext, new GestureScrollListener(this));
        fragmentWallpaper.setOnTouchListener(new DrawerTouchListener(this));

        // Typing reaches SearchTextWatcher and the close icon reaches ClearSearchClickListener,
        // both built from this activity.
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        closeButton.setOnClickListener(new ClearSearchClickListener(this));

        // Long click, scroll and click on app rows each go to their own listener built from this
        // activity.
        appListView.setOnItemLongClickListener(new AppItemLongClickListener(this));
        appListView.setOnScrollListener(new ListScrollListener(this));
        appListView.setOnItemClickListener(new AppItemClickListener(this));
    }
    
    /**
     * The top panel starts hidden, and tapping it runs HideTopPanelListener.
     */
    private void setupLauncherDialog() {
        LauncherConstants.topPanel = (RelativeLayout) findViewById(R.id.launcherActivityDialogLayout);
        LauncherConstants.topPanel.setOnClickListener(new HideTopPanelListener(this));
        LauncherConstants.topPanel.setVisibility(View.GONE);
    }

    /**
     * The bottom settings panel starts hidden, and tapping it runs HideBottomPanelListener.
     */
    private void setupSettingsDialog() {
        LauncherConstants.bottomPanel = (RelativeLayout) findViewById(R.id.settingsDialogLayout);
        LauncherConstants.bottomPanel.setOnClickListener(new HideBottomPanelListener(this));
        LauncherConstants.bottomPanel.setVisibility(View.GONE);
    }

    /**
     * A new Handler on the calling thread posts RecreateRunnable 1 ms ahead, so it runs only after
     * the current callback, such as onResume, has returned.
     */
    private void scheduleDelayedRefresh() {
        new Handler().postDelayed(new RecreateRunnable(this), 1);
    }
    
    /**
     * Posts a single musicProgressTask run 100 ms ahead on the static handler.
     */
    private static void scheduleProgressUpdate() {
        handler.postDelayed(musicProgressTask, 100);
    }

    /**
     * Builds the media store album-art URI by appending albumId to the album-art base, decodes it
     * and shows it clipped in a CircleBitmapDrawable. A failed decode or any exception while
     * opening leaves the default music icon instead.
     */
    private static void loadAlbumArt(long albumId) {
        try {
            Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
            Uri imageUri = ContentUris.withAppendedId(sArtworkUri, albumId);
            InputStream artStream = appContext.getContentResolver().openInputStream(imageUri);
            final Bitmap imageBitmap = BitmapFactory.decodeStream(artStream);
            // The stream is closed before the bitmap is checked, since decodeStream has already
            // read it fully.
            artStream.close();
            if (imageBitmap != null) {
                albumArtDrawable = new CircleBitmapDrawable(imageBitmap);
                albumArtView.setImageDrawable(albumArtDrawable);
            } else {
                albumArtView.setImageResource(R.drawable.music_node1);
            }
        } catch (FileNotFoundException fileErr) {
            albumArtView.setImageResource(R.drawable.music_node1);
        } catch (Exception ex) {
            albumArtView.setImageResource(R.drawable.music_node1);
        }
    }

    /**
     * Rebuilds the letter strip from sectionEntries, thinning it so that each letter gets about 20
     * pixels of height, then installs the touch listener that drives scrollToLetter.
     */
    public static void buildSideIndex(Context context) {
        sideIndexLayout.removeAllViews();
        indexedLetters.clear();
        sectionCount = sectionEntries.size();

        // With no sections the strip stays empty, no listener is attached and sideIndexHeight
        // keeps its old value.
        if (sectionCount < 1) {
            return;
        }

        // Integer division happens before the floor: a 400-pixel strip gives 20 slots. A strip not
        // yet laid out has height 0, giving 0 slots.
        int maxIndexHeight = (int) Math.floor(sideIndexLayout.getHeight() / 20);
        int displaySections = sectionCount;

        // Halves until the letters fit: 27 sections in 20 slots become 13. With 0 slots the loop
        // runs 27, 13, 6, 3, 1, 0.
        while (displaySections > maxIndexHeight) {
            displaySections /= 2;
        }
        // Integer division before widening to double: 27 / 13 gives a step of 2, so positions 1,
        // 3, 5 and so on up to 27 are shown, fourteen letters. When displaySections reaches 0, the
        // step is 1 and every section is shown.
        double step = (displaySections > 0) ? (sectionCount / displaySections) : 1;

        // The search box background, a white 5-pixel rounded outline, is restyled on each build.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(5, Color.parseColor("#FFFFFF"));
        gradientDrawable.setCornerRadius((float) 20);
        searchBackLayout.setBackgroundDrawable(gradientDrawable);


        GradientDrawable indexBackground = new GradientDrawable();
        indexBackground.setShape(GradientDrawable.RECTANGLE);
        indexBackground.setStroke(0, Color.parseColor("#FFFFFF"));
        // The letter popup gets a solid theme-colour background with rounded corners.
        indexBackground.setColor(Color.parseColor("#" + themeColor));
        indexBackground.setCornerRadius((float) 25);
        sideIndexParent.setBackgroundDrawable(indexBackground);

        // Positions are one-based and stepped as doubles, so the loop runs while currentPos is at
        // most sectionCount.
        double currentPos = 1;

        while (currentPos <= sectionCount) {
            // Subtracting one maps the one-based position to the list index.
            String label = sectionEntries.get((int) currentPos - 1)[0].toString();
            // add returns false for a letter already present, which skips duplicates.
            if (indexedLetters.add(label)) {
                sideLetterLabel = new TextView(context);
                sideLetterLabel.setText(label);
                sideLetterLabel.setGravity(Gravity.CENTER);
                sideLetterLabel.setTextColor(Color.parseColor("#FFFFFF"));
                // A weight of 1 shares the strip height equally among the letters added.
                LinearLayout.LayoutParams textParams
                        = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                );

                sideLetterLabel.setLayoutParams(textParams);
                sideIndexLayout.addView(sideLetterLabel);
            }
            currentPos += step;
        }

        // Stored for the next scrollToLetter, which reads the height again anyway.
        sideIndexHeight = sideIndexLayout.getHeight();
        sideIndexLayout.setOnTouchListener(new TouchPositionListener());
    }

    /**
     * Builds the scrollable home page. The inner layout is two screens wide, and each helper
     * places its panel by absolute x and y in that space, so panels at x of screenWidth or more
     * sit on the second screen.
     */
    private HorizontalScrollView createPageView(Context context) {
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(appContext);
        ViewGroup.LayoutParams horizontalScrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        horizontalScrollView.setLayoutParams(horizontalScrollParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(true);

        pageLayout = new RelativeLayout(context);
        // Width screenWidth * 2 sets the scroll range; at width 1080 the page spans x 0 to 2160.
        ViewGroup.LayoutParams pageParams = new RelativeLayout.LayoutParams(screenWidth * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        pageLayout.setLayoutParams(pageParams);
        pageLayout.setBackgroundColor(Color.TRANSPARENT);

        horizontalScrollView.addView(pageLayout);

        // The gauge, both tile groups and the bottom bar go in at children 0 to 3, so every card
        // added after them draws on top.
        RelativeLayout batteryGauge = createGauge(context, 0);
        pageLayout.addView(batteryGauge, 0);

        RelativeLayout leftTileGroup = createLeftTileGroup(context);
        pageLayout.addView(leftTileGroup, 1);

        RelativeLayout rightTileGroup = createRightTileGroup(context);
        pageLayout.addView(rightTileGroup, 2);

        RelativeLayout bottomSpeedLayout = createBottomBar(context);
        pageLayout.addView(bottomSpeedLayout, 3);

        addMapAnimation(context, pageLayout, prefs);
        addWifiCard(context, pageLayout);
        addBluetoothCard(context, pageLayout);
        addAeroplaneCard(context, pageLayout);
        addBatteryLabel(context, pageLayout);
        addBatteryCard(context, pageLayout);
        addBatteryPercentCard(context, pageLayout);
        addTotalStorageCard(context, pageLayout);
        addUsedStorageCard(context, pageLayout);
        addFreeStorageCard(context, pageLayout);
        addMinTempCard(context, pageLayout);
        addMaxTempCard(context, pageLayout);
        addForecastPanel(context, pageLayout);

        addWeatherCard(context, pageLayout);
        addBottomStrip(context, pageLayout);
        addClockPanel(context, pageLayout);
        addDateStrip(context, pageLayout);

        addBackgroundPanel(context, pageLayout);
        addSettingsButton(context, pageLayout);
        addSettingsLabel(context, pageLayout);
        addMusicButton(context, pageLayout);
        addMusicPlayerCard(context, pageLayout);
        addRotatingCard(context, pageLayout);
        // Has to come after the weather, forecast and min/max cards, because it writes to the
        // labels those calls create.
        updateWeatherLabels();
        return horizontalScrollView;
    }

    /**
     * The sound id comes back at once while loading continues; SoundLoadListener is told when the
     * sample is ready.
     */
    private void loadSoundPool(Context context) {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        staplerSoundId = soundPool.load(context, R.raw.stapler, 1);
    }

    /**
     * Charging-state card left of the gauge. x = 3w/4 - 2u - 2w/5: at width 1080 that is 810 - 36
     * - 432 = 342, so its right edge at 774 meets the gauge's left edge.
     */
    private void addBatteryCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2) / 5, unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX((screenWidth * 3) / 4 - unitSize * 2 - ((screenWidth * 2) / 5));
        labelContainer.setY((screenHeight * 3) / 4 + unitSize / 2);
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        batteryLabel = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2) / 5, unitSize * 4);
        batteryLabel.setLayoutParams(textLayoutParams);
        batteryLabel.setGravity(Gravity.CENTER);
        batteryLabel.setTextColor(Color.WHITE);
        batteryLabel.setEllipsize(TextUtils.TruncateAt.END);
        batteryLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(batteryLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);

        // The charging text is read once when the card is built and is not refreshed by this
        // method.
        if (LauncherUtils.isCharging(appContext)) {
            batteryLabel.setText(appContext.getResources().getString(R.string.charging));
        } else {
            batteryLabel.setText(appContext.getResources().getString(R.string.disCharging));
        }

        labelContainer.addView(batteryLabel);
    }

    /**
     * Square themed frame holding a spinning pie-dash view. Side = w/2 - u, which is 522 at width
     * 1080, and x = w - w/4 + 3u = 864, so the frame straddles the join between the two screens.
     */
    private void addRotatingCard(Context context, RelativeLayout activityLayout) {
        int cardWidth = (screenWidth * 3 / 2) / 3 - unitSize;
        int cardHeight = (screenWidth * 3 / 2) / 3 - unitSize;

        RelativeLayout labelContainer = new FramedLayout(context, themeColor);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        labelContainer.setLayoutParams(containerParams);
        labelContainer.setX(screenWidth - ((screenWidth * 3 / 2) / 6) + unitSize * 3);
        labelContainer.setY(screenHeight / 2 - ((screenWidth * 3 / 2) / 6) + unitSize / 2);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        spinnerView = new PieDashView(context, themeColor);
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        spinnerView.setLayoutParams(spinnerParams);
        // The rule is added after setLayoutParams, but it is the same params object, so it still
        // applies at layout.
        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerView.setBackgroundColor(Color.TRANSPARENT);

        // Pivot at half the card width on both axes; the card is square, so that is its centre.
        // One turn takes ten seconds, repeated without end.
        spinAnimation = new RotateAnimation(
                0, 360,
                cardWidth / 2, cardWidth / 2
        );
        spinAnimation.setDuration(10000);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        // The spin starts only while the animation preference is on; it defaults to on.
        if (prefs.getBoolean(LauncherConstants.animationStatusKey, true)) {
            spinnerView.startAnimation(spinAnimation);
        }
        labelContainer.addView(spinnerView);
        labelContainer.setOnClickListener(new OpenPanelClickListener(this, context));
    }

    /**
     * Free-space card; the total, used and free cards share x = w + 2u and are stacked 5u apart,
     * with 4u-tall cards leaving 1u gaps.
     */
    private void addFreeStorageCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX(screenWidth + unitSize * 2);
        labelContainer.setY((screenHeight * 3 / 4) + (unitSize * 10));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        LauncherUtils.getTotalStorageBytes();
        // The available byte count is formatted once at build time.
        long freeStorageBytes = LauncherUtils.getAvailableStorageBytes();
        freeStorageLabel = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        freeStorageLabel.setLayoutParams(textLayoutParams);
        freeStorageLabel.setGravity(Gravity.CENTER);
        freeStorageLabel.setTextColor(Color.WHITE);
        freeStorageLabel.setEllipsize(TextUtils.TruncateAt.END);
        freeStorageLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(freeStorageLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);
        freeStorageLabel.setText(context.getResources().getString(R.string.free) + " : " + LauncherUtils.formatFileSize(freeStorageBytes));

        labelContainer.addView(freeStorageLabel);

        freeStorageLabel.setOnClickListener(new FreeStorageClickListener(this));
    }

    /**
     * Max-temperature card, placed so its right edge falls u/8 beyond 2w, the page's end, and 5u
     * below the min card. The text is written later by updateWeatherLabels.
     */
    private void addMaxTempCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX((screenWidth * 2) - ((screenWidth * 2 / 5)) + unitSize / 8);
        labelContainer.setY((screenHeight * 3 / 4) + (unitSize * 8));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        maxTempLabel = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ((screenWidth * 2) / 5), unitSize * 4);
        maxTempLabel.setLayoutParams(textLayoutParams);
        maxTempLabel.setTextColor(Color.WHITE);
        maxTempLabel.setGravity(Gravity.CENTER);
        maxTempLabel.setEllipsize(TextUtils.TruncateAt.END);
        maxTempLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(maxTempLabel, (screenWidth / 28), fontFace, Typeface.NORMAL);

        labelContainer.addView(maxTempLabel);

        maxTempLabel.setOnClickListener(new MaxTempClickListener(this));
    }

    /**
     * Min-temperature card, same x as the max card and 3u below three quarters of the height; its
     * label is filled by updateWeatherLabels.
     */
    private void addMinTempCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX((screenWidth * 2) - ((screenWidth * 2 / 5)) + unitSize / 8);
        labelContainer.setY((screenHeight * 3 / 4) + (unitSize * 3));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        minTempLabel = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ((screenWidth * 2) / 5), unitSize * 4);
        minTempLabel.setLayoutParams(textLayoutParams);
        minTempLabel.setTextColor(Color.WHITE);
        minTempLabel.setGravity(Gravity.CENTER);
        minTempLabel.setEllipsize(TextUtils.TruncateAt.END);
        minTempLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(minTempLabel, (screenWidth / 28), fontFace, Typeface.NORMAL);

        labelContainer.addView(minTempLabel);
    }

    /**
     * Themed column one seventh of the width wide and three sevenths tall. The music icon fills
     * the top square cell and the weather refresh icon the bottom one; at width 1080 the cells are
     * 154 pixels, with the refresh cell starting at y 308.
     */
    private void addMusicButton(Context context, RelativeLayout activityLayout) {
        RelativeLayout buttonContainer = new ArcCircleView(context, themeColor);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth / 7, (screenWidth / 7) * 3
        );
        buttonContainer.setLayoutParams(layoutParams);
        buttonContainer.setX(screenWidth + (screenWidth / 3));
        buttonContainer.setY(screenHeight / 4);
        buttonContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(buttonContainer);

        ImageView iconView = new ImageView(appContext);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                screenWidth / 7, screenWidth / 7);
        iconView.setImageResource(R.drawable.music);
        // A padding of 5u/4 on each side, 22 pixels at width 1080, shrinks the icon inside its
        // cell.
        int paddingSize = (unitSize * 5) / 4;
        iconView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        iconView.setLayoutParams(iconLayoutParams);

        buttonContainer.addView(iconView);

        iconView.setOnClickListener(new MusicIconClickListener(this));
        iconView.setOnLongClickListener(new MusicIconLongClickListener(this));
        refreshLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
                screenWidth / 7, screenWidth / 7);
        refreshLayout.setLayoutParams(refreshParams);
        refreshLayout.setY(screenWidth * 2 / 7);

        buttonContainer.addView(refreshLayout);

        ImageView refreshIcon = new ImageView(context);
        refreshIcon.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshIcon.setImageResource(R.drawable.refresh_white);
        refreshIcon.setPadding(unitSize * 2, unitSize * 2, unitSize * 2, unitSize * 2);

        refreshLayout.addView(refreshIcon);

        // The refresh spin (half a second a turn, without end) is built here but not started in
        // this method.
        refreshAnimation = new RotateAnimation(
                0,
                360,
                (screenWidth / 7) / 2,
                (screenWidth / 7) / 2 + (screenWidth * 2 / 7));
        refreshAnimation.setDuration(500);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setRepeatCount(Animation.INFINITE);

        refreshLayout.setOnClickListener(new WeatherRefreshClickListener(this));

    }

    /**
     * "Music player" card placed to the right of the music column: x = w + w/3 + w/7 - u/2, with
     * its bottom edge a quarter unit below the music cell's centre line.
     */
    private void addMusicPlayerCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX((screenWidth + screenWidth / 3) + screenWidth / 7 - unitSize / 2);
        labelContainer.setY((screenHeight / 4) + (screenWidth / 14) - (unitSize * 4) + (unitSize / 4));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        TextView labelText = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                ((screenWidth * 2) / 5), unitSize * 4);
        labelText.setLayoutParams(textLayoutParams);
        labelText.setGravity(Gravity.CENTER);
        labelText.setTextColor(Color.WHITE);
        labelText.setEllipsize(TextUtils.TruncateAt.END);
        labelText.setMaxLines(1);
        LauncherUtils.setTextStyle(labelText, (screenWidth / 30), fontFace, Typeface.NORMAL);
        labelText.setText(context.getResources().getString(R.string.music_Player));

        labelContainer.addView(labelText);

        labelText.setOnClickListener(new MusicLabelClickListener(this));
        labelText.setOnLongClickListener(new MusicLabelLongClickListener(this));
    }

    /**
     * Maps the last touch height to a section: each section owns height / sectionCount pixels.
     * With a 540-pixel strip and 27 sections a slot is 20 pixels, so touchY 105 gives 5.25,
     * truncated to section 5.
     */
    public static void scrollToLetter() {
        sideIndexHeight = sideIndexLayout.getHeight();
        double offset = sideIndexHeight / (double) sectionCount;
        double scaledY = touchY / offset;

        int position = (int) scaledY;

        if (position < sectionEntries.size()) {
            Object[] section = sectionEntries.get(position);

            // letterPositions holds the header row for that letter, so the list jumps to the
            // header rather than to the first app.
            int appListPosition = letterPositions.get(section[0]);
            appListView.setSelection(appListPosition);
            indexLetterView.setText(String.valueOf(section[0]));

        }
    }

    /**
     * Saves trackPosition, not the player's own position, as an int to preferences so that a later
     * prepareTrack resumes there, then shows the play icon.
     */
    public static void pauseMusic() {
        prefs.edit().putInt(LauncherConstants.seekTimerKey, (int) trackPosition).apply();
        playPauseButton.setImageResource(R.drawable.play);
        player.pause();
    }

    /**
     * Fills the weather and forecast labels from stored preferences. The stored values are treated
     * as Celsius, and only the display is converted when the unit is not C.
     */
    public static void updateWeatherLabels() {
        String temperatureUnit = prefs.getString(LauncherConstants.tempUnitKey, LauncherConstants.defaultTempUnit);
        String cityName = prefs.getString(LauncherConstants.tempCityKey, LauncherConstants.defaultCity);
        String conditionName = prefs.getString(LauncherConstants.tempConditionKey, LauncherConstants.defaultCondition);
        int temperature = prefs.getInt(LauncherConstants.tempCurrentKey, LauncherConstants.defaultTemp);
        int minTemperature = prefs.getInt(LauncherConstants.tempMinKey, LauncherConstants.defaultMinTemp);
        int maxTemperature = prefs.getInt(LauncherConstants.tempMaxKey, LauncherConstants.defaultMaxTemp);

        cityLabel.setText(cityName);
        conditionLabel.setText(conditionName);
        // Day names for offsets 0, 1 and 2 from today label the three forecast cells.
        forecastDayOneLabel.setText(LauncherUtils.getShortDayName(0));
        forecastDayTwoLabel.setText(LauncherUtils.getShortDayName(1));
        forecastDayThreeLabel.setText(LauncherUtils.getShortDayName(2));

        // The Celsius branch shows the stored values as they are. Each forecast range is drawn
        // fresh around the current temperature by the random offset helpers, so it changes on
        // every call.
        if ("C".equalsIgnoreCase(temperatureUnit)) {

            temperatureLabel.setText(temperature + "\u00B0" + temperatureUnit);
            minTempLabel.setText(appContext.getResources().getString(R.string.min) + ": " + minTemperature + "\u00B0" + temperatureUnit);
            maxTempLabel.setText(appContext.getResources().getString(R.string.max) + ": " + maxTemperature + "\u00B0" + temperatureUnit);
            forecastLowLabel.setText(LauncherUtils.subtractRandomOffset(temperature) + "-" + LauncherUtils.addRandomOffset(temperature) + "\u00B0" + temperatureUnit);
            forecastDayTwoTemp.setText(LauncherUtils.subtractRandomOffset(temperature) + "-" + LauncherUtils.addRandomOffset(temperature) + "\u00B0" + temperatureUnit);
            forecastHighLabel.setText(LauncherUtils.subtractRandomOffset(temperature) + "-" + LauncherUtils.addRandomOffset(temperature) + "\u00B0" + temperatureUnit);

        } else {

            temperatureLabel.setText(LauncherUtils.celsiusToFahrenheit(temperature) + "\u00B0" + temperatureUnit);
            minTempLabel.setText(appContext.getResources().getString(R.string.min) + ": " + LauncherUtils.celsiusToFahrenheit(minTemperature) + "\u00B0" + temperatureUnit);
            maxTempLabel.setText(appContext.getResources().getString(R.string.max) + ": " + LauncherUtils.celsiusToFahrenheit(maxTemperature) + "\u00B0" + temperatureUnit);

            forecastLowLabel.setText(LauncherUtils.celsiusToFahrenheit(minTemperature) + "-" + LauncherUtils.celsiusToFahrenheit(maxTemperature) + "\u00B0" + temperatureUnit);
            forecastDayTwoTemp.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.subtractRandomOffset(temperature)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.addRandomOffset(temperature)) + "\u00B0" + temperatureUnit);
            forecastHighLabel.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.subtractRandomOffset(temperature)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.addRandomOffset(temperature)) + "\u00B0" + temperatureUnit);

        }

    }

    /**
     * Loss codes are below AUDIOFOCUS_GAIN, while gain and transient-gain codes are at or above
     * it. A loss pauses a playing track and remembers it; a later gain replays currentTrack only
     * if a loss had paused it.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange < AudioManager.AUDIOFOCUS_GAIN) {
            if (player.isPlaying()) {
                resumeAfterFocus = true;
                pauseMusic();
            }
        } else if (resumeAfterFocus) {
            resumeAfterFocus = false;
            playTrack(currentTrack, songs);
        }
    }

    /**
     * super.onBackPressed is never called, so back never leaves the launcher. It closes one layer
     * at a time: the drawer, then the overlay, then the bottom panel before the top panel.
     */
    @Override
    public void onBackPressed() {
        // Nothing happens while the terms dialog flag is true; its default when unset is true.
        if (!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);

            } else if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);

            } else if (LauncherConstants.topPanel != null && LauncherConstants.topPanel.getVisibility() == View.VISIBLE) {
                if (LauncherConstants.bottomPanel != null && LauncherConstants.bottomPanel.getVisibility() == View.VISIBLE) {
                    LauncherConstants.bottomPanel.setVisibility(View.GONE);
                }else {
                    LauncherConstants.topPanel.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * playTrack and prepareTrack set songCompletedKey, so true means a track was loaded and the
     * next one should follow. At the end of the list the index wraps to 0, and that song is loaded
     * paused at 0 rather than played. Example: with 10 songs, track 9 ends, the index goes to 10,
     * then 0, and firstRoundKey is set.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (prefs.getBoolean(LauncherConstants.songCompletedKey, false)) {
            currentTrack++;

            // A valid next index resets the position to 0, saves the index and starts playback at
            // once.
            if (!(currentTrack >= songs.size() || currentTrack < 0)) {
                trackPosition = 0;
                prefs.edit().putInt(LauncherConstants.songIndexKey, currentTrack).apply();
                playTrack(currentTrack, songs);

            } else {
                currentTrack = 0;
                trackPosition = 0;
                progressBar.setProgress(0);

                if ((songs.size() > 0) && (currentTrack >= 0)) {
                    prepareTrack(currentTrack, songs);
                }

                prefs.edit().putInt(LauncherConstants.songIndexKey, currentTrack).apply();
                prefs.edit().putBoolean(LauncherConstants.firstRoundKey, true).apply();
            }

        } else {
            if (!player.isPlaying()) {

                trackPosition = prefs.getInt(LauncherConstants.seekTimerKey, 0);

                if (!(currentTrack >= songs.size() || currentTrack < 0)) {
                    prefs.edit().putInt(LauncherConstants.songIndexKey, currentTrack).apply();
                    prepareTrack(currentTrack, songs);
                }
            }
        }
    }

    /**
     * Startup order matters. prefs must exist before anything reads settings, and unitSize before
     * any view sizing. screenHeight, themeColor and fontFace must be set before the wallpapers,
     * adapter and page are built. loadTiles must fill tileEntries before createPageView.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView; the framework rejects feature
        // requests once content is set.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);
        appContext = this;
        activity = this;
        prefs = appContext.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Every size below is derived from these two, so they are set before any view is built;
        // 1080 pixels gives 18.
        unitSize = screenWidth / 60;
        gapSize = screenWidth / 60;

        loadSoundPool(appContext);
        initAds();
        loadTiles();
        LauncherUtils.applyLanguage(appContext, prefs);
        // Runs on first launch and again whenever the installed version code is greater than the
        // stored one, resetting ad, rating, language, animation and theme settings.
        if (prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) ||
                (LauncherUtils.getAppVersionCode(this) > prefs.getInt("APP_STORE_VERSION_CODE", 1))) {

            prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            // The ad counter starts at -5 and the rater begins at 1 aiming for 9; LauncherUtils
            // reads these values in onResume.
            prefs.edit().putInt("ADS_COUNT_VALUE_KEY", -5).apply();
            prefs.edit().putBoolean("IS_RATING_DONE", false).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            prefs.edit().putInt("APP_STORE_VERSION_CODE", LauncherUtils.getAppVersionCode(this)).apply();
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            prefs.edit().putBoolean(LauncherConstants.animationStatusKey, true).apply();
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();
            // The terms flag is written twice and the later false wins, so after this block
            // onBackPressed handles back presses.
            prefs.edit().putString("THEME_COLOR", "FFFF00").apply();
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
        }

        themeColor = prefs.getString("THEME_COLOR", "FFFF00");
        fontFace = LauncherUtils.loadTypeface(activity, prefs);
        // The adapter is built here with the final theme colour and font, before any list task can
        // hand it rows.
        appAdapter = new com.lw.hitechscroll.launcher.apps.AppListAdapter(appContext, screenWidth, fontFace, themeColor);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus changes after this request reach onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // screenHeight excludes the status bar; setupMainViews adds that height back as a y shift
        // on newer API levels.
        screenHeight = getResources().getDisplayMetrics().heightPixels - LauncherUtils.getStatusBarHeight(appContext);
        songs = new ArrayList<>();
        // The saved index and position are restored before any song is loaded, so LoadSongsTask
        // and prepareTrack resume where the player stopped.
        currentTrack = prefs.getInt(LauncherConstants.songIndexKey, 0);
        trackPosition = prefs.getInt(LauncherConstants.seekTimerKey, 0);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
        }
        LayoutInflater inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View seekBarLayout = null;
        if (inflater != null) {
            // The seek bar layout is inflated without a parent, and this method does not add it to
            // any view; progressBar keeps its seek bar in a static field.
            seekBarLayout = inflater.inflate(R.layout.seekbar_layout, null);
        }
        progressBar = seekBarLayout != null ? seekBarLayout.findViewById(R.id.songProgressBar) : null;

        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        progressBar.setLayoutParams(progressParams);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setProgress(0);
        // A maximum of 100 makes the progress a percentage, which computeSeekPosition turns back
        // into milliseconds.
        progressBar.setMax(100);

        appReceiver = new AppListener();
        // One filter carries the connectivity action and the package added and fully removed
        // actions, with the "package" data scheme.
        IntentFilter packageFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        packageFilter.addDataScheme("package");

        // receiverRegistered says whether appReceiver is registered, so unregisterReceiver runs once
        // per registration. A second call would throw IllegalArgumentException.
        if (appReceiver != null) {
            appContext.registerReceiver(appReceiver, packageFilter);
            LauncherConstants.receiverRegistered = true;
        }

        themeWallpaper = (WallPaperView) findViewById(R.id.themeLayout);

        // The theme wallpaper uses the same stored wallpaper type and colour as the drawer
        // wallpaper built in setupMainViews.
        int wallpaperType = prefs.getInt(LauncherConstants.selectedWallpaperKey, 1);
        themeWallpaper.applyWallpaper(wallpaperType, themeColor, screenWidth, screenHeight, true);

        RelativeLayout baseLayout = (RelativeLayout) findViewById(R.id.baseRl);
        // The page is built before setupMainViews; it reads tileEntries, the sizes and the theme
        // colour set above.
        HorizontalScrollView pageScroller = createPageView(appContext);
        baseLayout.addView(pageScroller);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        setupMainViews();
        // Audio apps load in the background; audioApps is an empty list until that load finishes.
        new LoadAudioAppsTask(appContext).execute();
        setupLauncherDialog();
        setupSettingsDialog();
        // Marked only after every view and listener above exists.
        prefs.edit().putBoolean(LauncherConstants.loadingCompleteKey, true).apply();
        statusUpdateTask.run();
        LauncherUtils.setTransparentSystemBars(activity);
    }

    /**
     * Unregisters only while the flag says registered, and clears it so a second destroy does not
     * unregister again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LauncherConstants.receiverRegistered) {
            appContext.unregisterReceiver(appReceiver);
            LauncherConstants.receiverRegistered = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Request code 23 serves both the storage request from onStopTrackingTouch and a calendar
     * request, so each permission in the result is checked by name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 23: {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];

                    switch (permission) {
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            // A storage refusal resets the progress, hides the song list and side
                            // bar, and shows the empty-state label when those views exist.
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                progressBar.setProgress(0);
                                if (emptyStateLabel != null && sideBar != null && songListView != null) {
                                    songListView.setVisibility(View.GONE);
                                    emptyStateLabel.setVisibility(View.VISIBLE);
                                    sideBar.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case Manifest.permission.READ_CALENDAR:
                            // Once calendar access is granted, the calendar is opened through
                            // launchAppSpec with the fixed spec string.
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                LauncherUtils.launchAppSpec(appContext, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar",
                                        fontFace);
                            }
                            break;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on each resume, and the ad counter and rating tile are
        // updated.
        LauncherUtils.applyLanguage(appContext, prefs);
        LauncherUtils.countAdsAndShow(appContext);
        LauncherUtils.showRatingTile(appContext, themeColor, fontFace);
        // IS_PANEL_OPEN stays true from here until onStop.
        if (prefs != null) prefs.edit().putBoolean("IS_PANEL_OPEN", true).apply();
        // cityLabel is null until the page is built. A weather change flagged elsewhere is
        // consumed once here, and the flag is cleared before the redraw.
        if (cityLabel != null && prefs.getBoolean(LauncherConstants.weatherChangedKey, false)) {
            prefs.edit().putBoolean(LauncherConstants.weatherChangedKey, false).apply();
            updateWeatherLabels();
        }

        // Font, wallpaper and language changes each schedule a delayed refresh. Two flags set
        // together post two refreshes, since each check runs separately.
        if (LauncherConstants.fontChanged) {
            LauncherConstants.fontChanged = false;
            scheduleDelayedRefresh();
        }

        if (LauncherConstants.wallpaperChanged) {
            LauncherConstants.wallpaperChanged = false;
            scheduleDelayedRefresh();
        }

        // Counts the percentage up from 0 to the current battery level on each resume.
        if (batteryPercentLabel != null) {
            animateCounter((int) LauncherUtils.getBatteryPercent(appContext), batteryPercentLabel);
        }

        // A package change flagged elsewhere triggers one fresh app list load, and the flag is
        // cleared first.
        if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            new LoadAppListTask(appContext).execute();
        }

        if (prefs.getBoolean("IS_LANGUAGE_CHANGED", false)) {
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            scheduleDelayedRefresh();
        }
    }

    /**
     * A new home-key monitor is created and registered on each start, and onStop unregisters it,
     * so the two stay paired.
     */
    @Override
    protected void onStart() {
        super.onStart();
        homeKeyMonitor = new com.lw.hitechscroll.launcher.homekey.HomeKeyMonitor(this);
        homeKeyMonitor.setListener(new EmptyCallbackListener(this));
        homeKeyMonitor.register();

        overridePendingTransition(0, 0);
    }

    /**
     * Progress changes are ignored here; seeking is applied only when the thumb is released.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Stops musicProgressTask while the thumb is dragged; onStopTrackingTouch schedules it again.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only removes the posts when songs exist, which matches the only case where
        // onStopTrackingTouch schedules them again.
        if (songs.size() > 0) {
            handler.removeCallbacks(musicProgressTask);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeKeyMonitor.unregister();
        if (prefs != null) prefs.edit().putBoolean("IS_PANEL_OPEN", false).apply();
    }

    /**
     * Seeks to the thumb's percentage of the track, marks the seek bar as touched and restarts
     * progress updates. On API 23 and above it first needs storage access and asks for it with
     * code 23 if missing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (songs.size() > 0) {
                    handler.removeCallbacks(musicProgressTask);
                }
                MediaPlayer mediaPlayer = player;
                int totalDuration = mediaPlayer.getDuration();
                // A percentage such as 37 of a 245,678 ms track seeks to 90,000 ms; see
                // computeSeekPosition.
                int currentPosition = computeSeekPosition(seekBar.getProgress(), totalDuration);
                mediaPlayer.seekTo(currentPosition);

                // Set after every seek, so other code can tell the position came from a user drag.
                prefs.edit().putBoolean(LauncherConstants.seekBarTouchedKey, true).apply();
                if (songs.size() > 0) {
                    scheduleProgressUpdate();
                }

            } else {
                // The answer arrives in onRequestPermissionsResult under code 23, and no seek
                // happens on this release.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        23);
            }
        } else {
            // Below API 23 storage access is granted at install, so the seek runs without a check.
            if (songs.size() > 0) {
                handler.removeCallbacks(musicProgressTask);
            }
            MediaPlayer mediaPlayer = player;
            int totalDuration = mediaPlayer.getDuration();
            int currentPosition = computeSeekPosition(seekBar.getProgress(), totalDuration);
            mediaPlayer.seekTo(currentPosition);

            prefs.edit().putBoolean(LauncherConstants.seekBarTouchedKey, true).apply();
            if (songs.size() > 0) {
                scheduleProgressUpdate();
            }
        }

    }

    /**
     * Loads the track at songIndex and starts it at trackPosition, updates the player card, and
     * saves the title, artist and index. It leaves songCompletedKey true so onCompletion advances.
     */
    public static void playTrack(int songIndex, ArrayList<Song> songList) {
        try {
            // A null list or an index outside 0 to size - 1 does nothing, and no exception is
            // thrown.
            if (songList != null && songIndex >= 0 && songIndex < songList.size()) {
                String songPath = songList.get(songIndex).getPath();
                // A song with no path falls back to the first song, played from its start.
                if (songPath == null) {
                    songIndex = 0;
                    songPath = songList.get(0).getPath();
                    trackPosition = 0;
                }
                // The player must be reset, given its source and prepared before start; seekTo
                // runs after start, so playback briefly begins at 0 before jumping.
                player.reset();
                player.setDataSource(songPath);
                player.prepare();
                player.start();
                player.seekTo((int) trackPosition);
                playPauseButton.setImageResource(R.drawable.pause_white);
                songTitleHeader.setText(R.string.now_Playing);
                // Album art reads the static songs list while the text reads songList; every
                // caller in this class passes songs, so the two agree.
                loadAlbumArt(songs.get(songIndex).getAlbumId());
                songTitle.setText(songList.get(songIndex).getTitle());
                songTitle.setText(songList.get(songIndex).getTitle());
                artistName.setText(songList.get(songIndex).getArtist());
                prefs.edit().putString(LauncherConstants.tempSongNameKey, songList.get(songIndex).getTitle()).apply();
                prefs.edit().putString(LauncherConstants.tempArtistNameKey, songList.get(songIndex).getArtist()).apply();
                prefs.edit().putInt(LauncherConstants.songIndexKey, songIndex).apply();
                prefs.edit().putBoolean(LauncherConstants.songCompletedKey, true).apply();
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings gear, a 10u square at x 4u, just below the vertical middle; its padding is 3u on
     * each side.
     */
    private void addSettingsButton(Context context, RelativeLayout rLayout) {
        ImageView btn = new ImageView(context);
        btn.setLayoutParams(new RelativeLayout.LayoutParams(unitSize * 10, unitSize * 10));
        btn.setImageResource(R.drawable.settings);
        btn.setX(unitSize * 4);
        btn.setY((screenHeight / 2) + unitSize * 7);
        btn.setPadding(unitSize * 3, unitSize * 3, unitSize * 3, unitSize * 3);

        rLayout.addView(btn);

        btn.setOnClickListener(new SettingsButtonClickListener(this, context));
    }

    /**
     * "Settings" card drawn right after the gear: the gear ends at 4u + 10u = 14u, and the card
     * starts a third of a unit earlier to overlap it slightly.
     */
    private void addSettingsLabel(Context context, RelativeLayout rLayout) {
        RelativeLayout lay = new LineDotView(context, themeColor);
        lay.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth * 2 / 5), unitSize * 4));
        lay.setX((unitSize * 14) - unitSize / 3);
        lay.setY((screenHeight / 2) + (unitSize * 8) + unitSize / 6);
        lay.setGravity(Gravity.CENTER);
        lay.setBackgroundColor(Color.TRANSPARENT);

        rLayout.addView(lay);

        TextView text = new TextView(context);
        text.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth * 2 / 5), unitSize * 4));
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setMaxLines(1);
        LauncherUtils.setTextStyle(text, (screenWidth / 30), fontFace, Typeface.NORMAL);

        text.setText(context.getResources().getString(R.string.settings));
        lay.addView(text);
    }

    /**
     * Decorative striped panel a quarter of the width wide, half the height tall, starting at a
     * quarter of the height so it is vertically centred. "#00FF00FF" has a zero alpha byte, so the
     * fill is transparent.
     */
    private void addBackgroundPanel(Context context, RelativeLayout rLayout) {
        RelativeLayout lay = new PointedStripeView(context, themeColor);
        lay.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth / 4), (screenHeight / 2)));
        lay.setY(screenHeight / 4);
        lay.setBackgroundColor(Color.parseColor("#00FF00FF"));

        rLayout.addView(lay);
    }

    /**
     * Total-storage card, the top of the three stacked storage cards on the second screen.
     */
    private void addTotalStorageCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX(screenWidth + unitSize * 2);
        labelContainer.setY((screenHeight * 3 / 4));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        long totalStorageBytes = LauncherUtils.getTotalStorageBytes();
        totalStorageLabel = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        totalStorageLabel.setLayoutParams(textLayoutParams);
        totalStorageLabel.setGravity(Gravity.CENTER);
        totalStorageLabel.setTextColor(Color.WHITE);
        totalStorageLabel.setEllipsize(TextUtils.TruncateAt.END);
        totalStorageLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(totalStorageLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);
        totalStorageLabel.setText(context.getResources().getString(R.string.total) + " : " + LauncherUtils.formatFileSize(totalStorageBytes));

        labelContainer.addView(totalStorageLabel);

        totalStorageLabel.setOnClickListener(new TotalStorageClickListener(this));
    }

    private void addUsedStorageCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX(screenWidth + unitSize * 2);
        labelContainer.setY((screenHeight * 3 / 4) + (unitSize * 5));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        // Used space is total minus available, both read at build time, so the card is not
        // refreshed here.
        long usedStorageBytes = LauncherUtils.getTotalStorageBytes() - LauncherUtils.getAvailableStorageBytes();
        usedStorageLabel = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        usedStorageLabel.setLayoutParams(textLayoutParams);
        usedStorageLabel.setGravity(Gravity.CENTER);
        usedStorageLabel.setTextColor(Color.WHITE);
        usedStorageLabel.setEllipsize(TextUtils.TruncateAt.END);
        usedStorageLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(usedStorageLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);
        usedStorageLabel.setText(context.getResources().getString(R.string.used) + " : " + LauncherUtils.formatFileSize(usedStorageBytes));

        labelContainer.addView(usedStorageLabel);

        usedStorageLabel.setOnClickListener(new UsedStorageClickListener(this));
    }
    
    /**
     * The Wi-Fi, Bluetooth and aeroplane cards form a staircase: x steps from w/2 to w/3 to w/4
     * while y steps down 5u each time.
     */
    private void addWifiCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX(screenWidth / 2);
        labelContainer.setY(screenHeight / 4);
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        wifiLabel = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2 / 5), unitSize * 4);
        wifiLabel.setLayoutParams(textLayoutParams);
        wifiLabel.setGravity(Gravity.CENTER);
        wifiLabel.setTextColor(Color.WHITE);
        wifiLabel.setEllipsize(TextUtils.TruncateAt.END);
        wifiLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(wifiLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);

        // The text is the localised label plus the state text at build time.
        String wifiDetails = context.getResources().getString(R.string.wifi) + " : " + LauncherUtils.getWifiStateText(context);
        wifiLabel.setText(wifiDetails);

        labelContainer.addView(wifiLabel);

        wifiLabel.setOnClickListener(new WifiSettingsClickListener(this));
    }

    /**
     * Three-day forecast column right-aligned on the second screen: w/3 wide and 36u tall,
     * starting a third of the way down. Each day is a 12u-tall zigzag cell at y 0, 12u and 24u,
     * right-aligned in the column, with its day name at 2u and its range at 6u.
     */
    private void addForecastPanel(Context context, RelativeLayout activityLayout) {
        RelativeLayout panel = new RelativeLayout(context);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                screenWidth / 3, unitSize * 36);
        panel.setLayoutParams(panelParams);
        panel.setX((screenWidth * 2) - (screenWidth / 3));
        panel.setY(screenHeight / 3);

        activityLayout.addView(panel);

        RelativeLayout dayOneContainer = new ZigzagView(context, themeColor);
        RelativeLayout.LayoutParams dayOneParams = new RelativeLayout.LayoutParams(
                screenWidth / 5 - unitSize, unitSize * 12);
        dayOneContainer.setLayoutParams(dayOneParams);
        dayOneContainer.setBackgroundColor(Color.TRANSPARENT);
        dayOneContainer.setX((screenWidth / 3) - (screenWidth / 5) + unitSize);
        dayOneContainer.setY(0);

        panel.addView(dayOneContainer);

        dayOneContainer.setOnClickListener(new ForecastDayOneClickListener(this));
        forecastDayOneLabel = new TextView(context);
        // The day-one params object is also given to forecastLowLabel, forecastDayTwoTemp and
        // forecastHighLabel below, so changing its size changes all four labels.
        LinearLayout.LayoutParams dayOneLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, unitSize * 4, 1.0f);
        forecastDayOneLabel.setLayoutParams(dayOneLabelParams);
        forecastDayOneLabel.setY(unitSize * 2);
        forecastDayOneLabel.setTextColor(Color.WHITE);
        forecastDayOneLabel.setGravity(Gravity.CENTER);
        forecastDayOneLabel.setEllipsize(TextUtils.TruncateAt.END);
        forecastDayOneLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(forecastDayOneLabel, (screenWidth / 28), fontFace, Typeface.NORMAL);

        dayOneContainer.addView(forecastDayOneLabel);

        forecastLowLabel = new TextView(context);
        forecastLowLabel.setLayoutParams(dayOneLabelParams);
        forecastLowLabel.setY(unitSize * 6);
        forecastLowLabel.setGravity(Gravity.CENTER);
        forecastLowLabel.setTextColor(Color.WHITE);
        forecastLowLabel.setEllipsize(TextUtils.TruncateAt.END);
        forecastLowLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(forecastLowLabel, (screenWidth / 28), fontFace, Typeface.NORMAL);

        dayOneContainer.addView(forecastLowLabel);

        RelativeLayout dayTwoContainer = new ZigzagView(context, themeColor);
        RelativeLayout.LayoutParams dayTwoParams = new RelativeLayout.LayoutParams(
                screenWidth / 5 - unitSize, unitSize * 12);
        dayTwoContainer.setLayoutParams(dayTwoParams);
        dayTwoContainer.setBackgroundColor(Color.TRANSPARENT);
        dayTwoContainer.setX((screenWidth / 3) - (screenWidth / 5) + unitSize);
        dayTwoContainer.setY(unitSize * 12);

        panel.addView(dayTwoContainer);

        dayTwoContainer.setOnClickListener(new ForecastDayTwoClickListener(this));
        forecastDayTwoLabel = new TextView(context);
        LinearLayout.LayoutParams dayTwoLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, unitSize * 4, 1.0f);
        forecastDayTwoLabel.setLayoutParams(dayTwoLabelParams);
        forecastDayTwoLabel.setY(unitSize * 2);
        forecastDayTwoLabel.setTextColor(Color.WHITE);
        forecastDayTwoLabel.setGravity(Gravity.CENTER);
        forecastDayTwoLabel.setEllipsize(TextUtils.TruncateAt.END);
        forecastDayTwoLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(forecastDayTwoLabel, (screenWidth / 28), fontFace, Typeface.NORMAL);

        dayTwoContainer.addView(forecastDayTwoLabel);

        forecastDayTwoTemp = new TextView(context);
        forecastDayTwoTemp.setLayoutParams(dayOneLabelParams);
        forecastDayTwoTemp.setY(unitSize * 6);
        forecastDayTwoTemp.setGravity(Gravity.CENTER);
        forecastDayTwoTemp.setTextColor(Color.WHITE);
        forecastDayTwoTemp.setEllipsize(TextUtils.TruncateAt.END);
        forecastDayTwoTemp.setMaxLines(1);
        LauncherUtils.setTextStyle(forecastDayTwoTemp, (screenWidth / 28), fontFace, Typeface.NORMAL);

        dayTwoContainer.addView(forecastDayTwoTemp);

        RelativeLayout dayThreeContainer = new ZigzagView(context, themeColor);
        RelativeLayout.LayoutParams dayThreeParams = new RelativeLayout.LayoutParams(
                screenWidth / 5 - unitSize, unitSize * 12);
        dayThreeContainer.setLayoutParams(dayThreeParams);
        dayThreeContainer.setBackgroundColor(Color.TRANSPARENT);
        dayThreeContainer.setX((screenWidth / 3) - (screenWidth / 5) + unitSize);
        dayThreeContainer.setY(unitSize * 24);

        panel.addView(dayThreeContainer);

        dayThreeContainer.setOnClickListener(new ForecastDayThreeClickListener(this));
        forecastDayThreeLabel = new TextView(context);
        LinearLayout.LayoutParams dayThreeLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, unitSize * 4, 1.0f);
        forecastDayThreeLabel.setLayoutParams(dayThreeLabelParams);
        forecastDayThreeLabel.setY(unitSize * 2);
        forecastDayThreeLabel.setTextColor(Color.WHITE);
        forecastDayThreeLabel.setGravity(Gravity.CENTER);
        forecastDayThreeLabel.setEllipsize(TextUtils.TruncateAt.END);
        forecastDayThreeLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(forecastDayThreeLabel, (screenWidth / 28), fontFace, Typeface.NORMAL);

        dayThreeContainer.addView(forecastDayThreeLabel);

        forecastHighLabel = new TextView(context);
        forecastHighLabel.setLayoutParams(dayOneLabelParams);
        forecastHighLabel.setY(unitSize * 6);
        forecastHighLabel.setGravity(Gravity.CENTER);
        forecastHighLabel.setTextColor(Color.WHITE);
        forecastHighLabel.setEllipsize(TextUtils.TruncateAt.END);
        forecastHighLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(forecastHighLabel, (screenWidth / 28), fontFace, Typeface.NORMAL);

        dayThreeContainer.addView(forecastHighLabel);
    }

    /**
     * Strip filling the second screen's right half from below the forecast column to the bottom:
     * height = h - 36u - h/3, since the weather card takes h/3 and the forecast column 36u.
     */
    private void addBottomStrip(Context context, RelativeLayout activityLayout) {
        RelativeLayout stripView = new BottomSlantView(context, themeColor);
        RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, screenHeight - unitSize * 36 - screenHeight / 3);
        stripView.setLayoutParams(stripParams);
        stripParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        stripView.setX(screenWidth + (screenWidth / 2));
        stripView.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(stripView);

        // A thin theme-colour marker u/5 wide and as tall as the status bar sits at the page's
        // right edge, level with the top of the strip.
        int statusBarHeight = LauncherUtils.getStatusBarHeight(context);
        RelativeLayout indicator = new RelativeLayout(context);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                unitSize / 5, statusBarHeight);
        indicator.setLayoutParams(indicatorParams);
        indicator.setX(screenWidth * 2 - gapSize / 4);
        indicator.setBackgroundColor(Color.parseColor("#" + themeColor));
        indicator.setY((unitSize * 36) + screenHeight / 3);

        activityLayout.addView(indicator);
    }

    /**
     * Weather card in the top right of the second screen, w/2 by h/3. The temperature fills its
     * right quarter, with condition and city right-aligned below it 3u apart.
     */
    private void addWeatherCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout cardContainer = new QuadView(context, themeColor);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, screenHeight / 3);
        cardContainer.setLayoutParams(cardParams);
        cardContainer.setX(screenWidth + (screenWidth / 2));
        cardContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(cardContainer);

        temperatureLabel = new TextView(context);
        RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(
                screenWidth / 4 - unitSize, screenHeight / 11);
        temperatureLabel.setLayoutParams(tempParams);
        temperatureLabel.setX((screenWidth / 2) - (screenWidth / 4) + unitSize);
        temperatureLabel.setGravity(Gravity.CENTER);
        temperatureLabel.setEllipsize(TextUtils.TruncateAt.END);
        temperatureLabel.setMaxLines(1);
        temperatureLabel.setTextColor(Color.WHITE);
        LauncherUtils.setTextStyle(temperatureLabel, (screenWidth / 16), fontFace, Typeface.NORMAL);

        cardContainer.addView(temperatureLabel);

        // Only the temperature and condition labels take clicks; the city label has no listener.
        temperatureLabel.setOnClickListener(new TemperatureClickListener(this));
        conditionLabel = new TextView(appContext);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        conditionLabel.setLayoutParams(labelParams);
        conditionLabel.setTextColor(Color.WHITE);
        conditionLabel.setY((screenHeight / 11) + ((unitSize * 3) / 2));
        conditionLabel.setGravity(Gravity.END);
        conditionLabel.setEllipsize(TextUtils.TruncateAt.END);
        conditionLabel.setMaxLines(1);
        conditionLabel.setPadding(0, 0, unitSize, 0);
        LauncherUtils.setTextStyle(conditionLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);

        cardContainer.addView(conditionLabel);

        conditionLabel.setOnClickListener(new ConditionClickListener(this));
        cityLabel = new TextView(appContext);
        labelParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        cityLabel.setLayoutParams(labelParams);
        cityLabel.setY((screenHeight / 11) + ((unitSize * 9) / 2));
        cityLabel.setTextColor(Color.WHITE);
        cityLabel.setGravity(Gravity.END);
        cityLabel.setEllipsize(TextUtils.TruncateAt.END);
        cityLabel.setMaxLines(1);
        cityLabel.setPadding(0, 0, unitSize, 0);
        LauncherUtils.setTextStyle(cityLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);

        cardContainer.addView(cityLabel);
    }

    /**
     * Bluetooth card, half the width wide, one step below and left of the Wi-Fi card.
     */
    private void addBluetoothCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX((screenWidth / 3));
        labelContainer.setY((screenHeight / 4) + (unitSize * 5));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        bluetoothLabel = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, unitSize * 4);

        bluetoothLabel.setLayoutParams(textLayoutParams);
        bluetoothLabel.setGravity(Gravity.CENTER);
        bluetoothLabel.setTextColor(Color.WHITE);
        bluetoothLabel.setEllipsize(TextUtils.TruncateAt.END);
        bluetoothLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(bluetoothLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);

        String bluetoothDetails = context.getResources().getString(R.string.bluetooth) + " : " +
                LauncherUtils.getBluetoothState(context);
        bluetoothLabel.setText(bluetoothDetails);

        labelContainer.addView(bluetoothLabel);

        bluetoothLabel.setOnClickListener(new BluetoothSettingsClickListener(this));
    }
    
    /**
     * Converts a millisecond position into a whole percentage of the player's duration, both cut
     * to whole seconds first. Position 90,500 of 245,678 ms gives 90 / 245 = 36.7%, returned as
     * 36.
     */
    static int computeProgressPercent(long progress, MediaPlayer mp) {
        long duration = mp.getDuration();
        long currentProgress = progress;
        currentProgress = (int) (currentProgress / 1000);
        duration = (int) (duration / 1000);
        Double percentage = (((double) currentProgress) / duration) * 100;
        return percentage.intValue();
    }

    /**
     * Passes the selected drawer item to the activity's options-menu handling and returns its
     * result.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Case-insensitive substring match on labels. The filtered rows carry no section headers; an
     * empty query gives back the full rows with their headers, where the side index lands.
     */
    void filterAppList(String filterQuery) {
        List<com.lw.hitechscroll.launcher.apps.AppListAdapter.ListItem> listItems = new ArrayList<>();

        for (AppEntry app : appInfos) {
            if (app.getLabel().toLowerCase().contains(filterQuery.toLowerCase())) {
                listItems.add(new com.lw.hitechscroll.launcher.apps.AppListAdapter.AppItem(app));
            }
        }
        // The loop above still runs for an empty query, where every label matches, but its result
        // is then replaced by the stored rows with headers.
        if (filterQuery.isEmpty()) {
            listItems = appRows;
        }
        // Setting the adapter again makes the list rebind to the new rows and return to the top.
        appAdapter.setItems(listItems);
        appListView.setAdapter(appAdapter);
    }

    /**
     * Loads a track paused at trackPosition and shows it as ready, not playing. Unlike playTrack
     * it has no index check of its own, so both callers in this class check the index against
     * songs first.
     */
    public static void prepareTrack(int songIndex, ArrayList<Song> songList) {
        try {
            String songPath = songList.get(songIndex).getPath();

            if (songPath == null) {
                songIndex = 0;
                songPath = songList.get(0).getPath();
                trackPosition = 0;
            }
            // Starting, seeking and then pausing leaves the player prepared at the saved position,
            // so a later start resumes there.
            player.reset();
            player.setDataSource(songPath);
            player.prepare();
            player.start();
            player.seekTo((int) trackPosition);
            player.pause();
            // Any failure while loading art falls back to the default icon, and the title, artist
            // and preferences are still updated.
            try {
                loadAlbumArt(songs.get(songIndex).getAlbumId());
            } catch (Exception ex) {
                albumArtView.setImageResource(R.drawable.music_node1);
            }
            playPauseButton.setImageResource(R.drawable.play);
            songTitleHeader.setText(R.string.music_Player);
            songTitle.setText(songList.get(songIndex).getTitle());
            songTitle.setText(songList.get(songIndex).getTitle());
            artistName.setText(songList.get(songIndex).getArtist());
            prefs.edit().putString(LauncherConstants.tempSongNameKey, songList.get(songIndex).getTitle()).apply();
            prefs.edit().putString(LauncherConstants.tempArtistNameKey, songList.get(songIndex).getArtist()).apply();
            prefs.edit().putInt(LauncherConstants.songIndexKey, songIndex).apply();
            prefs.edit().putBoolean(LauncherConstants.songCompletedKey, true).apply();

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in whole seconds, so the result is always a multiple of 1000. Progress 37 with a
     * duration of 245,678 ms gives 245 s × 0.37 = 90.65, cut to 90, which returns 90,000 ms.
     */
    private static int computeSeekPosition(int progress, int duration) {
        int totalSeconds = duration / 1000;
        double fraction = (double) progress / 100;
        int seekSeconds = (int) (fraction * totalSeconds);
        return seekSeconds * 1000;
    }

    /**
     * Builds one hexagon app tile at a given position inside a tile group: an outer layout placed
     * by x and y, an inner layout that takes the clicks, the hexagon frame with the icon, and a
     * label.
     */
    private static RelativeLayout createPositionedTile(Context context, int width, int height,
                                                       int posX, int posY, AppRecord appInfo) {

        RelativeLayout global = new RelativeLayout(context);
        global.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        global.setBackgroundColor(Color.TRANSPARENT);
        global.setX(posX);
        global.setY(posY);
        RelativeLayout nested = new RelativeLayout(context);
        nested.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        global.addView(nested);
        RelativeLayout iconFrame = new ShapeIconView(context, themeColor, "hexagon");
        iconFrame.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        iconFrame.setBackgroundColor(Color.TRANSPARENT);
        nested.addView(iconFrame);
        ImageView img = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(width, height);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(imgParams);
        // Evaluated left to right as ((3u / 2) * iconSize) / 100: with u = 18 and iconSize 100 the
        // padding is 54 - 27 = 27, and with iconSize 50 it is 54 - 13 = 41, so a larger setting
        // gives a larger icon.
        int padding = unitSize * 3 - (unitSize * 3) / 2 * prefs.getInt(LauncherConstants.iconSizeKey, LauncherConstants.defaultIconSize) / 100;
        img.setPadding(padding, padding, padding, padding);
        img.setBackgroundColor(Color.TRANSPARENT);
        iconFrame.addView(img);
        LauncherUtils.setTileIcon(context, img, appInfo.getPackageName());
        TextView txt = new TextView(context);
        txt.setLayoutParams(new RelativeLayout.LayoutParams(width - (width / 3) - (unitSize * 3 / 2), height - (unitSize * 5 / 2)));
        txt.setX((width / 3) - (unitSize * 5 / 2));
        txt.setTextColor(Color.WHITE);
        txt.setPadding(width, width, width, width);
        txt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(txt, width / 16, fontFace, Typeface.NORMAL);
        txt.setText(appInfo.getLabel());
        nested.addView(txt);
        // Label, package and tile number go on the inner layout, which is the view both click
        // listeners receive.
        LauncherUtils.setTileTags(nested, appInfo.getLabel(), appInfo.getPackageName(), appInfo.getTileNo());
        nested.setOnClickListener(new AppClickListener());
        nested.setOnLongClickListener(new AppClickListener());

        return global;

    }

    /**
     * Formats milliseconds as h:m:ss, leaving the hours out when they are 0. Minutes are not
     * zero-padded and seconds are: 3,725,000 gives "1:2:05" and 65,000 gives "1:05".
     */
    public static String formatDuration(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long remainingSeconds = totalSeconds % 3600;
        long minutes = remainingSeconds / 60;
        long seconds = remainingSeconds % 60;
        String formattedTime = (hours > 0) ? hours + ":" : "";

        formattedTime += minutes + ":" + ((seconds < 10) ? "0" + seconds : "" + seconds);

        return formattedTime;
    }

    /**
     * Four half-size tiles in two offset columns: at width 1080 the base is 270, the tiles are 135
     * square, the left column sits at y 67 and 202, and the right one at x 117 (135 - 18) at y 0
     * and 135. Tiles use records 8 to 11.
     */
    public static RelativeLayout createRightTileGroup(Context context) {
        int baseSize = screenWidth / 4;

        RelativeLayout groupContainer = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(baseSize, (baseSize * 3) / 2);
        groupContainer.setLayoutParams(groupParams);
        groupContainer.setBackgroundColor(Color.parseColor("#00" + themeColor));
        groupContainer.setX(screenWidth + screenWidth / 3);
        groupContainer.setY((screenHeight / 2) + (screenHeight / 20));

        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, 0, baseSize / 4,
                        tileEntries.get(8)));

        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, 0, (baseSize * 3) / 4,
                        tileEntries.get(9)));
        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, ((baseSize / 2) - (baseSize / 15)), 0,
                        tileEntries.get(10)));

        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, ((baseSize / 2) - (baseSize / 15)), baseSize / 2,
                        tileEntries.get(11)));

        return groupContainer;
    }

    /**
     * Same two-column pattern as the right group, placed on the first screen at x w/2 a little
     * above the middle, using tile records 4 to 7.
     */
    public static RelativeLayout createLeftTileGroup(Context context) {
        int baseSize = screenWidth / 4;

        RelativeLayout groupContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(baseSize, (baseSize * 3) / 2);
        groupContainer.setLayoutParams(groupParams);
        groupContainer.setBackgroundColor(Color.parseColor("#00" + themeColor));
        groupContainer.setX(screenWidth / 2);
        groupContainer.setY((screenHeight / 2) - (screenHeight / 9) + unitSize);

        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, 0, baseSize / 4,
                        tileEntries.get(4)));

        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, 0, (baseSize * 3) / 4,
                        tileEntries.get(5)));

        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, ((baseSize / 2) - (baseSize / 15)), 0,
                        tileEntries.get(6)));

        groupContainer.addView(
                createPositionedTile(appContext, baseSize / 2, baseSize / 2, ((baseSize / 2) - (baseSize / 15)), baseSize / 2,
                        tileEntries.get(7)));

        return groupContainer;
    }

    /**
     * Shows a song's details and matches the play or pause icon to whether the player is running.
     * It resets the progress to 0 and restarts progress updates.
     */
    private static void updateSongInfo(int index, ArrayList<Song> songList) {
        try {
            songTitle.setText(songList.get(index).getTitle());
            artistName.setText(songList.get(index).getArtist());
            prefs.edit().putString(LauncherConstants.tempSongNameKey, songList.get(index).getTitle()).apply();
            prefs.edit().putString(LauncherConstants.tempArtistNameKey, songList.get(index).getArtist()).apply();
            loadAlbumArt(songs.get(index).getAlbumId());

            if (player != null && player.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.pause_white);
                songTitleHeader.setText(R.string.now_Playing);

            } else {
                playPauseButton.setImageResource(R.drawable.play);
                songTitleHeader.setText(R.string.music_Player);
            }
            progressBar.setProgress(0);
            progressBar.setMax(100);
            scheduleProgressUpdate();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * "Battery" caption above the gauge, sharing the charging card's x. Turning both the container
     * and the text by 180 degrees flips the line-and-dot decoration, while the text, turned twice,
     * still reads upright.
     */
    private void addBatteryLabel(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2) / 5, unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX((screenWidth * 3) / 4 - unitSize * 2 - ((screenWidth * 2) / 5));
        labelContainer.setY((screenHeight * 3) / 4 - unitSize * 3);
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);
        labelContainer.setRotation(180);

        activityLayout.addView(labelContainer);

        TextView labelText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                (screenWidth * 2) / 5, unitSize * 4);
        labelText.setLayoutParams(textParams);
        labelText.setGravity(Gravity.CENTER);
        labelText.setTextColor(Color.WHITE);
        labelText.setEllipsize(TextUtils.TruncateAt.END);
        labelText.setMaxLines(1);
        LauncherUtils.setTextStyle(labelText, (screenWidth / 30), fontFace, Typeface.NORMAL);
        labelText.setText(context.getResources().getString(R.string.battery));
        labelText.setRotation(180);

        labelContainer.addView(labelText);
    }

    /**
     * Clock panel, half the width wide and h/7 tall, near the top left: a square analog clock h/7
     * wide at its left, and the digital clock filling the remaining width from x h/7 - u.
     */
    private void addClockPanel(Context context, RelativeLayout activityLayout) {
        RelativeLayout panel = new LineCircleView(context, themeColor);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                (screenWidth / 2), (screenHeight / 7));
        panel.setLayoutParams(panelParams);
        panel.setX(unitSize * 3);
        panel.setY(screenHeight / 8);
        panel.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(panel);

        AnalogClockView clockView = new AnalogClockView(context, themeColor);
        clockView.setLayoutParams(new RelativeLayout.LayoutParams(
                screenHeight / 7, screenHeight / 7));
        clockView.setBackgroundColor(Color.TRANSPARENT);

        panel.addView(clockView);

        clockView.setOnClickListener(new AnalogClockClickListener(this));

        DigitalClock digitalClock = new DigitalClock(context, prefs);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(
                (screenWidth / 2 - (screenHeight) / 7), (screenHeight) / 7);
        digitalClock.setLayoutParams(clockParams);
        digitalClock.setX((screenHeight / 7) - unitSize);
        digitalClock.setGravity(Gravity.CENTER);
        digitalClock.setTextColor(Color.WHITE);
        digitalClock.setEllipsize(TextUtils.TruncateAt.END);
        digitalClock.setMaxLines(1);
        LauncherUtils.setTextStyle(digitalClock, screenWidth / 20, fontFace, Typeface.NORMAL);

        panel.addView(digitalClock);

        digitalClock.setOnClickListener(new DigitalClockClickListener(this));
    }

    /**
     * Header strip across page one. A large date sits in the first screenWidth/5, month and
     * weekday form two screenHeight/20 rows to its right, and the year is right-aligned on the
     * second row.
     */
    private void addDateStrip(Context context, RelativeLayout activityLayout) {
        RelativeLayout strip = new TopSlantView(context, themeColor);
        RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(
                screenWidth, screenHeight / 10);
        strip.setLayoutParams(stripParams);
        strip.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(strip);

        // Tapping anywhere on the date strip runs CalendarClickListener.
        strip.setOnClickListener(new CalendarClickListener(this));

        RelativeLayout textContainer = new RelativeLayout(context);
        // The text block is inset by w/8 + 2u and is w - w/4 - 4u wide, leaving margins on both
        // sides of the slanted strip.
        textContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                screenWidth - screenWidth / 4 - unitSize * 4, screenHeight / 10));
        textContainer.setX(screenWidth / 8 + unitSize * 2);

        strip.addView(textContainer);

        dateLabel = new TextView(context);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(
                screenWidth / 5, screenHeight / 10);
        dateLabel.setLayoutParams(dateParams);
        dateLabel.setGravity(Gravity.CENTER);
        dateLabel.setTextColor(Color.WHITE);
        dateLabel.setEllipsize(TextUtils.TruncateAt.END);
        dateLabel.setMaxLines(1);
        dateLabel.setPadding(unitSize, 0, 0, 0);
        LauncherUtils.setTextStyle(dateLabel, (screenWidth / 8), fontFace, Typeface.NORMAL);
        dateLabel.setText(LauncherUtils.getDayOfMonth());

        textContainer.addView(dateLabel);

        monthLabel = new TextView(context);
        RelativeLayout.LayoutParams monthParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 20);
        monthLabel.setLayoutParams(monthParams);
        monthLabel.setX(screenWidth / 5);
        monthLabel.setGravity(Gravity.CENTER_VERTICAL);
        monthLabel.setTextColor(Color.WHITE);
        monthLabel.setEllipsize(TextUtils.TruncateAt.END);
        monthLabel.setMaxLines(1);
        monthLabel.setPadding(unitSize, unitSize * 2, unitSize, 0);
        LauncherUtils.setTextStyle(monthLabel, (screenWidth / 25), fontFace, Typeface.NORMAL);
        monthLabel.setText(LauncherUtils.getMonthName());

        textContainer.addView(monthLabel);

        weekdayLabel = new TextView(context);
        RelativeLayout.LayoutParams weekdayParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 20);
        weekdayLabel.setLayoutParams(weekdayParams);
        weekdayLabel.setX(screenWidth / 5);
        weekdayLabel.setY(screenHeight / 20);
        weekdayLabel.setGravity(Gravity.CENTER_VERTICAL);
        weekdayLabel.setTextColor(Color.WHITE);
        weekdayLabel.setEllipsize(TextUtils.TruncateAt.END);
        weekdayLabel.setMaxLines(1);
        weekdayLabel.setPadding(unitSize, 0, unitSize, unitSize);
        LauncherUtils.setTextStyle(weekdayLabel, (screenWidth / 25), fontFace, Typeface.NORMAL);
        weekdayLabel.setText(LauncherUtils.getFullDayName());

        textContainer.addView(weekdayLabel);

        yearLabel = new TextView(context);
        RelativeLayout.LayoutParams yearParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 20);
        yearLabel.setLayoutParams(yearParams);
        // The year has no x offset and spans the full width, so right-aligning it puts it at the
        // block's right end on the weekday row.
        yearLabel.setY(screenHeight / 20);
        yearLabel.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        yearLabel.setTextColor(Color.WHITE);
        yearLabel.setEllipsize(TextUtils.TruncateAt.END);
        yearLabel.setMaxLines(1);
        yearLabel.setPadding(0, 0, unitSize, 0);
        LauncherUtils.setTextStyle(yearLabel, (screenWidth / 25), fontFace, Typeface.NORMAL);
        yearLabel.setText(LauncherUtils.getCurrentYear());

        textContainer.addView(yearLabel);
    }

    /**
     * Aeroplane-mode card, one step below and left of the Bluetooth card. Here the click listener
     * sits on the container, not on the label as in the Wi-Fi and Bluetooth cards.
     */
    private void addAeroplaneCard(Context context, RelativeLayout activityLayout) {
        RelativeLayout labelContainer = new LineDotView(context, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, unitSize * 4);
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.setX(screenWidth / 4);
        labelContainer.setY((screenHeight / 4) + (unitSize * 10));
        labelContainer.setGravity(Gravity.CENTER);
        labelContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(labelContainer);

        aeroplaneLabel = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, unitSize * 4);
        aeroplaneLabel.setLayoutParams(textParams);
        aeroplaneLabel.setGravity(Gravity.CENTER);
        aeroplaneLabel.setTextColor(Color.WHITE);
        aeroplaneLabel.setEllipsize(TextUtils.TruncateAt.END);
        aeroplaneLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(aeroplaneLabel, (screenWidth / 30), fontFace, Typeface.NORMAL);

        String aeroplaneModeStatus = context.getResources().getString(R.string.aeroplane_Mode) + " : " +
                LauncherUtils.getAirplaneModeState(context);
        aeroplaneLabel.setText(aeroplaneModeStatus);

        labelContainer.addView(aeroplaneLabel);

        labelContainer.setOnClickListener(new AirplaneSettingsClickListener(this));
    }

    /**
     * Bottom bar of the first screen, h/8 tall: an all-apps button at the left and four equal app
     * tiles to its right, using tile records 0 to 3.
     */
    public static RelativeLayout createBottomBar(Context context) {
        RelativeLayout bottomStrip = new SpeedLinesView(context, themeColor);
        RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(
                screenWidth, screenHeight / 8);
        bottomStrip.setLayoutParams(stripParams);
        stripParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomStrip.setBackgroundColor(Color.parseColor("#00" + themeColor));

        // Width less a sixth and less the button area: at width 1080, 1080 - 180 - (216 + 36) =
        // 648, so each of the four tiles is 162 wide.
        int stripWidth = screenWidth - screenWidth / 6 - (screenWidth / 5 + unitSize * 2);
        int stripHeight = screenHeight / 11;

        LinearLayout tileContainer = new LinearLayout(context);
        tileContainer.setLayoutParams(new LinearLayout.LayoutParams(stripWidth, stripHeight));
        tileContainer.setX(screenWidth / 5 + unitSize * 2);
        tileContainer.setY(screenHeight / 32);
        tileContainer.setOrientation(LinearLayout.HORIZONTAL);

        bottomStrip.addView(tileContainer);
        tileContainer.addView(createTile(appContext, stripWidth / 4, stripHeight, tileEntries.get(0)));
        tileContainer.addView(createTile(appContext, stripWidth / 4, stripHeight, tileEntries.get(1)));
        tileContainer.addView(createTile(appContext, stripWidth / 4, stripHeight, tileEntries.get(2)));
        tileContainer.addView(createTile(appContext, stripWidth / 4, stripHeight, tileEntries.get(3)));

        ImageView allAppsIcon = new ImageView(context);
        allAppsIcon.setLayoutParams(new RelativeLayout.LayoutParams(
                screenWidth / 5 - unitSize * 3, screenWidth / 5 - unitSize * 3));
        allAppsIcon.setX(unitSize * 2);
        allAppsIcon.setY(unitSize * 3 / 2);
        allAppsIcon.setImageResource(R.drawable.allapps);
        allAppsIcon.setPadding(unitSize, gapSize, unitSize, gapSize);
        allAppsIcon.setBackgroundColor(Color.YELLOW);

        bottomStrip.addView(allAppsIcon);

        // The transparent oval with a theme-colour ring replaces the solid background set just
        // above.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(unitSize / 5, Color.parseColor("#" + themeColor));
        allAppsIcon.setBackgroundDrawable(gradientDrawable);
        allAppsIcon.setOnClickListener(new DrawerToggleListener());

        return bottomStrip;
    }

    /**
     * Same layout as createPositionedTile but with a plain, unframed icon area and no position,
     * since the horizontal LinearLayout places each tile.
     */
    private static RelativeLayout createTile(Context context, int width, int height,
                                             AppRecord appInfo) {
        RelativeLayout global = new RelativeLayout(context);
        global.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        global.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout nested = new RelativeLayout(context);
        nested.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        global.addView(nested);
        RelativeLayout iconFrame = new RelativeLayout(context);
        iconFrame.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        iconFrame.setBackgroundColor(Color.TRANSPARENT);
        nested.addView(iconFrame);
        ImageView img = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(width, height);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(imgParams);
        // Computed as 7u / 2 - (u * iconSize) / 100: with u = 18 and iconSize 100 that is 63 - 18
        // = 45 pixels of padding.
        int padding = (unitSize * 7) / 2 - unitSize * prefs.getInt(LauncherConstants.iconSizeKey,
                LauncherConstants.defaultIconSize) / 100;
        img.setPadding(padding, padding, padding, padding);
        img.setBackgroundColor(Color.TRANSPARENT);
        iconFrame.addView(img);
        LauncherUtils.setTileIcon(context, img, appInfo.getPackageName());
        TextView txt = new TextView(context);
        txt.setLayoutParams(new RelativeLayout.LayoutParams(width - (width / 3) - (unitSize * 3 / 2), height - (unitSize * 5 / 2)));
        txt.setX((width / 3) - ((unitSize * 5) / 2));
        txt.setTextColor(Color.WHITE);
        txt.setPadding(width, width, width, width);
        txt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(txt, width / 16, fontFace, Typeface.NORMAL);
        txt.setText(appInfo.getLabel());
        nested.addView(txt);
        LauncherUtils.setTileTags(nested, appInfo.getLabel(), appInfo.getPackageName(), appInfo.getTileNo());
        nested.setOnClickListener(new AppClickListener());
        nested.setOnLongClickListener(new AppClickListener());

        return global;
    }

    /**
     * Progress ring at the given value, placed three quarters across and a little above three
     * quarters down. batteryPercentLabel uses the same box, so its text sits in the ring's centre.
     */
    static RelativeLayout createGauge(Context context, double value) {
        RelativeLayout gaugeLayout = new ProgressRingView(context, themeColor, (float) value);
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(
                (screenWidth / 4 + unitSize * 2), (screenWidth / 4) + (unitSize * 2));
        gaugeLayout.setLayoutParams(gaugeParams);
        gaugeLayout.setX((screenWidth * 3 / 4) - unitSize * 2);
        gaugeLayout.setY((screenHeight * 3 / 4) - unitSize * 8);
        gaugeLayout.setBackgroundColor(Color.TRANSPARENT);

        return gaugeLayout;
    }

    /**
     * Animated map panel at the start of the second screen, w/2 by w/4, with two scan lines
     * sweeping across it; both click listeners get the preferences and context.
     */
    private void addMapAnimation(Context context, RelativeLayout activityLayout, SharedPreferences preferences) {
        RelativeLayout mapContainer = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, screenWidth / 4);
        mapContainer.setLayoutParams(mapParams);
        mapContainer.setX(screenWidth);
        mapContainer.setY(screenHeight / 25);
        mapContainer.setBackgroundColor(Color.TRANSPARENT);

        activityLayout.addView(mapContainer);

        RelativeLayout mapLayout = new MapAnimationLayout(context, themeColor);
        RelativeLayout.LayoutParams mapLayoutParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, screenWidth / 4);
        mapLayout.setLayoutParams(mapLayoutParams);
        mapLayout.setBackgroundColor(Color.TRANSPARENT);

        mapContainer.addView(mapLayout);

        mapLayout.setOnClickListener(new MapClickListener(this, preferences, context));
        mapLayout.setOnLongClickListener(new MapLongClickListener(this, preferences, context));

        // horizontalLine is a bar as tall as the map and moves along x; verticalLine spans the
        // map's width and moves along y.
        horizontalLine = new ImageView(appContext);
        horizontalLine.setImageResource(R.drawable.map_vr_line);
        RelativeLayout.LayoutParams horizontalLineParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth / 4);
        horizontalLineParams.setMargins(0, 0, 0, 0);
        horizontalLine.setLayoutParams(horizontalLineParams);

        mapContainer.addView(horizontalLine);

        // Moves 0 to w/2 along x over eight seconds and back again, without end; with fillAfter
        // false the view returns to its start when the animation stops.
        horizontalSweep = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, screenWidth / 2,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        horizontalSweep.setDuration(8000);
        horizontalSweep.setFillAfter(false);
        horizontalSweep.setRepeatMode(Animation.REVERSE);
        horizontalSweep.setRepeatCount(Animation.INFINITE);

        verticalLine = new ImageView(appContext);
        verticalLine.setImageResource(R.drawable.map_hr_line);
        RelativeLayout.LayoutParams verticalLineParams = new RelativeLayout.LayoutParams(
                screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        verticalLineParams.setMargins(0, 0, 0, 0);
        verticalLine.setLayoutParams(verticalLineParams);

        mapContainer.addView(verticalLine);

        verticalSweep = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, screenWidth / 4);
        verticalSweep.setDuration(8000);
        verticalSweep.setFillAfter(false);
        verticalSweep.setRepeatMode(Animation.REVERSE);
        verticalSweep.setRepeatCount(Animation.INFINITE);

        // With animations off, both lines are hidden and their animations cleared, not just
        // paused.
        if (prefs.getBoolean(LauncherConstants.animationStatusKey, true)) {
            verticalLine.startAnimation(verticalSweep);
            horizontalLine.startAnimation(horizontalSweep);
            verticalLine.setVisibility(View.VISIBLE);
            horizontalLine.setVisibility(View.VISIBLE);
        } else {
            verticalLine.clearAnimation();
            horizontalLine.clearAnimation();
            verticalLine.setVisibility(View.GONE);
            horizontalLine.setVisibility(View.GONE);
        }
    }

    /**
     * Battery percentage text sized and placed exactly like the gauge, so it appears centred in
     * the ring.
     */
    private void addBatteryPercentCard(Context context, RelativeLayout activityLayout) {
        batteryPercentLabel = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth / 4 + unitSize * 2, (screenWidth / 4) + (unitSize * 2));
        batteryPercentLabel.setLayoutParams(layoutParams);
        batteryPercentLabel.setX((screenWidth * 3 / 4) - unitSize * 2);
        batteryPercentLabel.setY((screenHeight * 3 / 4) - unitSize * 8);
        batteryPercentLabel.setGravity(Gravity.CENTER);
        batteryPercentLabel.setTextColor(Color.WHITE);
        batteryPercentLabel.setEllipsize(TextUtils.TruncateAt.END);
        batteryPercentLabel.setMaxLines(1);
        LauncherUtils.setTextStyle(batteryPercentLabel, (screenWidth / 15), fontFace, Typeface.NORMAL);
        // Shown at once here; onResume then counts it up from 0 with animateCounter.
        int batteryLevel = (int) LauncherUtils.getBatteryPercent(context);
        String batteryPercentage = batteryLevel + "%";
        batteryPercentLabel.setText(batteryPercentage);

        activityLayout.addView(batteryPercentLabel);

        batteryPercentLabel.setOnClickListener(new PowerUsageClickListener(this, context));
    }

    // Counts the label up from 0 to the target value over two seconds.
    private void animateCounter(int target, TextView label) {
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(2000);
        // The listener is given the label so that each frame writes the current count into it.
        animator.addUpdateListener(new ProgressAnimatorListener(this, label));
        animator.start();
    }

    /**
     * Fills audioApps in the background. onPreExecute first sets an empty list, so readers see
     * an empty list, never null, until the background result replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static class LoadAudioAppsTask extends AsyncTask<String, Void, String> {
        Context appContext;

        LoadAudioAppsTask(Context context) {
            appContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Written on the background thread, and replaces the empty list set in onPreExecute.
            audioApps = LauncherUtils.getAudioAppList(appContext);
            return null;
        }

        @Override
        protected void onPreExecute() {
            audioApps = new ArrayList<>();
        }

    }

    /**
     * Reads every audio entry from external media storage, sorted by title, into a private list,
     * then publishes it to songs and sets up the song list, side bar and player card on the UI
     * thread.
     */
    public static class LoadSongsTask extends AsyncTask<Void, Void, Void> {
        // Filled off the UI thread and handed to songs on it, so readers never see a list in
        // mid-load.
        private final ArrayList<Song> loadedSongs = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            ContentResolver musicResolver = appContext.getContentResolver();
            Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // Passing null for the projection returns all columns; sorting by title ascending sets
            // the list order.
            Cursor musicCursor = musicResolver.query(musicUri, null, null, null,
                    android.provider.MediaStore.Audio.Media.TITLE + " ASC");

            // A null cursor or an empty result leaves loadedSongs empty, which onPostExecute shows
            // as the empty state.
            if (musicCursor != null && musicCursor.moveToFirst()) {
                int titleColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.TITLE);

                int idColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media._ID);

                int artistColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.ARTIST);

                int durationColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.DURATION);

                int pathColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.DATA);

                int albumColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.ALBUM);

                int albumIdColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.ALBUM_ID);

                do {
                    long thisId = musicCursor.getLong(idColumn);
                    String thisTitle = musicCursor.getString(titleColumn);
                    String thisArtist = musicCursor.getString(artistColumn);
                    String thisDuration = musicCursor.getString(durationColumn);
                    String thisPath = musicCursor.getString(pathColumn);
                    String thisAlbum = musicCursor.getString(albumColumn);
                    long thisAlbumId = musicCursor.getLong(albumIdColumn);
                    String firstChar;

                    // The sort key comes from the title's first character in upper case; a null or
                    // empty title falls back to "Z".
                    if (thisTitle != null && thisTitle.length() >= 2) {
                        firstChar = thisTitle.substring(0, 1).toUpperCase();
                    } else if (thisTitle != null && thisTitle.length() == 1) {
                        firstChar = thisTitle.toUpperCase();
                    } else {
                        firstChar = "Z";
                    }

                    Song song = new Song();
                    song.setSongId(thisId);
                    song.setAlbumId(thisAlbumId);
                    song.setTitle(thisTitle);
                    song.setArtist(thisArtist);
                    song.setDuration(thisDuration);
                    song.setPath(thisPath);
                    song.setAlbum(thisAlbum);
                    // Only A to Z are kept as keys: "99 Luftballons" and a title starting with an
                    // accented letter both sort under "#".
                    if (firstChar.matches("[A-Z]")) {
                        song.setSortKey(firstChar.toUpperCase());
                    } else {
                        song.setSortKey("#");
                    }
                    loadedSongs.add(song);

                } while (musicCursor.moveToNext());
            }
            if (musicCursor != null) {
                musicCursor.close();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread before the load means songs is empty, not stale, while the
            // query runs.
            songs.clear();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            songs.addAll(loadedSongs);

            if (songListView != null) {
                songListView.setVisibility(View.VISIBLE);
            }

            // With songs, the list, adapter and side bar are shown and the player card is filled
            // for the saved track.
            if (songs.size() > 0 && songListView != null) {
                emptyStateLabel.setVisibility(View.GONE);
                songListView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
                songAdapter = new com.lw.hitechscroll.launcher.music.SongListAdapter(songs, appContext);
                songListView.setAdapter(songAdapter);
                songAdapter.notifyDataSetChanged();

                // A saved index past the end of a shorter list falls back to the first song, and
                // the saved index is overwritten.
                if (currentTrack < songs.size()) {
                    updateSongInfo(currentTrack, songs);
                    prefs.edit().putInt(LauncherConstants.songIndexKey, currentTrack).apply();
                    loadAlbumArt(songs.get(currentTrack).getAlbumId());

                } else {
                    currentTrack = 0;
                    updateSongInfo(currentTrack, songs);
                    prefs.edit().putInt(LauncherConstants.songIndexKey, currentTrack).apply();
                    loadAlbumArt(songs.get(currentTrack).getAlbumId());
                }

            } else if (emptyStateLabel != null && sideBar != null && songListView != null) {
                songListView.setVisibility(View.VISIBLE);
                emptyStateLabel.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
            }

            if (songListView != null) {
                // Item clicks and the side bar's letter changes are wired after each load,
                // replacing earlier listeners.
                songListView.setOnItemClickListener(new SongItemClickListener(this));
            }

            if (songListView != null && sideBar != null) {
                sideBar.setOnTouchingLetterChangedListener(new SectionIndexListener(this));
            }
        }

    }

    /**
     * Loads the launcher app list off the UI thread, then rebuilds the adapter rows and the side
     * index on the UI thread. It is started from setupMainViews and onResume, and each
     * run replaces appInfos as a whole.
     */
    public static class LoadAppListTask extends AsyncTask<String, Void, String> {
        Context appContext;

        public LoadAppListTask(Context context) {
            appContext = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Written on the background thread; onPostExecute then reads it on the UI thread.
            appInfos = LauncherUtils.getLauncherAppList(appContext);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... voids) {

        }

        @Override
        protected void onPreExecute() {
            // The section tables are cleared before the load so they describe only this run's
            // rows.
            sectionEntries.clear();
            letterPositions.clear();

        }

        @Override
        protected void onPostExecute(String s) {
            // Builds a header row before each run of apps sharing a first letter and records each
            // finished run in sectionEntries. For Alarm, Apps, Browser the rows are A, Alarm,
            // Apps, B, Browser, the sections are {A,0,2} and {B,3,4}, and letterPositions maps A
            // to 0 and B to 3.
            int sectionStart = 0;
            String lastAddedLetter = null;
            List<com.lw.hitechscroll.launcher.apps.AppListAdapter.ListItem> infos = new ArrayList<>();
            // Any label starting with a digit joins the single "#" section.
            final Pattern numberPattern = Pattern.compile("[0-9]");

            for (AppEntry entry : appInfos) {
                String thisFirstChar;

                // An empty label files under ".".
                if (!entry.getLabel().isEmpty()) {
                    thisFirstChar = entry.getLabel().substring(0, 1);
                } else {
                    thisFirstChar = ".";
                }

                // The previous letter is kept as written and upper-cased here, so "alarm" and
                // "Apps" land in the same section.
                if (lastAddedLetter != null) {
                    lastAddedLetter = lastAddedLetter.toUpperCase(Locale.UK);
                }

                if (numberPattern.matcher(thisFirstChar).matches()) {
                    thisFirstChar = "#";
                }

                // A change of letter closes the previous section, ending at the last row so far;
                // the next section starts at the current row count.
                if (lastAddedLetter != null && !thisFirstChar.toUpperCase(Locale.UK).equals(lastAddedLetter)) {
                    Object[] newSection = new Object[3];
                    newSection[0] = lastAddedLetter.toUpperCase(Locale.UK);
                    newSection[1] = sectionStart;
                    newSection[2] = infos.size() - 1;
                    sectionEntries.add(newSection);

                    sectionStart = infos.size() - 1 + 1;
                }

                // A new letter adds a header row and records its row index under the upper-case
                // letter. The header text keeps the label's own case.
                if (!thisFirstChar.toUpperCase(Locale.UK).equals(lastAddedLetter)) {
                    infos.add(new com.lw.hitechscroll.launcher.apps.AppListAdapter.SectionItem(thisFirstChar));
                    letterPositions.put(thisFirstChar.toUpperCase(Locale.UK), sectionStart);
                }

                infos.add(new com.lw.hitechscroll.launcher.apps.AppListAdapter.AppItem(entry));
                lastAddedLetter = thisFirstChar;
            }

            // The last open section is closed after the loop; an empty app list adds no section.
            if (lastAddedLetter != null) {
                Object[] newSection = new Object[3];
                newSection[0] = lastAddedLetter.toUpperCase(Locale.UK);
                newSection[1] = sectionStart;
                newSection[2] = infos.size() - 1;
                sectionEntries.add(newSection);
            }
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            // Kept for filterAppList, which restores these rows when the search is cleared.
            appRows = infos;
            appAdapter.setItems(infos);
            appListView.setAdapter(appAdapter);
            appAdapter.notifyDataSetChanged();
            // The side index is rebuilt from the fresh sections after the list adapter has its
            // rows.
            buildSideIndex(appContext);
        }

    }
}
