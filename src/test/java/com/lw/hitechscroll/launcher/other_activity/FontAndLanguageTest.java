/*
 * Opens the font and language screens from the running launcher's settings panel and builds each
 * from the intent the launcher started. It picks an entry there, then pauses and resumes the
 * original controller so the launcher's posted recreate runs; the new instance is read from the
 * static Launcher.activity. The default Locale is saved before each test and restored after, so a
 * language choice can't carry over into later tests.
 */
package com.lw.hitechscroll.launcher.other_activity;

import static com.lw.hitechscroll.launcher.LauncherTestSupport.byListener;
import static com.lw.hitechscroll.launcher.LauncherTestSupport.byText;
import static com.lw.hitechscroll.launcher.LauncherTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/**
 * The Fonts and Language entries of the settings panel, from the started Launcher and back.
 */
@RunWith(RobolectricTestRunner.class)
public class FontAndLanguageTest {

    /**
     * The first launcher's controller. Pausing and resuming it after a screen closes triggers the
     * recreate path.
     */
    ActivityController<Launcher> controller;
    SharedPreferences prefs;
    Locale locale;

    @Before
    public void startLauncher() {
        locale = Locale.getDefault();
        // fontChanged is static; resetting it keeps an earlier test's font choice from recreating
        // the launcher here.
        LauncherConstants.fontChanged = false;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.lw.hitechscroll.launcher", 0);
        controller = Robolectric.buildActivity(Launcher.class).setup();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Taps a settings cell and returns the screen it starts, built from the started intent. */
    <T extends Activity> T openFromSettings(String cell, Class<T> type) {
        View root = controller.get().getWindow().getDecorView();
        byListener(root, "SettingsButtonClickListener").performClick();
        ((View) byText(LauncherConstants.topPanel, cell).getParent()).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        // Checking the started class first makes a wrong intent fail here rather than when the
        // screen is built.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Returns to the launcher and lets its posted recreate run. */
    Launcher returnToLauncher() {
        // Pause then resume acts as returning to the launcher; idle runs the recreate it posts,
        // after which Launcher.activity names the new instance.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return (Launcher) Launcher.activity;
    }

    @Test
    public void fontRowStoresTypefaceAndLauncherIsRecreatedInIt() {
        Launcher before = controller.get();
        FontStyleSetting screen = openFromSettings("Font Settings", FontStyleSetting.class);

        byText(screen.getWindow().getDecorView(), "Sans Serif").performClick();
        assertEquals("sans-serif", prefs.getString("SELECTED_TYPEFACE", null));
        byText(screen.getWindow().getDecorView(), "DejaVu Sans ExtraLight").performClick();
        assertEquals("fonts/DejaVuSans-ExtraLight.ttf", prefs.getString("SELECTED_TYPEFACE", null));
        // The preview text shows the exact static typeface object made for the last choice.
        assertSame(FontStyleSetting.typeface, FontStyleSetting.previewText.getTypeface());

        screen.finish();
        Launcher after = returnToLauncher();
        assertNotSame(before, after);
        // The recreated launcher is a new object and its font is not plain sans-serif, so the last
        // choice, the ExtraLight asset, was applied.
        assertNotEquals(Typeface.create("sans-serif", Typeface.NORMAL), Launcher.fontFace);
    }

    @Test
    public void languageRowStoresLocaleAndLauncherIsRecreatedWithItsStrings() {
        LanguageSetting screen = openFromSettings("Language", LanguageSetting.class);
        ListView list = (ListView) find(screen.getWindow().getDecorView(), v -> v instanceof ListView);
        // Row 1 is the simplified Chinese entry; picking it stores code and name and finishes the
        // screen.
        shadowOf(list).performItemClick(1);

        assertEquals("zh-rCN", prefs.getString("LANGUAGE_CODE", null));
        assertEquals("简体中文", prefs.getString("LANGUAGE_NAME", null));
        assertTrue(screen.isFinishing());
        Launcher after = returnToLauncher();
        // The recreated launcher resolves strings in the stored locale, and IS_LANGUAGE_CHANGED is
        // cleared once applied.
        assertEquals("设置", after.getString(R.string.settings));
        assertFalse(prefs.getBoolean("IS_LANGUAGE_CHANGED", true));
    }

    @Test
    public void closeLeavesBothScreensWithoutChange() {
        FontStyleSetting fonts = openFromSettings("Font Settings", FontStyleSetting.class);
        find(fonts.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof FontStyleCloseListener).performClick();
        assertTrue(fonts.isFinishing());

        LanguageSetting languages = openFromSettings("Language", LanguageSetting.class);
        find(languages.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof LanguageCloseListener).performClick();
        assertTrue(languages.isFinishing());

        // Neither close button writes a preference.
        assertFalse(prefs.contains("SELECTED_TYPEFACE"));
        assertFalse(prefs.contains("LANGUAGE_CODE"));
    }
}
