/*
 * Follows the chain of screens from the package's launch intent, waiting up to ten simulated
 * seconds on each for an explicitly targeted start before it stops. NATIVE graphics mode makes the
 * final draw a real rendering, not a blank bitmap.
 */
package com.blogspot.briberel.durood_shareef;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (README): opens the launcher activity, lets the
 * clock run as on a phone, opens each activity that the running one starts, prints each screen
 * and writes the last one to target/screen.png. It drives no taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The class is loaded by the name in the intent's component, and setup takes it
            // through create, start and resume, so its window is showing before its texts are
            // printed.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
            printTexts(activity.getWindow().getDecorView());
            intent = null;
            // Each step moves the clock one second and runs what falls due, so delayed starts such
            // as a splash timer fire. Starts with no component, such as choosers or web links, are
            // skipped, and waiting goes on.
            for (int second = 0; second < 10 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    intent = started;
                }
            }
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the picture covers the whole screen
        // as laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static void printTexts(View view) {
        // Only TextViews and their subclasses that are shown, cover some area on screen and hold
        // text are printed; the walk then visits every child in order, depth first.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
