/*
 * Hosts the main screen: a toolbar, a ViewPager filled by MainPagerAdapter, and a navigation
 * drawer whose header carries banner ads, while an AdMob and an Audience Network interstitial load
 * in the background. onCreate wires all of this once. onNavigationItemSelected and
 * onOptionsItemSelected turn drawer and menu taps into activity launches, store links, share
 * sheets or a Firebase lookup. onBackPressed closes an open drawer first and otherwise offers a
 * share-or-quit dialog. The ad fields are shared between onCreate, the quit handler and
 * destroyAds, which both onDestroy and the quit button call to release the Audience Network ads.
 */
package com.blogspot.briberel.durood_shareef;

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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.main.ui.support.AdsPreference;
import app.main.ui.support.ExitAdListener;
import app.main.ui.support.MainPagerAdapter;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * AdMob interstitial, reloaded after each close until the quit button replaces its listener
     * with ExitAdListener.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Audience Network interstitial; in this class it is created and loaded in onCreate and
     * afterwards only touched by destroyAds.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * The two banner views sit in the drawer header containers; they are kept as fields so
     * destroyAds can reach them.
     */
    public com.facebook.ads.AdView topBannerAd;
    public com.facebook.ads.AdView bottomBannerAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The pager's pages come entirely from MainPagerAdapter, which is given this activity as
        // its context.
        ViewPager vp = findViewById(R.id.viewPage);
        MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this);
        vp.setAdapter(adapter);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; the two strings are the
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the drawer toggle and sync its indicator with the drawer state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The same NavigationView is looked up again further down and given this same listener
        // each time, so a single handler ends up registered.
        navigationView.setNavigationItemSelectedListener(this);

//        ...Interstitial ads Start...

        MobileAds.initialize(this, getString(R.string.ca_app_pub));
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                AdRequest adRequest = new AdRequest.Builder().build();
                // A shown interstitial cannot be shown again, so a fresh request after each close
                // keeps an ad ready for the quit path.
                interstitialAd.loadAd(adRequest);
            }
        });

//        ...Interstitial ads End...
//        ...Band ads Start...


        NavigationView navigationAdd = findViewById(R.id.nav_view);
        navigationAdd.setNavigationItemSelectedListener(this);
        MobileAds.initialize(this, getString(R.string.ca_app_pub));
        View view0 = navigationAdd.getHeaderView(0);
        // The AdMob banner lives in the first drawer header view (index 0), as do the Audience
        // Network containers below.
        com.google.android.gms.ads.AdView adView = view0.findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);


        // The load has already been requested at this point; when ads are disabled in the
        // preference, the banner is emptied and hidden so nothing appears in the header.
        if (!AdsPreference.getInstance(MainActivity.this).isAdsEnabled()) {
            adView.removeAllViews();
            adView.setVisibility(View.GONE);
        }

//        ...Band ads End...
//        ...Facebook band ads in the Navigation Drawer Start...

        destroyAds();
        NavigationView navigationView2 = findViewById(R.id.nav_view);
        navigationView2.setNavigationItemSelectedListener(this);
        View view1 = navigationView2.getHeaderView(0);
        LinearLayout adContainer1 = view1.findViewById(R.id.nav_fb_bannner_ads1);
        LinearLayout adContainer2 = view1.findViewById(R.id.nav_fb_bannner_ads2);
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Both banners use the 50-high size and take separate placement ids from string resources.
        topBannerAd = new com.facebook.ads.AdView(MainActivity.this, getString(R.string.fb_banner_ads_1), AdSize.BANNER_HEIGHT_50);
        bottomBannerAd = new com.facebook.ads.AdView(MainActivity.this, getString(R.string.fb_banner_ads_2), AdSize.BANNER_HEIGHT_50);

        // Each banner is attached to its header container before loadAd, so the ad has a place to
        // render when it arrives.
        adContainer1.addView(topBannerAd);
        adContainer2.addView(bottomBannerAd);
        topBannerAd.loadAd();
        bottomBannerAd.loadAd();

//        ...Facebook Band ads End...
//        ...Facebook Interstitial ads Start...
        AudienceNetworkAds.initialize(this);

        // The unqualified InterstitialAd here is the Audience Network class from the imports;
        // every AdMob interstitial in this file is written fully qualified.
        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_Intert_ads_1));

        AdSettings.addTestDevice("TEST_DEVICE_HASH");

        facebookInterstitial.loadAd();

