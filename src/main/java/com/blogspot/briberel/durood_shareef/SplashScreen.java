/*
 * Shows an animated splash layout, posts a welcome notification and then uses an AdMob
 * interstitial to decide when to move on to MainActivity. The move happens from the ad listener in
 * one of three ways: after the loaded ad is closed, at once if onAdLoaded finds nothing loaded, or
 * after getSplashDelay when loading fails. Each path starts MainActivity and finishes this
 * activity, so Back does not return to the splash.
 */
package com.blogspot.briberel.durood_shareef;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashScreen extends AppCompatActivity {
    /**
     * Kept as a field so the listener callbacks can check and show the same ad.
     */
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        //Build the welcome notification

        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, null);

        nb.setSmallIcon(R.mipmap.ic_launcher_foreground);
        nb.setContentTitle("Assalam O Alaikum Dear Friends,");
        nb.setContentText("Thank You For Using This App, Please Give The Good Rating 4+ And Good Comment And Share it ......");
        //Action of a notification


        Intent noti = new Intent(this, SplashScreen.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on every launch,
        // updating its extras; tapping the notification reopens this splash.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, noti, PendingIntent.FLAG_UPDATE_CURRENT); // PendingIntent that performs inputed Activity

        nb.setContentIntent(pendingIntent);
        //Make a notification appear
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each launch replace the earlier notification instead of adding
        // another.
        manager.notify(0, nb.build());

        LinearLayout layout = findViewById(R.id.linearlayout);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.myanimation);
        layout.startAnimation(animation);

        //Splash Screen using Interstitial Ads Start...
        MobileAds.initialize(this, getString(R.string.ca_app_pub));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    // When the ad is shown, the move on waits for onAdClosed.
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    intent.putExtra("strName", (String) null);

                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The Handler is built on the main thread, so the delayed runnable also runs
                // there, 2000 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        intent.putExtra("strName", (String) null);
                        startActivity(intent);
                        finish();
                    }
                }, getSplashDelay());
            }

            @Override
            public void onAdClosed() {
                final Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                intent.putExtra("strName", (String) null);

                startActivity(intent);
                finish();
            }
        });


        //Splash Screen using Interstitial Ads End...
    }

    /**
     * Delay in milliseconds before leaving the splash after a failed ad load; 2000 is two seconds.
     */
    public static int getSplashDelay() {
        return 2000; // 2 Seconds
    }

}
