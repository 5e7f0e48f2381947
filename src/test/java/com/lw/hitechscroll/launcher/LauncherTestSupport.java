package com.lw.hitechscroll.launcher;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Shared set-up for the home screen tests: clears the launcher's static state left by an earlier
 * test, runs AsyncTasks inline, installs apps into Robolectric's package manager and finds views
 * by their text, type, image or click listener; the screens' tests in other packages share the
 * finders.
 */
public abstract class LauncherTestSupport {

    protected ActivityController<Launcher> controller;
    protected Launcher launcher;

    @Before
    public void resetStaticState() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Launcher.player = null;
        Launcher.adInterstitial = null;
        Launcher.audioApps = null;
        LauncherConstants.receiverRegistered = false;
        LauncherConstants.currentView = null;
        LauncherConstants.topPanel = null;
        LauncherConstants.bottomPanel = null;
        LauncherConstants.overlayPanel = null;
        Launcher.overlayLayout = null;
    }

    /** Starts the launcher through its lifecycle and runs what it posted. */
    protected Launcher startLauncher() {
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        idle();
        return launcher;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs a package whose activity shows in the launcher's app list. */
    protected static ComponentName installApp(String packageName, String activityName, String label) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        try {
            // A device keeps each app's APK on disk; AppEntry checks that file exists.
            applicationInfo.sourceDir = File.createTempFile(packageName, ".apk").getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        packageManager().installPackage(packageInfo);
        ComponentName component = new ComponentName(packageName, activityName);
        ActivityInfo activityInfo = packageManager().addActivityIfNotPresent(component);
        activityInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager().addIntentFilterForActivity(component, filter);
        return component;
    }

    protected static List<TextView> textViews(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && (text == null || text.contentEquals(((TextView) view).getText()))) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The view a user taps to act on the given text: the text itself or its button parent. */
    protected static View tappable(View root, String text) {
        for (TextView textView : textViews(root, text)) {
            if (textView.hasOnClickListeners() || textView.isLongClickable()) return textView;
            View parent = (View) textView.getParent();
            if (parent.hasOnClickListeners() && parent != root) return parent;
        }
        throw new AssertionError("nothing to tap for " + text);
    }

    /** The first view under root, depth first, that passes the test. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    public static TextView byText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view under root whose click listener has the given class name. */
    public static View byListener(View root, String listener) {
        return find(root, v -> shadowOf(v).getOnClickListener() != null
                && shadowOf(v).getOnClickListener().getClass().getSimpleName().equals(listener));
    }

    /** The image view showing this drawable. */
    public static ImageView withImage(View root, int drawable) {
        return (ImageView) find(root, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
    }

    /** Lets the drawer's slide animation finish; it advances on each drawn frame. */
    protected void settle() {
        View decor = launcher.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    protected static Intent nextStarted() {
        Intent intent = shadowOf(Launcher.activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
