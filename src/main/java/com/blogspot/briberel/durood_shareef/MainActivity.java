package com.blogspot.briberel.durood_shareef;

import a.b.k.j;
import a.b.k.m;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.main.ui.support.AdsPreference;
import app.main.ui.support.ExitAdListener;
import app.main.ui.support.MainPagerAdapter;
import b.c.b.b.a.i;
import b.c.c.m.g;
import b.c.c.m.r;
import b.c.c.m.v.l;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Main screen. It holds a content pager, a navigation drawer with menu items and ad slots, and a
 * share-or-quit dialog shown on back.
 */
public class MainActivity extends j implements NavigationView.OnNavigationItemSelectedListener {

    public i interstitialAd;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public com.facebook.ads.AdView topBannerAd;
    public com.facebook.ads.AdView bottomBannerAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar and the other views below only exist after setContentView has inflated the
        // layout.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        ViewPager vp = (ViewPager) findViewById(R.id.viewPage);
        MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this);
        vp.setAdapter(adapter);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        a.b.k.c_2 toggle = new a.b.k.c_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the drawer toggle and sync its indicator with the drawer state.
        if (drawer.v == null) {
            // The list is created here only if it is still null, before the toggle is added to it.
            drawer.v = new ArrayList<>();
        }
        drawer.v.add(toggle);
        // The start-gravity check picks 1.0 or 0.0, so the indicator starts in the matching
        // position.
        toggle.a(toggle.b.d(Gravity.START) ? 1.0F : 0.0F);
        if (toggle.e) {
            a.b.m.a.d arrow = toggle.c;
            int description = toggle.b.d(Gravity.START) ? toggle.g : toggle.f;
            // The flag is set right after logging, so this warning appears at most once per
            // toggle.
            if (!toggle.i && !toggle.a.a()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(arrow, description);
        }
        // Every later lookup of nav_view in this method returns this same view. Setting the
        // listener again keeps this activity as the listener.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

//        ...Interstitial ads Start...

        m.j.b(this, getString(R.string.ca_app_pub));
        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.interstitial_ads));
        b.c.b.b.a.d adRequest = new b.c.b.b.a.d.a_2().a();
        interstitialAd.a(adRequest);
        // The quit handler later passes an ExitAdListener through this same call.
        interstitialAd.a(new b.c.b.b.a.b_2() {
            @Override
            public void a() {
                // Load the next interstitial.
                b.c.b.b.a.d adRequest = new b.c.b.b.a.d.a_2().a();
                interstitialAd.a(adRequest);
            }
        });

//        ...Interstitial ads End...
//        ...Band ads Start...


        NavigationView navigationAdd = (NavigationView) findViewById(R.id.nav_view);
        navigationAdd.setNavigationItemSelectedListener(this);
        m.j.b(this, getString(R.string.ca_app_pub));
        // The first child found here must contain adView1. The same child is searched again below
        // for the two banner containers.
        View view0 = navigationAdd.i.d_3.getChildAt(0);
        com.google.android.gms.ads.AdView adView = view0.findViewById(R.id.adView1);
        b.c.b.b.a.d adRequest1 = new b.c.b.b.a.d.a_2().a();
        adView.a(adRequest1);


        // The preference is read once per onCreate. When it is off, the banner is emptied and
        // removed from the layout.
        if (!AdsPreference.getInstance(MainActivity.this).isAdsEnabled()) {
            adView.removeAllViews();
            adView.setVisibility(View.GONE);
        }

//        ...Band ads End...
//        ...Facebook band ads in the Navigation Drawer Start...

        destroyAds();
        NavigationView navigationView2 = (NavigationView) findViewById(R.id.nav_view);
        navigationView2.setNavigationItemSelectedListener(this);
        View view1 = navigationView2.i.d_3.getChildAt(0);
        LinearLayout adContainer1 = view1.findViewById(R.id.nav_fb_bannner_ads1);
        LinearLayout adContainer2 = view1.findViewById(R.id.nav_fb_bannner_ads2);
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Both banners use height 50, each with its own placement string. They are kept in fields
        // so destroyAds can release them.
        topBannerAd = new com.facebook.ads.AdView(MainActivity.this, getString(R.string.fb_banner_ads_1), AdSize.BANNER_HEIGHT_50);
        bottomBannerAd = new com.facebook.ads.AdView(MainActivity.this, getString(R.string.fb_banner_ads_2), AdSize.BANNER_HEIGHT_50);

        adContainer1.addView(topBannerAd);
        adContainer2.addView(bottomBannerAd);
        topBannerAd.loadAd();
        bottomBannerAd.loadAd();

//        ...Facebook Band ads End...
//        ...Facebook Interstitial ads Start...
        AudienceNetworkAds.initialize(this);

        // Kept in a field so destroyAds can release it.
        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_Intert_ads_1));

        AdSettings.addTestDevice("TEST_DEVICE_HASH");

        facebookInterstitial.loadAd();

