/*
 * Keeps one AdsPreference per process over the application context's "MyPref" SharedPreferences,
 * and isAdsEnabled reads the flag on every call, so a value committed later is seen without a new
 * instance.
 */
package app.main.ui.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app shows its banner ads, kept in the app's SharedPreferences. One per process.
 */
public class AdsPreference {
    public static AdsPreference instance;
    public final Context context;
    public final SharedPreferences preferences;

    private AdsPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public static synchronized AdsPreference getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The cached instance is replaced whenever the application context differs from the one it
        // was built on, so it never keeps serving an older context's preferences.
        if (instance == null || instance.context != application) {
            instance = new AdsPreference(application);
        }
        return instance;
    }

    /** True unless the "ads_enabled" preference was set false. */
    public boolean isAdsEnabled() {
        return preferences.getBoolean("ads_enabled", true);
    }
}
