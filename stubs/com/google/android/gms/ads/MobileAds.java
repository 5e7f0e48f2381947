/*
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves. It only lets the
 * launcher's ad code run: it serves no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
