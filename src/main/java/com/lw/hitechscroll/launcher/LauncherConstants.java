/*
 * Holds the launcher's shared state as static fields: preference key names with their defaults,
 * the shared overlay, top and bottom panels, size steps derived from the screen width, and a table
 * from app identifiers to category names. Other launcher classes read and write these fields
 * directly, with no locking, so each value is shared by all of them. The size steps and the
 * category table are both built once, when the class is first initialized. The static block's
 * order matters, because a later put replaces an earlier one for the same key.
 */
package com.lw.hitechscroll.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher Constants
 */

public class LauncherConstants {
    public static boolean wallpaperChanged;
    public static boolean isPanelOpen;
    /**
     * Names used as preference keys where they are read; StatusUpdateTask, for one, reads
     * savedDateKey. Renaming a key leaves any value stored under the old name unreachable.
     */
    public static String animationStatusKey = "ANIMATION_STATUS";
    public static String savedDateKey = "Saved_Date";
    public static String selectedWallpaperKey = "SELECTED_WALLPAPER";
    public static int defaultSelectedWallpaper = 1;
    public static View currentView;
    public static RelativeLayout overlayPanel;
    public static RelativeLayout bottomPanel;
    /**
     * The first child of topPanel is the container that the music, music-player and settings
     * listeners clear and refill before making topPanel visible. HideTopPanelListener sets it GONE
     * and HideBottomPanelListener does the same to bottomPanel. Being static, these fields keep
     * their views alive for as long as the class stays loaded.
     */
    public static RelativeLayout topPanel;
    static boolean isLoaded;
    static boolean receiverRegistered;

    /**
     * Integer size steps from dividing Launcher.screenWidth, rounded down. As static finals they
     * take the width Launcher holds when this class is first initialized and never follow later
     * changes; if that width is still 0 at that moment, every step stays 0. Example: a width of
     * 1080 gives unitSize25 = 43 (43.2 truncated), unitSize16 = 67 and unitSize10 = 108.
     */
    public static final int unitSize25 = Launcher.screenWidth / 25;
    public static final int unitSize22 = Launcher.screenWidth / 22;
    public static final int unitSize20 = Launcher.screenWidth / 20;
    public static final int unitSize18 = Launcher.screenWidth / 18;
    public static final int unitSize16 = Launcher.screenWidth / 16;
    public static final int unitSize14 = Launcher.screenWidth / 14;
    public static final int unitSize12 = Launcher.screenWidth / 12;
    public static final int unitSize10 = Launcher.screenWidth / 10;

    /**
     * Text sizes of the reset-password screen, the same steps SetPasswordFragment uses for its
     * title, digits and keys.
     */
    public static final int titleTextSize = unitSize14;
    /**
     * These copy the step values at initialization, so a width of 1080 gives a title size of 77, a
     * body size of 54 and a key size of 67.
     */
    public static final int bodyTextSize = unitSize20;
    public static final int keyTextSize = unitSize16;

    public static String weatherApiKey = "YOUR_WEATHER_API_KEY";
    /**
     * Where WeatherUpdater sends its request; a test or the start example sets it to the local
     * stand-in, e.g. "http://127.0.0.1:8089".
     */
    public static String weatherServerUrl = "http://api.openweathermap.org";
    /**
     * Default weather values. The temperatures are whole numbers in the unit named by
     * defaultTempUnit, and the current default lies between the minimum and the maximum.
     */
    public static String defaultCity = "New York";
    public static String defaultCondition = "Clear";
    public static String defaultTempUnit = "C";
    public static int defaultTemp = 7;
    public static int defaultMinTemp = 5;
    public static int defaultMaxTemp = 10;
    /**
     * Kept as text: a dash-separated date followed by a 12-hour time with seconds and an AM/PM
     * marker, so any code that parses it needs a pattern of that same shape.
     */
    public static String defaultRefreshTime = "01-01-2019 10:10:40 AM";

    /**
     * Key names for the stored weather values. Each must differ from every other key in the same
     * preferences, since a shared name would let one value overwrite another.
     */
    public static String tempCityKey = "TEMP_CITY";
    public static String tempConditionKey = "TEMP_CONDITION";
    public static String tempUnitKey = "TEMP_UNIT";
    public static String tempCurrentKey = "TEMP_CURRENT";
    public static String tempMinKey = "TEMP_MIN";
    public static String tempMaxKey = "TEMP_MAX";
    public static String tempLastRefreshKey = "TEMP_LAST_REFRESH_TIME";
    public static String tempLastNetworkCallKey = "TEMP_LAST_NETW_CALL_TIME";
    public static String weatherChangedKey = "IS_WEATHER_CHANGED";

