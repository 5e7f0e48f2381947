/*
 * Starts loading songs when tapped, first checking that storage read permission is held where the
 * platform grants it at run time.
 */
package com.lw.hitechscroll.launcher.music;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lw.hitechscroll.launcher.Launcher;

class LoadSongsClickListener implements View.OnClickListener {
    final Context context ;
    LoadSongsClickListener( Context context ){
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        // An SDK_INT above 22 means API 23 or later, where READ_EXTERNAL_STORAGE must be granted
        // at run time; earlier versions grant it at install.
        if( Build.VERSION.SDK_INT > 22 )// RUNTIME PERMISSION
        {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                Launcher.overlayLayout.setVisibility(View.VISIBLE);
                new Launcher.LoadSongsTask().execute();
            }
            else {
                // No loading starts in this branch. The request code 23 is returned to the
                // activity's permission result callback.
                ActivityCompat.requestPermissions(Launcher.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
            }
        }
        else// PRE-MARSHMALLOW
        {
            Launcher.overlayLayout.setVisibility(View.VISIBLE);
            new Launcher.LoadSongsTask().execute();
        }
    }
}
