/*
 * Listens for package broadcasts. When a package is fully removed or newly added, it reloads the
 * app list by starting Launcher.LoadAppListTask on Launcher.appContext. Both branches run the same
 * steps. Nothing happens when appContext is null or when the broadcast carries any other action.
 */
package com.lw.hitechscroll.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences prefs = context.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);

        if(Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction())){
             if(Launcher.appContext!=null){// app has removed
                     // The flag is written as true, read back at once, and then cleared. Because
                     // apply() updates the in-memory preferences immediately, the read sees true,
                     // so the reload runs on every matching broadcast while appContext is set.
                     prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();

                if(prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)){

                    prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
                    //load all app asynchronously
                    new Launcher.LoadAppListTask(Launcher.appContext).execute();
                }

            }
        } else if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if(Launcher.appContext!=null){// app is freshly installed
                prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();

                if(prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)){

                    prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
                    //load all app asynchronously
                    new Launcher.LoadAppListTask(Launcher.appContext).execute();
                }

            }

        }
    }
}
