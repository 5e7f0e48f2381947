/*
 * Exercises the hidden-apps screen and its PIN lock through the taps a user makes. Each test
 * starts from a launcher built in setUp with one installed app, Notes. It opens Hidden Apps from
 * the launcher's settings panel and then builds whichever activity the last one asked for. Hidden
 * apps go straight into the table through LauncherDao, and a finished password setup goes straight
 * into the shared preferences, so each test begins in the state it needs. Results are read from
 * the activities' static views, from toasts and from the stored preferences.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import static com.lw.hitechscroll.launcher.LauncherTestSupport.byText;
import static com.lw.hitechscroll.launcher.LauncherTestSupport.withImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.apps.AppEntry;
import com.lw.hitechscroll.launcher.db.LauncherDao;
import com.lw.hitechscroll.launcher.hidden_apps.activities.ConfigureActivity;
import com.lw.hitechscroll.launcher.hidden_apps.activities.HiddenAppsActivity;
import com.lw.hitechscroll.launcher.hidden_apps.activities.LockScreenActivity;
import com.lw.hitechscroll.launcher.hidden_apps.activities.ResetPassword;
import com.lw.hitechscroll.launcher.hidden_apps.activities.ResetPasswordLockScreen;
import com.lw.hitechscroll.launcher.hidden_apps.password.SecurityAnswerFragment;
import com.lw.hitechscroll.launcher.hidden_apps.password.SecurityQuestionFragment;
import com.lw.hitechscroll.launcher.hidden_apps.password.SetPasswordFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden-apps screen and its password, driven from the Launcher's own settings panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {
    /**
     * A hidden app is stored as its activity class, then ##, then its package name.
     */
    static final String NOTES = "com.example.notes.Main##com.example.notes";

    Application app;
    SharedPreferences prefs;
    ActivityController<Launcher> launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Notes is registered as an installed package with a launcher activity, so the drawer and
        // the hidden-apps list can find it and give it a label.
        PackageInfo notesPackage = new PackageInfo();
        notesPackage.packageName = "com.example.notes";
        notesPackage.applicationInfo = new ApplicationInfo();
        notesPackage.applicationInfo.packageName = "com.example.notes";
        notesPackage.applicationInfo.sourceDir = "/data/app/com.example.notes/base.apk";
        shadowOf(app.getPackageManager()).installPackage(notesPackage);
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        activity.nonLocalizedLabel = "Notes";
        // The label is set on the returned activity info and then written back, so lookups through
        // the package manager return Notes.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, filter);
        // The launcher goes through its whole lifecycle before any test body runs. prefs opens the
        // preference file named after the app's package, which holds the password data the tests
        // read and write.
        launcher = Robolectric.buildActivity(Launcher.class).setup();
        prefs = app.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
    }

    /** Taps the Launcher's settings button, then its Hidden Apps cell. */
    ActivityController<HiddenAppsActivity> openHiddenApps() {
        // The settings button is the view showing the settings drawable, and the Hidden Apps cell
        // takes its click on the parent of its text.
        View root = launcher.get().getWindow().getDecorView();
        withImage(root, R.drawable.settings).performClick();
        ((View) byText(root, app.getString(R.string.hiddenApps)).getParent()).performClick();
        Intent started = shadowOf(launcher.get()).getNextStartedActivity();
        // Only the intent is checked here. The activity is then built from it and taken through
        // setup, which is when a lock screen is started if a password is set.
        assertEquals(HiddenAppsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HiddenAppsActivity.class, started).setup();
    }

    /** Starts the activity the given one asked for, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest intent the given activity started; a missing intent or one for another
        // class fails the test before anything is built.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Taps the menu icon, then the single entry it shows. */
    static TextView menuEntry(HiddenAppsActivity hidden) {
        // Tapping the three-dot icon fills dialogBack with exactly one box, and the entry's text
        // view is the first child of that box.
        withImage(hidden.getWindow().getDecorView(), R.drawable.dots_vertical).performClick();
        assertEquals(View.VISIBLE, HiddenAppsActivity.dialogBack.getVisibility());
        assertEquals(1, HiddenAppsActivity.dialogBack.getChildCount());
        return (TextView) ((ViewGroup) HiddenAppsActivity.dialogBack.getChildAt(0)).getChildAt(0);
    }

    /** Taps the keypad keys of the given digits; each key is the parent of its label. */
    static void type(View root, String digits) {
        // Each digit is found by its label text anywhere under root, so root should hold one view
        // per digit label.
        for (char c : digits.toCharArray()) {
            ((View) byText(root, String.valueOf(c)).getParent()).performClick();
        }
        // The main looper is idled once after all digits, so any work the keypad posted has run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void hideNotes() {
        // Writes the Notes row straight into the hidden-apps table, without going through the UI.
        LauncherDao dao = new LauncherDao(app);
        dao.open();
        dao.insertHiddenApp(NOTES);
        dao.close();
    }

    void setPassword(String pin) {
        // Stores the PIN, the question, the answer and the done flag together, as a finished setup
        // leaves them. apply updates the in-memory preferences at once, so later reads see the
        // values.
        prefs.edit().putString("SAVED_PASSWORD", pin).putString("SAVED_SECURITY_QUE", "Your first pet?")
                .putString("SAVED_SECURITY_ANS", "Rex").putBoolean("IS_CONFIGURATION_DONE", true).apply();
    }

    void waitForDrawer(boolean notesListed) throws InterruptedException {
        // Waits at most 200 rounds of 50 ms, about ten seconds of real time, because the app list
        // may load off the main thread. Each idle then runs whatever the load posted back to the
        // main thread.
        for (int i = 0; i < 200 && drawerHasNotes() != notesListed; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check fails the test if the drawer never reached the wanted state.
        assertEquals(notesListed, drawerHasNotes());
    }

    static boolean drawerHasNotes() {
        // A drawer list that has not loaded yet counts as not listing Notes.
        if (Launcher.appInfos != null) {
            for (AppEntry entry : Launcher.appInfos) {
                if ("com.example.notes".equals(entry.getPackageName())) return true;
            }
        }
        return false;
    }

    /** Draws one frame of the window, as the system does after an animation step. */
    static void drawFrame(Activity activity) {
        // Drawing the decor view once advances animations that move forward on each drawn frame.
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static View page(ConfigureActivity configure, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type in the configure activity's fragment
        // manager, or null if no such fragment is attached.
        for (Fragment fragment : configure.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    @Test
    public void listShowsHiddenAppsAndLaunchesThem() {
        // With nothing hidden, the empty-list text shows.
        HiddenAppsActivity empty = openHiddenApps().get();
        assertEquals(View.VISIBLE, HiddenAppsActivity.noAppsText.getVisibility());
        empty.finish();

        hideNotes();
        LauncherDao dao = new LauncherDao(app);
        dao.open();
        // Adds a second hidden entry, for a package that was never installed.
        dao.insertHiddenApp("com.example.removed.Main##com.example.removed");
        dao.close();
        HiddenAppsActivity hidden = openHiddenApps().get();
        ListView list = HiddenAppsActivity.appList;
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 0 is Notes. The adapter is asked for the view directly, so the test doesn't depend
        // on the list's own layout.
        View row = list.getAdapter().getView(0, null, list);
        TextView name = row.findViewById(R.id.appfolder_name_tv);
        assertEquals("Notes", name.getText().toString());
        // The icon frame's border is listPadding / 4 wide.
        GradientDrawable frame = (GradientDrawable) row.findViewById(R.id.allappsFolderframe).getBackground();
        assertTrue(shadowOf(frame).getStrokeWidth() > 0);

        // Both the name and the icon frame start the hidden app; the first tap is checked against
        // the full component, the second by package only.
        name.performClick();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"),
                shadowOf(hidden).getNextStartedActivity().getComponent());
        row.findViewById(R.id.allappsFolderframe).performClick();
        assertEquals("com.example.notes", shadowOf(hidden).getNextStartedActivity().getComponent().getPackageName());

        // An app uninstalled since it was hidden takes over the recycled row under its package name.
        assertEquals(row, list.getAdapter().getView(1, row, list));
        assertEquals("com.example.removed", name.getText().toString());
        // The lock button on the recycled row also carries tag 1.
        assertEquals(1, row.findViewById(R.id.lock_unlock_img).getTag());
    }

    @Test
    public void unhideDropsAppFromTableAndDrawerListsItAgain() throws InterruptedException {
        hideNotes();
        // Reloading the drawer once while Notes is hidden shows that the drawer leaves hidden apps
        // out before the unhide.
        new Launcher.LoadAppListTask(launcher.get()).execute();
        waitForDrawer(false);
        HiddenAppsActivity hidden = openHiddenApps().get();
        // The launcher is paused and stopped, as when another screen covers it, so the later
        // restart and resume can be checked for a drawer reload.
        launcher.pause().stop();

        View row = HiddenAppsActivity.appList.getAdapter().getView(0, null, HiddenAppsActivity.appList);
        // Tapping the lock button on the only row unhides Notes: a toast names the app, the list
        // turns empty and the table loses its row.
        row.findViewById(R.id.lock_unlock_img).performClick();
        assertEquals("Notes " + app.getString(R.string.appVisible), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, HiddenAppsActivity.noAppsText.getVisibility());
        LauncherDao dao = new LauncherDao(app);
        dao.open();
        assertTrue(dao.getHiddenApps().isEmpty());
        dao.close();

        hidden.finish();
        // Only a restart and resume of the launcher happen here; waitForDrawer then shows that the
        // drawer lists Notes again.
        launcher.restart().resume();
        waitForDrawer(true);
    }

    @Test
    public void setPasswordTakesPinTwiceQuestionAndAnswer() {
        HiddenAppsActivity hidden = openHiddenApps().get();
        // With no password set, the menu's single entry is Set password.
        TextView entry = menuEntry(hidden);
        assertEquals(app.getString(R.string.setPass), entry.getText().toString());
        entry.performClick();
        ConfigureActivity configure = next(hidden, ConfigureActivity.class);

        View pinPage = page(configure, SetPasswordFragment.class);
        type(pinPage, "1234");
        // A second PIN that differs from the first shows a mismatch toast and keeps the pager on
        // page 0. The third entry, 1234, matches the first and is accepted, so after a mismatch
        // only the confirmation has to be typed again.
        type(pinPage, "1111");
        assertEquals(app.getString(R.string.passDoesNotMatch), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ConfigureActivity.pager.getCurrentItem());
        type(pinPage, "1234");
        assertEquals("1234", prefs.getString("SAVED_PASSWORD", null));
        // A saved PIN moves the pager to page 1, the question page.
        assertEquals(1, ConfigureActivity.pager.getCurrentItem());

        View questionPage = page(configure, SecurityQuestionFragment.class);
        // Pressing Done with no question selected only shows a toast.
        questionPage.findViewById(R.id.doneBtn).performClick();
        assertEquals(app.getString(R.string.pleaseSelectQue), ShadowToast.getTextOfLatestToast());
        TextView radio = questionPage.findViewById(R.id.radio3);
        radio.performClick();
        questionPage.findViewById(R.id.doneBtn).performClick();
        // One second of looper time plus one drawn frame lets the pager finish moving to the
        // answer page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawFrame(configure);
        assertEquals(radio.getText().toString(), prefs.getString("SAVED_SECURITY_QUE", null));
        assertEquals(2, ConfigureActivity.pager.getCurrentItem());
        // The answer page shows the chosen question through a static view filled in from the
        // question page.
        assertEquals(radio.getText().toString(), SecurityAnswerFragment.selectedQuestionView.getText().toString());

        View answerPage = page(configure, SecurityAnswerFragment.class);
        ((EditText) answerPage.findViewById(R.id.editTextAnswer)).setText("Rex");
        // Done saves the answer, marks the configuration as done and finishes ConfigureActivity.
        answerPage.findViewById(R.id.doneBtn).performClick();
        assertEquals("Rex", prefs.getString("SAVED_SECURITY_ANS", null));
        assertTrue(prefs.getBoolean("IS_CONFIGURATION_DONE", false));
        assertTrue(configure.isFinishing());
    }

    @Test
    public void lockScreenGuardsTheListAndBackLeavesBoth() {
        setPassword("2468");
        HiddenAppsActivity hidden = openHiddenApps().get();
        // With a PIN set, opening Hidden Apps starts the lock screen.
        LockScreenActivity lock = next(hidden, LockScreenActivity.class);
        type(lock.getWindow().getDecorView(), "1357");
        // A wrong PIN shows a toast and leaves the lock screen open.
        assertEquals(app.getString(R.string.wrongPass), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        type(lock.getWindow().getDecorView(), "2468");
        // The right PIN finishes only the lock screen, leaving the list underneath it open.
        assertTrue(lock.isFinishing());
        assertFalse(hidden.isFinishing());

        hidden = openHiddenApps().get();
        lock = next(hidden, LockScreenActivity.class);
        // Back on the lock screen finishes both it and the hidden-apps activity under it.
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        assertTrue(hidden.isFinishing());
    }

    @Test
    public void forgotPasswordAnswersQuestionAndStoresNewPin() {
        setPassword("2468");
        LockScreenActivity lock = next(openHiddenApps().get(), LockScreenActivity.class);
        // Forgot password starts ResetPassword, which shows the saved question.
        byText(lock.getWindow().getDecorView(), app.getString(R.string.forgotPass)).performClick();
        ResetPassword reset = next(lock, ResetPassword.class);
        assertEquals("Your first pet?", ((TextView) reset.findViewById(R.id.textView4)).getText().toString());

        EditText answer = reset.findViewById(R.id.editText);
        answer.setText("Max");
        reset.findViewById(R.id.doneBtn).performClick();
        // A wrong answer shows a toast and reveals the hint; tapping the hint adds the first
        // letter of the stored answer to it.
        assertEquals(app.getString(R.string.answerDoesnotMAtch), ShadowToast.getTextOfLatestToast());
        TextView hint = reset.findViewById(R.id.hintTv);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(app.getString(R.string.answerHint) + " R", hint.getText().toString());

        // rEX is accepted against the stored Rex, so the answer check ignores case.
        answer.setText("rEX");
        reset.findViewById(R.id.doneBtn).performClick();
        ResetPasswordLockScreen newPin = next(reset, ResetPasswordLockScreen.class);
        type(newPin.getWindow().getDecorView(), "5678");
        // The new PIN is typed twice on the same screen; once the two entries match, the PIN is
        // stored and both reset screens finish.
        type(newPin.getWindow().getDecorView(), "5678");
        assertEquals("5678", prefs.getString("SAVED_PASSWORD", null));
        assertTrue(newPin.isFinishing());
        assertTrue(reset.isFinishing());

        // The lock screen opened before the reset accepts the new PIN, so it does not keep the PIN
        // it saw when it was created.
        type(lock.getWindow().getDecorView(), "5678");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void removePasswordOpensHiddenAppsWithoutLock() {
        setPassword("2468");
        HiddenAppsActivity hidden = openHiddenApps().get();
        // The lock screen is started but left open; the test goes on using the list beneath it.
        next(hidden, LockScreenActivity.class);
        TextView entry = menuEntry(hidden);
        assertEquals(app.getString(R.string.removePass), entry.getText().toString());
        entry.performClick();
        assertEquals(app.getString(R.string.passRemoved), ShadowToast.getTextOfLatestToast());
        // Reading with a default of true fails unless the flag was actually written as false.
        assertFalse(prefs.getBoolean("IS_CONFIGURATION_DONE", true));
        assertEquals(View.GONE, HiddenAppsActivity.dialogBack.getVisibility());
        // The menu is rebuilt on each tap, so it now offers Set password in a single box.
        assertEquals(app.getString(R.string.setPass), menuEntry(hidden).getText().toString());

        HiddenAppsActivity again = openHiddenApps().get();
        // Once the password is gone, opening Hidden Apps starts no lock screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
