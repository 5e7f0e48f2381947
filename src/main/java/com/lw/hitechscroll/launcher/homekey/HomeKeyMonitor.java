/*
 * Listens for the system broadcast sent when system dialogs close, and turns its reason extra into
 * home-key or recent-apps callbacks. Call setListener before register, because setListener is what
 * creates the receiver. Until then, register and unregister do nothing. The receiver reads the
 * listener field on each broadcast, so the listener in place at delivery time is the one notified.
 */
package com.lw.hitechscroll.launcher.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeKeyMonitor {
    private Context context;
    private IntentFilter closeDialogFilter;
    private CloseDialogReceiver receiver;
    private HomeKeyListener listener;
    public HomeKeyMonitor(Context context) {
        this.context = context;
        closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
    public void unregister() {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }
    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        receiver = new CloseDialogReceiver();
    }
    public void register() {
        if (receiver != null) context.registerReceiver(receiver, closeDialogFilter);
    }
    class CloseDialogReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String globalActionsValue = "globalactions";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // Broadcasts that carry no reason extra are ignored without logging.
                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    // Any reason other than the home key or recent apps, such as global actions,
                    // is only logged and reaches no callback.
                    if (listener != null) {
                        if (reason.equals(homeKeyValue)) {
                            listener.onHomePressed();
                        } else if (reason.equals(recentAppsValue)) {
                            listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }
    }
}
