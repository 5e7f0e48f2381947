/*
 * Marks an app as hidden. The stored package string is written through a LauncherDao, then the app
 * list is reloaded with a new Launcher.LoadAppListTask, a short toast confirms the change, and the
 * top panel is hidden if it is set. The string is whatever AppActionMenu passed, including any
 * "##" segments.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.db.LauncherDao;

class HideAppClickListener implements View.OnClickListener {

    final Context context;
    final String packageName;

    HideAppClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        LauncherDao dao = new LauncherDao(context);
        dao.open();
        dao.insertHiddenApp(packageName);
        dao.close();
        // The flag is set before the task is created, so it is already true when the task runs.
        LauncherConstants.isPanelOpen = true;
        Launcher.LoadAppListTask loadAppListTask = new Launcher.LoadAppListTask(context);
        loadAppListTask.execute(new String[0]);
        Toast.makeText(context, context.getResources().getString(R.string.appHided), Toast.LENGTH_SHORT).show();
        if (LauncherConstants.topPanel !=null)
            LauncherConstants.topPanel.setVisibility(View.GONE);
    }
}
