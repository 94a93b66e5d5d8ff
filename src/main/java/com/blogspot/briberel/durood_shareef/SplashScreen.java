package com.blogspot.briberel.durood_shareef;

import a.b.k.j;
import a.b.k.m;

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

import b.c.b.b.a.d;
import b.c.b.b.a.i;

/**
 * Launch screen. It posts a welcome notification and animates the layout. It then moves to
 * MainActivity through one of the interstitial callbacks.
 */
public class SplashScreen extends j {
    public i interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        //Build the welcome notification

        a.i.e.i nb = new a.i.e.i(this, null);

        nb.O.icon = R.mipmap.ic_launcher_foreground;
        nb.b("Assalam O Alaikum Dear Friends,");
        nb.a("Thank You For Using This App, Please Give The Good Rating 4+ And Good Comment And Share it ......");
        //Action of a notification


        Intent noti = new Intent(this, SplashScreen.class);

        // Tapping the notification reopens this splash screen. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses a single PendingIntent, updating its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, noti, PendingIntent.FLAG_UPDATE_CURRENT); // PendingIntent that performs inputed Activity

        nb.f = pendingIntent;
        //Make a notification appear
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each launch replaces the earlier welcome notification instead of
        // stacking a new one.
        manager.notify(0, nb.a());

        LinearLayout layout = findViewById(R.id.linearlayout);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.myanimation);
        layout.startAnimation(animation);

        //Splash Screen using Interstitial Ads Start...
        m.j.b(this, getString(R.string.ca_app_pub));
        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.interstitial_ads));
        d adRequest = new d.a_2().a();
        interstitialAd.a(adRequest);
        interstitialAd.a(new b.c.b.b.a.b_2() {
            @Override
            public void d() {
                // Every path in this listener starts MainActivity with a null "strName" extra and
                // then finishes, so the splash does not stay on the back stack.
                if (interstitialAd.a()) {
                    interstitialAd.b();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    intent.putExtra("strName", (String) null);

                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void a(int errorCode) {
                // Waits getSplashDelay() before moving on, so the splash still shows for a fixed
                // time when the error callback fires.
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
            public void a() {
                final Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                intent.putExtra("strName", (String) null);

                startActivity(intent);
                finish();
            }
        });


        //Splash Screen using Interstitial Ads End...
    }

    /**
     * Delay in milliseconds: 2000 means 2 seconds.
     */
    public static int getSplashDelay() {
        return 2000; // 2 Seconds
    }

}
