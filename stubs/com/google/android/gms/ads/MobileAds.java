package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point, which no registry here serves. Starting the
 * SDK needs no work, since the stand-in serves no ads.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
