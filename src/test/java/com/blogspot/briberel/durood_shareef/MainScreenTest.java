/*
 * Drives SplashScreen, MainActivity and WebViewActivity under Robolectric and checks what each one
 * starts. Every check pops the next started intent from the activity's shadow, so starts are read
 * in the order they happened and a popped start is not seen again. After clicks the main looper is
 * run by hand, so the work those clicks post takes effect before the asserts.
 */
package com.blogspot.briberel.durood_shareef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The share text must end with this store link, both from the drawer's share item and from the
     * neutral button of the back dialog.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.blogspot.briberel.durood_shareef";

    private static void idle() {
        // Runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(MainActivity activity) {
        // Returns null once no start is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent selectDrawerItem(MainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // The item's action runs through the menu, as a tap would, and the intent it started, or
        // null, is returned.
        navigationView.getMenu().performIdentifierAction(id, 0);
        return next(activity);
    }

    @Test
    public void splashPostsNotificationThenOpensMainAfterNoFill() {
        // By the end of setup the welcome notification must already be posted.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        NotificationManager manager = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification welcome = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.mipmap.ic_launcher_foreground, welcome.getSmallIcon().getResId());
        // The notification's tap intent reopens the splash itself.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(welcome.contentIntent).getSavedIntent().getComponent().getClassName());

        // Moving the clock by exactly the splash delay lets the delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.getSplashDelay()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pagerHoldsTheDuroodTexts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPage);
        String[] texts = activity.getResources().getStringArray(R.array.durood_texts);
        // More than one text is required, so the check covers a pager with several pages.
        assertTrue(texts.length > 1);
        assertEquals(texts.length, pager.getAdapter().getCount());
        // The pager's first child is the TextView the adapter built for position 0.
        assertEquals(texts[0], ((TextView) pager.getChildAt(0)).getText().toString());
    }

    @Test
    public void backClosesAnOpenDrawerWithoutTheDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        activity.onBackPressed();
        // The drawer slides shut over the next frames; a frame's draw settles it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // No dialog may appear: with the drawer open, back only closes the drawer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(TasbihActivity.class.getName(),
                selectDrawerItem(activity, R.id.action_Tasbih_menu).getComponent().getClassName());
        assertEquals("market://details?id=com.blogspot.briberel.durood_shareef",
                selectDrawerItem(activity, R.id.nav_rating).getDataString());
        assertTrue(selectDrawerItem(activity, R.id.nav_more_app_play_store).getDataString()
                .startsWith("https://play.google.com/store/apps/developer?id="));
        // Share is wrapped in a chooser, and the real send intent travels in its EXTRA_INTENT.
        Intent chooser = selectDrawerItem(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
        assertEquals("https://exampledev.example/p/privacy-policy-of-exampledev-this.html",
                selectDrawerItem(activity, R.id.nav_Privacy_Policy).getDataString());

        // pages and links are parallel arrays: pages[i] must open WebViewActivity with links[i] as
        // its "Website_link" extra.
        int[] pages = {R.id.nav_my_website, R.id.nav_al_quran_ul_karim, R.id.nav_quran,
                R.id.nav_al_quran_english, R.id.nav_al_quran_audio};
        String[] links = {"exampledev", "https://www.dawateislami.net/quran", "https://quran.com/",
                "https://al-quran.info", "https://quranonline.net/"};
        for (int i = 0; i < pages.length; i++) {
            Intent page = selectDrawerItem(activity, pages[i]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(links[i], page.getStringExtra("Website_link"));
        }
    }

    @Test
    public void bannerFollowsTheAdsPreference() {
        // A fresh test install has no "ads_enabled" value, and the default is true, so the
        // header's banner view is visible and both banner containers hold an AdView.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        NavigationView navigationView = shown.get().findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.adView1).getVisibility());
        assertTrue(((ViewGroup) header.findViewById(R.id.nav_fb_bannner_ads1)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(((ViewGroup) header.findViewById(R.id.nav_fb_bannner_ads2)).getChildAt(0) instanceof com.facebook.ads.AdView);
        shown.destroy();

        // Writes false under the same "MyPref" file and "ads_enabled" key that AdsPreference
        // reads; a MainActivity created afterwards must hide the banner view.
        shown.get().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putBoolean("ads_enabled", false).commit();
        MainActivity hidden = Robolectric.setupActivity(MainActivity.class);
        navigationView = hidden.findViewById(R.id.nav_view);
        assertEquals(View.GONE, navigationView.getHeaderView(0).findViewById(R.id.adView1).getVisibility());
    }

    @Test
    public void amazonOpensTheStoredLinkOrToastsOnAFailedRead() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_amazon));
        // The idle runs what the click posted, so its start is recorded before the check.
        idle();
        assertEquals("https://www.amazon.com/s?k=islamic+books", next(activity).getDataString());

        // Pointing the "database.file" property at a missing file makes the read fail; the finally
        // clears it so later tests read normally.
        System.setProperty("database.file", "target/no-such-database.json");
        try {
            shadowOf(activity).clickMenuItem(R.id.action_amazon);
            idle();
        } finally {
            System.clearProperty("database.file");
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to read value"));
        // A failed read shows a toast and starts nothing.
        assertNull(next(activity));
    }

    @Test
    public void backWithTheDrawerClosedOffersShareOrQuit() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        // With the drawer closed, back shows an AlertDialog instead of leaving.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The neutral button shares the app through a chooser.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));

        activity.onBackPressed();
        // Each back shows a new dialog, so the latest one is fetched again; its positive button
        // finishes the activity.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewLoadsItsLink() {
        Intent intent = new Intent().putExtra("Website_link", "https://quran.com/");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records the last URL loaded, which must be the extra passed in.
        assertEquals("https://quran.com/", shadowOf(webView).getLastLoadedUrl());
    }
}