    /**
     * StatusUpdateTask reads this with a default of false and skips its daily date and weather
     * refresh until it becomes true.
     */
    public static String loadingCompleteKey = "IS_LOADING_COMPLETE";

    /**
     * Playback state kept in preferences. MusicProgressTask writes the track position in ms under
     * seekTimerKey every 100 ms and reads seekBarTouchedKey with a default of true. It clears
     * firstRoundKey after using it once.
     */
    public static String songCompletedKey = "IS_PLAY_SONG_COMPLETED";
    public static String tempSongNameKey = "TEMP_SONG_NAME";
    public static String tempArtistNameKey = "TEMP_ARTIST_NAME";
    public static String seekTimerKey = "SEEK_TIMER";
    public static String songIndexKey = "SONG_INDEX";
    public static String seekBarTouchedKey = "IS_SEEK_BAR_TOUCHED";
    public static String firstRoundKey = "FIRST_ROUND";

    public static boolean fontChanged = false;
    public static String iconSizeKey = "ICON_SIZE";
    public static int defaultIconSize = 50;

    public static String timeZoneKey = "TIME_ZONE";

    /**
     * Starts false. OpenPanelClickListener plays its click sound only when this is true and
     * Launcher.soundLoaded is also true.
     */
    public static boolean soundEnabled = false;

    /**
     * Maps an app identifier to a lowercase category name such as "phone" or "camera". Keys come
     * in two forms: "activityClass##package", which names one component, and a bare package name,
     * which names a whole app. It is a plain HashMap holding one value per key, with later puts
     * replacing earlier ones and no synchronization, so writes after class initialization must not
     * overlap with reads.
     */
    public static Map<String, String> packageCategoryMap = new HashMap<>();

    public static int startupRound = 1;

