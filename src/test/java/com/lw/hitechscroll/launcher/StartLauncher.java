/*
 * Runs the home screen once as a host would and saves a picture of it. A local weather server is
 * started first and its address is handed to the launcher. Storage and calendar read permissions
 * are granted, and only then is the activity taken through its lifecycle, so creation already sees
 * both. The drawn window is written as a PNG under target.
 */
package com.lw.hitechscroll.launcher;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import weatherserver.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README: does the host's part and no more. It starts the weather
 * stand-in, grants what a user would grant, starts Launcher through its lifecycle and renders
 * its window to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from the server's
        // address on the next line.
        HttpServer server = WeatherServer.start(0);
        LauncherConstants.weatherServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR);

        // setup() runs create, start and resume, and idling the main looper then runs whatever
        // those steps posted, so the window is complete before it is drawn.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View window = launcher.getWindow().getDecorView();
        // The bitmap takes the decor view's measured size, which follows from the 411 by 891 dp
        // portrait qualifiers at xxhdpi.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File picture = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + picture.getAbsolutePath());
        server.stop(0);
    }
}
