/*
 * Sets the shared Launcher.soundLoaded flag as soon as any SoundPool sample finishes loading,
 * whatever sample id or status is reported.
 */
package com.lw.hitechscroll.launcher;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener{

    final Launcher launcher;

    SoundLoadListener(Launcher launcher)
    {
        this.launcher = launcher;
    }

    public void onLoadComplete(SoundPool soundPool, int id, int status)
    {
        Launcher.soundLoaded=true;
    }

}