//        ...Facebook Interstitial ads End...
    }

    /**
     * Static wrapper that calls destroyAds on the given activity; the quit listener uses it from
     * inside its anonymous class.
     */
    public static void destroyAdsFor(MainActivity mainActivity) {
        mainActivity.destroyAds();
    }

    /**
     * Destroy the ads.
     */
    public final void destroyAds() {
        // Each field is null-checked, so the method does nothing for ads that have not been
        // created yet.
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
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; the quit dialog only appears when the drawer is
        // already closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Quit dialog: title, message, a "no" button and the share and quit actions.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Share Or Quit !!!!");
            builder.setMessage("Meri Auqaat Is Qabil Tu Nahe Ke Me Jannat Mangon Ya Rab Bus Itni Si Arz He Ke Mujhey Jahannum Se Bacha Lena.");
            // A null listener on the negative button means it just dismisses the dialog.
            builder.setNegativeButton(android.R.string.no, null);

            // Share builds a plain-text send intent carrying the app name as subject and the
            // message plus the store link as body.
            builder.setNeutralButton("Share", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    String appLink = "https://play.google.com/store/apps/details?id=";
                    String pakageName = getApplicationContext().getPackageName();
                    String appName = getString(R.string.app_name);
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");

                    // The store link is the fixed prefix followed by the package name, so for a
                    // package p the text ends in details?id=p.
                    String content = "Islamic App :- " + appName + "\n\n" +
                            "Meri Auqaat Is Qabil Tu Nahe Ke Me Jannat Mangon Ya Rab Bus Itni Si Arz He Ke Mujhey Jahannum Se Bacha Lena." + "\n\n" + appLink + pakageName;
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                    i.putExtra(android.content.Intent.EXTRA_TEXT, content);
                    // Wrapping in a chooser shows the app picker on every share instead of using a
                    // remembered default.
                    startActivity(Intent.createChooser(i, "Share Using"));
                }
            });
            builder.setPositiveButton("Quit", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    // Quit first releases the Audience Network ads and calls finish(); finish()
                    // only schedules the close, so the lines below still run within this callback.
                    MainActivity.destroyAdsFor(MainActivity.this);
                    finish();

                    // ExitAdListener takes over from the reload listener set in onCreate; when no
                    // ad has loaded yet, the code only logs and shows nothing.
                    interstitialAd.setAdListener(new ExitAdListener(MainActivity.this));
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Branches that return early (Tasbih, rating, more apps, own website, privacy policy)
        // leave the drawer open; share, the four Quran pages and unknown ids fall through to the
        // close at the end.
        if (id == R.id.action_Tasbih_menu) {
            Intent intent = new Intent(this, TasbihActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_rating) {
            Toast.makeText(this, "Rating", Toast.LENGTH_SHORT).show();
            final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
            try {
                // The market scheme opens the store app; when no app handles it,
                // ActivityNotFoundException is caught and the same listing opens as a web page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return true;
        } else if (id == R.id.nav_more_app_play_store) {
            Toast.makeText(this, "More App", Toast.LENGTH_SHORT).show();
            try {
                // Here the order is reversed from the rating branch: the web page is tried first
                // and the market search is the fallback.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            } catch (android.content.ActivityNotFoundException anfe) {
                // Without an app for the web page, the store app is asked for the same developer.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Developer")));
            }
            return true;
        } else if (id == R.id.nav_share) {
            String appLink = "https://play.google.com/store/apps/details?id=";
            String pakageName = getApplicationContext().getPackageName();
            String appName = getString(R.string.app_name);
            Toast.makeText(this, "Share", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            // This share text carries only the app name and store link, without the message used
            // in the quit dialog's share.
            String content = "Islamic App :- " + appName + "\n\n" + appLink + pakageName;
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
            i.putExtra(android.content.Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(i, "Share Using"));
        }
        else if (id == R.id.nav_my_website) {
            // WebViewActivity gets the page to load in the "Website_link" extra; the four Quran
            // branches below pass their addresses the same way.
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
            // The privacy policy opens through a plain view intent in whatever app handles web
            // links, not in WebViewActivity.
            Uri webpage = Uri.parse("https://exampledev.example/p/privacy-policy-of-exampledev-this.html");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
            return true;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        // Returning true marks the tapped item as the selected one in the navigation view.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show in the action bar.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The link for this item is not built into the app; it is read once from the
        // Website/amazon_affiliate node of the Firebase Realtime Database.
        if (id == R.id.action_amazon) {

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference myRef = database.getReference().child("Website");
            // Attach a listener that opens the link stored at Website/amazon_affiliate
            myRef.child("amazon_affiliate").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The node's value is read as a String and parsed as the URI to open with a
                    // view intent.
                    String post = snapshot.getValue(String.class);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(post));
                    startActivity(browserIntent);

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // On a failed or denied read, only a toast with the database error message is
                    // shown.
                    Toast.makeText(MainActivity.this, "Failed to read value" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }

            });
            // The item counts as handled at once, even though the browser opens later when the
            // database answers.
            return true;
        }
        // Items not handled here go to the default handling in the superclass.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        // The ads are released before super.onDestroy so their views are torn down while the
        // activity is still alive.
        destroyAds();
        super.onDestroy();
    }

}
