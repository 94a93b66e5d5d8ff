package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: callers override the events they need.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
