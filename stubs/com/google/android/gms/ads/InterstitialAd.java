package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial. No ad can be had here, so every load is answered
 * as the service answers when it has none to give: onAdFailedToLoad(ERROR_CODE_NO_FILL), posted to
 * the main looper so that a listener set after loadAd still hears it.
 */
public class InterstitialAd {
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is ignored here, whereas the SDK keeps it and its loadAd throws
     * IllegalStateException when no id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** False: no ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, since no ad is loaded. */
    public void show() {
    }
}