//        ...Facebook Interstitial ads End...
    }

    /**
     * Static entry point called from the quit handler's anonymous listener.
     */
    public static void destroyAdsFor(MainActivity mainActivity) {
        mainActivity.destroyAds();
    }

    /**
     * Destroy the ads.
     */
    public final void destroyAds() {
        // Each field is null-checked because destroyAds also runs inside onCreate, before any of
        // these ads exist.
        if (topBannerAd != null) {
            topBannerAd.destroy();
        }
        if (bottomBannerAd != null) {
            bottomBannerAd.destroy();
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();

        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open start drawer first. The dialog appears only when the drawer is
        // already closed.
        if (drawer.d(Gravity.START)) {
            drawer.a(Gravity.START);
        } else {
            // Quit dialog: title, message, a "no" button and the share and quit actions.
            a.b.k.i.a_2 builder = new a.b.k.i.a_2(this);
            builder.a_5.f = "Share Or Quit !!!!";
            builder.a_5.h = "Meri Auqaat Is Qabil Tu Nahe Ke Me Jannat Mangon Ya Rab Bus Itni Si Arz He Ke Mujhey Jahannum Se Bacha Lena.";
            builder.a_5.k = builder.a_5.a.getText(android.R.string.no);
            builder.a_5.l = null;
            builder.a_5.m = "Share";

            builder.a_5.n = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // The shared text ends with the store link plus this app's package name, so
                    // the link follows the installed package.
                    String appLink = "https://play.google.com/store/apps/details?id=";
                    String pakageName = getApplicationContext().getPackageName();
                    String appName = getString(R.string.app_name);
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");

                    String content = "Islamic App :- " + appName + "\n\n" +
                            "Meri Auqaat Is Qabil Tu Nahe Ke Me Jannat Mangon Ya Rab Bus Itni Si Arz He Ke Mujhey Jahannum Se Bacha Lena." + "\n\n" + appLink + pakageName;
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                    i.putExtra(android.content.Intent.EXTRA_TEXT, content);
                    startActivity(Intent.createChooser(i, "Share Using"));
                }
            };
            builder.a_5.i = "Quit";
            builder.a_5.j = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    // finish() only schedules the close. The code after it still runs, so the exit
                    // interstitial is attempted after the ads are destroyed.
                    MainActivity.destroyAdsFor(MainActivity.this);
                    finish();

                    MainActivity mainActivity = MainActivity.this;
                    mainActivity.interstitialAd.a(new ExitAdListener(mainActivity));
                    // If nothing has loaded yet, the app exits without showing an ad.
                    if (mainActivity.interstitialAd.a()) {
                        mainActivity.interstitialAd.b();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            };

            a.b.k.i dialog = builder.a();
            dialog.show();
        }


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Tasbih, rating, more apps, website and privacy return early and leave the drawer open.
        // Share and the Quran pages fall through and close it.
        if (id == R.id.action_Tasbih_menu) {
            Intent intent = new Intent(this, TasbihActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_rating) {
            Toast.makeText(this, "Rating", Toast.LENGTH_SHORT).show();
            final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
            try {
                // The market scheme needs a store app installed. Without one, the store web page
                // is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return true;
        } else if (id == R.id.nav_more_app_play_store) {
            Toast.makeText(this, "More App", Toast.LENGTH_SHORT).show();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
            return true;
        } else if (id == R.id.nav_share) {
            String appLink = "https://play.google.com/store/apps/details?id=";
            String pakageName = getApplicationContext().getPackageName();
            String appName = getString(R.string.app_name);
            Toast.makeText(this, "Share", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            String content = "Islamic App :- " + appName + "\n\n" + appLink + pakageName;
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
            i.putExtra(android.content.Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(i, "Share Using"));
        }
        else if (id == R.id.nav_my_website) {
            // WebViewActivity receives its target under the "Website_link" extra.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("Website_link", "exampledev");
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_al_quran_ul_karim) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("Website_link", "https://www.dawateislami.net/quran");
            startActivity(intent);
        } else if (id == R.id.nav_quran) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("Website_link", "https://quran.com/");
            startActivity(intent);
        } else if (id == R.id.nav_al_quran_english) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("Website_link", "https://al-quran.info");
            startActivity(intent);
        }
        else if (id == R.id.nav_al_quran_audio) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("Website_link", "https://quranonline.net/");
            startActivity(intent);
        }
        else if (id == R.id.nav_Privacy_Policy) {
            // Opened in an external viewer rather than WebViewActivity.
            Uri webpage = Uri.parse("https://exampledev.example/p/privacy-policy-of-exampledev-this.html");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
            return true;
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.a(Gravity.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The link is fetched from the database on each tap. The browser opens only when the read
        // succeeds.
        if (id == R.id.action_amazon) {

            g database = g.b();
            database.a();
            b.c.c.m.d myRef = new b.c.c.m.d(database.c, l.f).a("Website");
            // Attach a listener that opens the link stored at Website/amazon_affiliate
            myRef.a("amazon_affiliate").a(new r() {
                @Override
                public void a(b.c.c.m.a_2 snapshot) {
                    String post = b.c.c.m.v.z0.m.a_2.a(snapshot.a.c.getValue(), String.class);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(post));
                    startActivity(browserIntent);

                }

                @Override
                public void a(b.c.c.m.b_2 error) {
                    // A failed read only shows a toast and opens nothing.
                    Toast.makeText(MainActivity.this, "Failed to read value" + error.a(), Toast.LENGTH_SHORT).show();
                }

            });
            return true;
        }
        // Items not handled here get the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        // Releasing the ads happens before super.onDestroy. destroyAds tolerates fields that were
        // never set.
        destroyAds();
        super.onDestroy();
    }

}
