/*
 * Tests the launcher's music card with Robolectric. Each test seeds an in-memory audio table
 * behind MediaStore's authority through addSong, and album art files through addArt. It then
 * starts Launcher and drives it only by clicking views found by their listener's class name.
 * Playback is read from the static Launcher.player, whose ShadowMediaPlayer gets each song's
 * length from addSong, and from static views on Launcher and LauncherConstants. Saved song index,
 * position and flags are read back from the launcher's shared preferences.
 */
package com.lw.hitechscroll.launcher.music;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.lw.hitechscroll.launcher.LauncherTestSupport.byListener;
import static com.lw.hitechscroll.launcher.LauncherTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music card and icon: the built-in player over MediaStore's songs, or another player app.
 * Songs come from a provider registered under MediaStore's authority; playback is Robolectric's
 * MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /** The device's media provider as apps see it: MediaStore's audio table and album art. */
    public static class MediaProvider extends ContentProvider {
        /**
         * In-memory database created in onCreate that holds only the audio table; every query
         * reads that table whatever uri is passed.
         */
        SQLiteDatabase db;
        /**
         * Art files keyed by the number at the end of the requested uri, filled by addArt.
         * openFile throws FileNotFoundException for an album with no entry, which is how songs
         * without art behave (Alpha and Charlie in start()).
         */
        final Map<Long, File> art = new HashMap<>();

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each registered provider starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
                    + " duration INTEGER, _data TEXT, album TEXT, album_id INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order are passed through unchanged, so whatever
            // ordering the launcher asks for is applied by SQLite.
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert returns the new row id, here the explicit _ID from addSong (12 for Charlie),
            // appended to the uri; a failed insert yields -1.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseId reads the trailing number, so a uri ending in 2 opens Bravo's album art
            // file.
            File file = art.get(ContentUris.parseId(uri));
            if (file == null) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Kept so addArt can put files straight into this provider's art map.
     */
    MediaProvider media;
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work on the calling thread, so song and app-list loads finish inside the
        // tap that starts them, before any assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The player is static and outlives a test; clearing it stops the previous test's player
        // from leaking into this one.
        Launcher.player = null;
        // Registered under MediaStore's authority, so resolver calls on MediaStore.Audio.Media
        // uris reach this provider.
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Title, artist and path all derive from title: "Bravo" gives "Artist Bravo" and
     * "/sdcard/Music/Bravo.mp3". The path must match the one assertPlaying builds.
     */
    void addSong(long id, String title, int durationMs, long albumId) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media._ID, id);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, "Artist " + title);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        values.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/" + title + ".mp3");
        values.put(MediaStore.Audio.Media.ALBUM, "Album " + albumId);
        values.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // MediaInfo(durationMs, 0) gives the shadow player this song's length and no preparation
        // delay, so prepare completes at once and playback reaches the end after durationMs of
        // idled clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/" + title + ".mp3"),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Writes a real 8x8 PNG so the launcher has a decodable image for this album; albums never
     * passed here have no art.
     */
    void addArt(long albumId) throws IOException {
        File file = new File(app.getCacheDir(), "art" + albumId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        media.art.put(albumId, file);
    }

    /**
     * idle runs everything already due on the paused main looper without moving the clock; idleFor
     * also advances the clock, firing delayed posts such as progress updates and song completion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Starts the launcher with the songs Alpha (12 s), Bravo (15 s, with album art) and Charlie (9 s). */
    Launcher start() throws IOException {
        // Inserted out of title order and with ids that don't follow the titles, so the Alpha,
        // Bravo, Charlie order the tests expect must come from sorting. Only album 2, Bravo's,
        // gets art.
        addSong(12, "Charlie", 9000, 3);
        addSong(10, "Alpha", 12000, 1);
        addSong(11, "Bravo", 15000, 2);
        addArt(2);
        // Built after seeding, so startup reads the full library; idle drains the work posted
        // during setup.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return launcher;
    }

    /** Grants storage as the user would and taps the music icon. */
    Launcher openPanel() throws IOException {
        // Granting before start lets the icon tap open the panel at once instead of requesting
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Launcher launcher = start();
        tap(launcher, "MusicIconClickListener");
        return launcher;
    }

    static void tap(Launcher launcher, String listener) {
        // Clicks the view whose click listener's class has this simple name, then idles so posted
        // work runs before the caller asserts.
        byListener(launcher.getWindow().getDecorView(), listener).performClick();
        idle();
    }

    SharedPreferences prefs() {
        // The same preferences file the launcher writes its song index, seek position and
        // first-round flag to.
        return app.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
    }

    static void assertPlaying(String title) {
        // The shadow's data source identifies the loaded song whether or not it is playing.
        assertEquals(DataSource.toDataSource("/sdcard/Music/" + title + ".mp3"), shadowOf(Launcher.player).getDataSource());
    }

    @Test
    public void tapAsksForStorageThenOpensPanelWithLastSongAndArt() throws IOException {
        // Index 1 should restore Bravo, second in title order and the only song with art.
        prefs().edit().putInt(LauncherConstants.songIndexKey, 1).apply();
        Launcher launcher = start();

        tap(launcher, "MusicIconClickListener");
        // Without the grant, the icon tap only asks for storage permission and leaves the panel
        // hidden.
        assertEquals(23, shadowOf(launcher).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(launcher, "MusicLabelClickListener");
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        assertEquals("Bravo", text(Launcher.songTitle));
        assertEquals("Artist Bravo", text(Launcher.artistName));
        // A CircleBitmapDrawable shows that album 2's file was decoded into the art view.
        assertTrue(Launcher.albumArtView.getDrawable() instanceof CircleBitmapDrawable);
    }

    @Test
    public void songListSortsJumpsToLetterAndPlaysTappedSong() throws IOException {
        Launcher launcher = openPanel();
        tap(launcher, "LoadSongsClickListener");
        assertEquals(View.VISIBLE, Launcher.overlayLayout.getVisibility());
        assertEquals(View.VISIBLE, Launcher.sideBar.getVisibility());
        assertEquals(3, Launcher.songListView.getCount());
        assertEquals("Alpha", ((Song) Launcher.songListView.getItemAtPosition(0)).getTitle());
        assertEquals("Charlie", ((Song) Launcher.songListView.getItemAtPosition(2)).getTitle());

        // The touch Y is taken as the middle of the fourth of LETTERS.length equal rows down the
        // sidebar, the row this test expects to resolve to C.
        float letterC = Launcher.sideBar.getHeight() * 3.5f / LetterIndexView.LETTERS.length;
        Launcher.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letterC, 0));
        // C selects Charlie, position 2, the first title starting with that letter.
        assertEquals(2, Launcher.songListView.getSelectedItemPosition());
        assertEquals("C", text(Launcher.letterPopupText));

        // Clicking position 1 plays Bravo, closes the overlay and loads its art.
        Launcher.songListView.performItemClick(Launcher.songListView.getChildAt(1), 1, 1);
        idle();
        assertPlaying("Bravo");
        assertTrue(Launcher.player.isPlaying());
        assertEquals(View.GONE, Launcher.overlayLayout.getVisibility());
        assertEquals(app.getString(R.string.now_Playing), text(Launcher.titleLabel));
        assertTrue(Launcher.albumArtView.getDrawable() instanceof CircleBitmapDrawable);
    }

    @Test
    public void emptyLibraryShowsEmptyLabel() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Launcher is built without start(), so the audio table stays empty.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        tap(launcher, "MusicIconClickListener");
        tap(launcher, "LoadSongsClickListener");
        assertEquals(View.VISIBLE, Launcher.emptyStateLabel.getVisibility());
        // With no songs, the empty label shows and the letter sidebar is hidden.
        assertEquals(View.GONE, Launcher.sideBar.getVisibility());
    }

    @Test
    public void playPauseNextAndPrevious() throws IOException {
        Launcher launcher = openPanel();
        String nowPlaying = app.getString(R.string.now_Playing);
        String idleTitle = app.getString(R.string.music_Player);

        // With no saved index, the first play starts Alpha, index 0.
        tap(launcher, "PlayPauseClickListener");
        assertPlaying("Alpha");
        assertTrue(Launcher.player.isPlaying());
        assertEquals(nowPlaying, text(Launcher.titleLabel));
        tap(launcher, "PlayPauseClickListener");
        assertFalse(Launcher.player.isPlaying());
        assertEquals(idleTitle, text(Launcher.titleLabel));

        // Next from a paused state still starts playback of the following song.
        tap(launcher, "NextSongClickListener");
        assertPlaying("Bravo");
        assertTrue(Launcher.player.isPlaying());
        assertEquals(nowPlaying, text(Launcher.titleLabel));
        assertEquals("Bravo", text(Launcher.songTitle));
        assertTrue(Launcher.albumArtView.getDrawable() instanceof CircleBitmapDrawable);

        tap(launcher, "PlayPauseClickListener");
        // Previous also resumes playback; Alpha has no art file, so the art view no longer holds a
        // CircleBitmapDrawable.
        tap(launcher, "PreviousSongClickListener");
        assertPlaying("Alpha");
        assertEquals(nowPlaying, text(Launcher.titleLabel));
        assertFalse(Launcher.albumArtView.getDrawable() instanceof CircleBitmapDrawable);
        // At index 0 previous only shows a toast and keeps Alpha loaded.
        tap(launcher, "PreviousSongClickListener");
        assertEquals(app.getString(R.string.no_previous_song_to_play), ShadowToast.getTextOfLatestToast());
        assertPlaying("Alpha");

        // From Alpha, the nexts go to Bravo, then Charlie, and then past the end back to index 0,
        // loaded but paused with the idle title.
        tap(launcher, "NextSongClickListener");
        tap(launcher, "NextSongClickListener");
        tap(launcher, "NextSongClickListener");
        assertEquals(0, Launcher.currentTrack);
        assertPlaying("Alpha");
        assertFalse(Launcher.player.isPlaying());
        assertEquals(idleTitle, text(Launcher.titleLabel));
    }

    @Test
    public void progressFollowsPlaybackSeeksAndAdvances() throws IOException {
        Launcher launcher = openPanel();
        tap(launcher, "PlayPauseClickListener");
        idleFor(5500);
        tap(launcher, "PlayPauseClickListener");
        assertEquals("0:05", text(Launcher.elapsedLabel));
        assertEquals("0:12", text(Launcher.durationLabel));
        // 41 matches 5000 of 12000 ms as a truncated whole percent (41.67), not the 5500 ms pause
        // point (45.8), while the label shows whole seconds.
        assertEquals(41, Launcher.progressBar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(Launcher.progressBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(Launcher.progressBar);
        // Released at 50%, the seek goes to 50 * 12000 / 100 = 6000 ms.
        Launcher.progressBar.setProgress(50);
        drag.onStopTrackingTouch(Launcher.progressBar);
        idleFor(200);
        assertEquals(6000, Launcher.player.getCurrentPosition());
        assertEquals("0:06", text(Launcher.elapsedLabel));
        assertEquals(50, Launcher.progressBar.getProgress());

        // An app list reload hides the drawer's loading row, not the panel's time row.
        new Launcher.LoadAppListTask(launcher).execute();
        idle();
        assertEquals(View.VISIBLE, ((View) Launcher.elapsedLabel.getParent()).getVisibility());

        tap(launcher, "PlayPauseClickListener");
        // Resumed at 6000 ms, another 6500 ms passes Alpha's 12000 ms end, so completion moves to
        // Bravo (index 1), keeps playing and shows its 15 s length.
        idleFor(6500);
        assertEquals(1, Launcher.currentTrack);
        assertPlaying("Bravo");
        assertTrue(Launcher.player.isPlaying());
        assertEquals("0:15", text(Launcher.durationLabel));
    }

    @Test
    public void endOfPlaylistLoadsFirstSongPausedAtStart() throws IOException {
        // Starts at Charlie (index 2, 9 s). It plays 1 s, is paused for 1 s, then resumes; 9000 ms
        // covers the remaining 8 s, so the last song ends and the playlist wraps.
        prefs().edit().putInt(LauncherConstants.songIndexKey, 2).apply();
        Launcher launcher = openPanel();
        tap(launcher, "PlayPauseClickListener");
        idleFor(1000);
        tap(launcher, "PlayPauseClickListener");
        idleFor(1000);
        tap(launcher, "PlayPauseClickListener");
        idleFor(9000);

        assertEquals(0, Launcher.currentTrack);
        assertPlaying("Alpha");
        assertFalse(Launcher.player.isPlaying());
        assertEquals("0:00", text(Launcher.elapsedLabel));
        assertEquals(0, Launcher.progressBar.getProgress());
        assertEquals(app.getString(R.string.music_Player), text(Launcher.titleLabel));
        // Wrapping past the last song leaves firstRoundKey stored as false; the true default would
        // show if the key were absent.
        assertFalse(prefs().getBoolean(LauncherConstants.firstRoundKey, true));
    }

    @Test
    public void reopenedAppResumesSongAndPosition() throws IOException {
        Launcher launcher = openPanel();
        tap(launcher, "PlayPauseClickListener");
        tap(launcher, "NextSongClickListener");
        // Bravo plays for 3.5 s before the pause that saves its index and position.
        idleFor(3500);
        tap(launcher, "PlayPauseClickListener");
        idleFor(1000);
        int position = prefs().getInt(LauncherConstants.seekTimerKey, -1);
        assertEquals(1, prefs().getInt(LauncherConstants.songIndexKey, -1));
        // The saved position is checked within a range, from just over 3000 ms up to 3500 ms,
        // rather than as an exact value.
        assertTrue(position > 3000 && position <= 3500);

        // A second activity reads the saved index and position: the panel shows Bravo and play
        // resumes at exactly the stored point.
        Launcher reopened = Robolectric.buildActivity(Launcher.class).setup().get();
        tap(reopened, "MusicIconClickListener");
        assertEquals("Bravo", text(Launcher.songTitle));
        tap(reopened, "PlayPauseClickListener");
        assertPlaying("Bravo");
        assertEquals(position, Launcher.player.getCurrentPosition());
    }

    @Test
    public void longPressChoosesPlayerAppThatTapThenLaunches() throws Exception {
        // Installs a player app whose single activity both views audio content and has a launcher
        // entry, so it can be offered as a music player and then launched.
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.player";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = "/data/app/org.example.player.apk";
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(info.packageName, "org.example.player.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addDataScheme("content");
        audio.addDataType("audio/*");
        packages.addIntentFilterForActivity(main, audio);
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launch);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();

        // Found by long-click listener, since tap only matches click listeners.
        View icon = find(launcher.getWindow().getDecorView(), v -> shadowOf(v).getOnLongClickListener() != null
                && shadowOf(v).getOnLongClickListener().getClass().getSimpleName().equals("MusicIconLongClickListener"));
        icon.performLongClick();
        assertEquals(View.VISIBLE, LauncherConstants.topPanel.getVisibility());
        // The chooser lists a "default" entry besides the installed app; each entry's TAG_TEXT tag
        // holds its package name.
        assertNotNull(find(LauncherConstants.topPanel, v -> "default".equals(v.getTag(R.string.TAG_TEXT))));
        find(LauncherConstants.topPanel, v -> info.packageName.equals(v.getTag(R.string.TAG_TEXT))).performClick();
        // Choosing an app stores its package under MUSIC_PLAYER_SELECTED and closes the chooser.
        assertEquals(info.packageName, prefs().getString("MUSIC_PLAYER_SELECTED", null));
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());

        tap(launcher, "MusicLabelClickListener");
        // Once an app is chosen, the label tap starts that app instead of opening the built-in
        // panel.
        assertEquals(info.packageName, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(View.GONE, LauncherConstants.topPanel.getVisibility());
    }
}
