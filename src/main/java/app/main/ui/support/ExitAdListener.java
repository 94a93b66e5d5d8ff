/*
 * Finishes the given MainActivity once the ad that reports to this listener closes, so leaving the
 * screen waits until the interstitial is dismissed.
 */
package app.main.ui.support;

import com.blogspot.briberel.durood_shareef.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Listens to the exit interstitial: when it closes, the main screen finishes.
 */
public class ExitAdListener extends AdListener {
    public final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
