/*
 * Marks the SoundSettings sample as playable by setting SoundSettings.soundLoaded on each
 * load-complete callback, without reading sampleId or status.
 */
package com.lw.hitechscroll.launcher.settings;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // ready to play sound sample
        SoundSettings.soundLoaded = true;
    }
}
