/*
 * Calls recreate on the held Launcher when run, rebuilding the activity from a posted or queued
 * task.
 */
package com.lw.hitechscroll.launcher;

class RecreateRunnable implements Runnable {

    public void run() {
        launcher.recreate();
    }

    final Launcher launcher;

    RecreateRunnable(final Launcher launcher) {
        this.launcher = launcher;
    }
}