    static {
        // The pipe is escaped because split takes a regular expression, and a bare "|" would match
        // the empty string and break the text into single characters. Each piece keeps its "##"
        // separator and is stored whole as one key.
        String[] phone = "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts".split("\\|");
        for (String str : phone)
            packageCategoryMap.put(str, "phone");

        // Bare package names are added so an app can still be categorized when its activity class
        // is not listed. For example, both
        // "com.android.dialer.DialtactsActivity##com.android.dialer" and "com.android.dialer" map
        // to phone.
        packageCategoryMap.put("com.samsung.android.phone", "phone");
        packageCategoryMap.put("com.android.contacts", "phone");
        packageCategoryMap.put("com.android.dialer", "phone");
        packageCategoryMap.put("com.lewa.PIM", "phone");
        packageCategoryMap.put("com.samsung.android.contacts", "phone");

        // No bare package names are added for contacts. The same package can therefore give
        // "contacts" for one component and "phone" for another:
        // "com.android.contacts.activities.PeopleActivity##com.android.contacts" is contacts,
        // while "com.android.contacts" alone is phone.
        String[] contacts = "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM".split("\\|");
        for (String str : contacts)
            packageCategoryMap.put(str, "contacts");

        String[] messaging = "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms".split("\\|");
        for (String str : messaging)
            packageCategoryMap.put(str, "messaging");

        // com.android.dialer is not added here, so its bare name stays phone even though one
        // combined key above maps a dialer component to messaging.
        packageCategoryMap.put("com.samsung.android.messaging", "messaging");
        packageCategoryMap.put("com.android.mms", "messaging");
        packageCategoryMap.put("com.android.messaging", "messaging");

        // Written as concatenated literals, this still produces one pipe-separated string, split
        // the same way as the single-literal lists.
        String[] calculator = ("com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|" +
                "com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|" +
                "com.android.calculator2.Calculator##com.android.calculator2|" +
                "com.oneplus.calculator.Calculator##com.oneplus.calculator|" +
                "com.android.bbkcalculator.Calculator##com.android.bbkcalculator|" +
                "com.android.calculator2.Calculator##com.google.android.calculator").split("\\|");
        for (String str : calculator)
            packageCategoryMap.put(str, "calculator");

        packageCategoryMap.put("com.sec.android.app.popupcalculator", "calculator");
        packageCategoryMap.put("com.miui.calculator", "calculator");
        packageCategoryMap.put("com.android.calculator2", "calculator");
        packageCategoryMap.put("com.oneplus.calculator", "calculator");
        packageCategoryMap.put("com.android.bbkcalculator", "calculator");
        packageCategoryMap.put("com.google.android.calculator", "calculator");

        String[] camera = ("com.sec.android.app.camera.Camera##com.sec.android.app.camera|" +
                "com.android.camera.Camera##com.android.camera|" +
                "com.android.camera.CameraLauncher##com.cyngn.cameranext|" +
                "com.oneplus.camera.OPCameraActivity##com.oneplus.camera|" +
                "com.huawei.camera##com.huawei.camera|" +
                "com.android.camera.CameraLauncher##com.android.gallery3d|" +
                "com.android.camera.CameraActivity##com.android.camera|" +
                "com.android.camera.CameraLauncher##com.lewa.gallery3d|" +
                "com.motorola.camera.Camera##com.motorola.camera|" +
                "com.oppo.camera.Camera##com.oppo.camera").split("\\|");

        for (String str : camera)
            packageCategoryMap.put(str, "camera");

        packageCategoryMap.put("com.sec.android.app.camera", "camera");
        packageCategoryMap.put("com.android.camera", "camera");
        packageCategoryMap.put("com.cyngn.cameranext", "camera");
        packageCategoryMap.put("com.oneplus.camera", "camera");
        packageCategoryMap.put("com.huawei.camera", "camera");
        // The gallery section later puts these same two bare names again and wins, so
        // com.android.gallery3d and com.lewa.gallery3d end up as gallery, while their
        // CameraLauncher combined keys stay camera. Moving the camera section after gallery would
        // flip that.
        packageCategoryMap.put("com.android.gallery3d", "camera");
        packageCategoryMap.put("com.lewa.gallery3d", "camera");
        packageCategoryMap.put("com.motorola.camera", "camera");

        String[] calendar = ("com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
                "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|" +
                "com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
                "com.android.calendar.AllInOneActivity##com.google.android.calendar|" +
                "com.android.calendar.AllInOneActivity##com.android.calendar|" +
                "com.bbk.calendar.Launcher##com.bbk.calendar").split("\\|");
        for (String str : calendar)
            packageCategoryMap.put(str, "calendar");

        packageCategoryMap.put("com.samsung.android.calendar", "calendar");
        packageCategoryMap.put("com.android.calendar", "calendar");
        packageCategoryMap.put("com.boxer.calendar", "calendar");
        packageCategoryMap.put("com.google.android.calendar", "calendar");
        packageCategoryMap.put("com.bbk.calendar", "calendar");

        String[] clock = ("com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|" +
                "com.android.deskclock.DeskClockTabActivity##com.android.deskclock|" +
                "com.android.deskclock.DeskClock##com.android.deskclock|" +
                "com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|" +
                "com.android.deskclock.AlarmsMainActivity##com.android.deskclock|" +
                "com.android.BBKClock.Timer##com.android.BBKClock|" +
                "com.android.deskclock.DeskClockMainActivity##com.android.deskclock|" +
                "com.android.deskclock.DeskClock##com.google.android.deskclock").split("\\|");
        for (String str : clock)
            packageCategoryMap.put(str, "clock");

        packageCategoryMap.put("com.sec.android.app.clockpackage", "clock");
        packageCategoryMap.put("com.android.deskclock", "clock");
        packageCategoryMap.put("com.oneplus.deskclock", "clock");
        packageCategoryMap.put("com.android.BBKClock", "clock");
        packageCategoryMap.put("com.google.android.deskclock", "clock");

        // The same TopLevelActivity key appears twice in this list. The second put stores the same
        // value, so the map still holds a single entry for it.
        String[] music = ("com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|" +
                "com.miui.player.ui.MusicBrowserActivity##com.miui.player|" +
                "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|" +
                "net.oneplus.music.activity.Launcher##net.oneplus.music|" +
                "com.android.mediacenter.PageActivity##com.android.mediacenter|" +
                "com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|" +
                "com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|" +
                "com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio").split("\\|");
        for (String str : music)
            packageCategoryMap.put(str, "music");

        packageCategoryMap.put("com.google.android.music", "music");
        packageCategoryMap.put("com.miui.player", "music");
        packageCategoryMap.put("net.oneplus.music", "music");
        packageCategoryMap.put("com.android.mediacenter", "music");
        packageCategoryMap.put("com.android.bbkmusic", "music");
        packageCategoryMap.put("com.lewa.player", "music");
        packageCategoryMap.put("com.sec.android.mimage.sstudio", "music");

        String[] gallery = ("com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|" +
                "com.miui.gallery.activity.HomePageActivity##com.miui.gallery|" +
                "com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|" +
                "com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|" +
                "com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|" +
                "com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|" +
                "com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|" +
                "com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|" +
                "com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2").split("\\|");
        for (String str : gallery)
            packageCategoryMap.put(str, "gallery");

        packageCategoryMap.put("com.sec.android.gallery3d", "gallery");
        packageCategoryMap.put("com.miui.gallery", "gallery");
        packageCategoryMap.put("com.cyngn.gallerynext", "gallery");
        packageCategoryMap.put("com.oneplus.gallery", "gallery");
        packageCategoryMap.put("com.android.gallery3d", "gallery");
        packageCategoryMap.put("com.vivo.gallery", "gallery");
        packageCategoryMap.put("com.lewa.gallery3d", "gallery");
        packageCategoryMap.put("com.motorola.MotGallery2", "gallery");

        // Every settings entry shares one package, so the single bare put below covers all of
        // them.
        String[] settings = "com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings".split("\\|");
        for (String str : settings)
            packageCategoryMap.put(str, "settings");

        packageCategoryMap.put("com.android.settings", "settings");

        String[] mail = "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email".split("\\|");
        for (String str : mail)
            packageCategoryMap.put(str, "mail");

        packageCategoryMap.put("com.samsung.android.email.provider", "mail");
        packageCategoryMap.put("com.android.email", "mail");
        packageCategoryMap.put("com.boxer.email", "mail");
        packageCategoryMap.put("com.google.android.gm", "mail");
        packageCategoryMap.put("com.vivo.email", "mail");

        // Bare fallbacks are added below for three of the four packages named here. The package
        // with digits in its name gets none, so it matches only through its full component key.
        String[] browser = "com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser".split("\\|");
        for (String str : browser)
            packageCategoryMap.put(str, "browser");

        packageCategoryMap.put("com.android.browser", "browser");
        packageCategoryMap.put("com.cyngn.browser", "browser");
        packageCategoryMap.put("com.vivo.browser", "browser");

        String[] file_Manager = ("com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|" +
                "com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|" +
                "com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|" +
                "com.android.documentsui.LauncherActivity##com.android.documentsui|" +
                "com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|" +
                "com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|" +
                "com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|" +
                "com.android.filemanager.FileManagerActivity##com.android.filemanager|" +
                "com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|" +
                "com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|" +
                "com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles").split("\\|");

        for (String str : file_Manager)
            packageCategoryMap.put(str, "file_manager");

        packageCategoryMap.put("com.sec.android.app.myfiles", "file_manager");
        packageCategoryMap.put("com.android.fileexplorer", "file_manager");
        packageCategoryMap.put("com.cyanogenmod.filemanager", "file_manager");
        packageCategoryMap.put("com.android.documentsui", "file_manager");
        packageCategoryMap.put("com.oneplus.filemanager", "file_manager");
        packageCategoryMap.put("com.huawei.hidisk", "file_manager");
        packageCategoryMap.put("com.mediatek.filemanager", "file_manager");
        packageCategoryMap.put("com.android.filemanager", "file_manager");
        packageCategoryMap.put("com.lewa.filemanager", "file_manager");
        packageCategoryMap.put("com.nimblesoft.filemanager", "file_manager");

        String[] downloads = ("com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|" +
                "com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui").split("\\|");
        for (String str : downloads)
            packageCategoryMap.put(str, "downloads");

        packageCategoryMap.put("com.android.providers.downloads.ui", "downloads");
        packageCategoryMap.put("com.lewa.providers.downloads.ui", "downloads");

        // These two keys use underscores rather than dots, so they match only lookups made with
        // that exact spelling, never a dotted package name.
        packageCategoryMap.put("com_uc_browser_en", "uc_browser");
        packageCategoryMap.put("com_ucmobile_intl", "uc_browser");
    }

}
