/*
 * Requests the next interstitial ad whenever the shown one is closed.
 */
package com.lw.hitechscroll.launcher;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    @Override
    public void onAdClosed() {
        LauncherUtils.loadInterstitialAd();
    }
}
