/*
 * Exercises TasbihActivity's counter, its minus, reset, add, list and edit controls and its menu,
 * checking after each step that preferences, fields, screen and database agree. Robolectric gives
 * every test a fresh database and preferences, while two activities started within one test share
 * them, which is how a restart is checked.
 */
package com.blogspot.briberel.durood_shareef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TasbihActivityTest {

    private static TasbihActivity start() {
        return Robolectric.setupActivity(TasbihActivity.class);
    }

    private static void tap(TasbihActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            // One DOWN and one UP at the same point make one counted tap, as the counts asserted
            // below show.
            activity.progressBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            activity.progressBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    private static void click(TasbihActivity activity, int fab) {
        activity.findViewById(fab).performClick();
        // Idling runs what the click posted, so its effects are in place before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Each call fetches the latest dialog again, so it follows whichever box was opened last.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeInBox(String text) {
        ((EditText) dialog().findViewById(R.id.editTextDialogUserInput)).setText(text);
    }

    /** The state that every change writes: preferences, fields, screen and the database. */
    private static void assertState(TasbihActivity activity, String title, int count, int bar) {
        assertEquals(title, activity.preferences.getString("txt_title", null));
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());
        // The -1 default makes a missing "txtStatus" fail against any real count.
        assertEquals(count, activity.preferences.getInt("txtStatus", -1));
        assertEquals(bar, activity.preferences.getInt("pStatus", 0));
        assertEquals(count, activity.count);
        assertEquals(bar, activity.progressBar.getProgress());
        // Rows are looked up by title and the one with the highest id is checked; its count
        // column, index 2, must equal the count.
        Cursor row = activity.dbHelper.getTasbihByTitle(title);
        assertTrue(row.moveToLast());
        assertEquals(count, row.getInt(2));
    }

    private static String[] rows(TasbihActivity activity) {
        Cursor cursor = activity.dbHelper.getAllTasbih();
        String[] rows = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            // Each row becomes id:title:count, in id order, the form the array comparisons below
            // use.
            rows[i] = cursor.getInt(0) + ":" + cursor.getString(1) + ":" + cursor.getInt(2);
        }
        return rows;
    }

    @Test
    public void firstStartSeedsTasbihAndARestartRestoresIt() {
        TasbihActivity first = start();
        assertEquals("Tap", first.txtView.getText().toString());
        // The first start seeds exactly one row, id 1, titled "Tasbih" with count 0, and shows
        // "Tap" rather than 0.
        assertEquals("[1:Tasbih:0]", java.util.Arrays.toString(rows(first)));
        tap(first, 3);
        assertState(first, "Tasbih", 3, 3);

        // A second activity reads the same preferences and database, so it shows the saved 3 and
        // adds no second seed row.
        TasbihActivity again = start();
        assertEquals("3", again.txtView.getText().toString());
        assertState(again, "Tasbih", 3, 3);
        assertEquals(1, rows(again).length);
    }

    @Test
    public void tapsWrapTheBarAndMinusAndResetCountDown() {
        TasbihActivity activity = start();
        click(activity, R.id.fab_min);
        assertEquals("Tap", activity.txtView.getText().toString());
        assertState(activity, "Tasbih", 0, 0);

        tap(activity, 100);
        assertEquals("100", activity.txtView.getText().toString());
        // The bar wraps at 100 while the count keeps going: after 100 taps the bar is 0.
        assertState(activity, "Tasbih", 100, 0);
        click(activity, R.id.fab_min);
        assertState(activity, "Tasbih", 99, 99);
        tap(activity, 2);
        click(activity, R.id.fab_min);
        // Reached by minus from 101, count 100 shows a full bar of 100, unlike the 0 that tapping
        // up to 100 gave.
        assertState(activity, "Tasbih", 100, 100);
        tap(activity, 1);
        assertState(activity, "Tasbih", 101, 1);

        click(activity, R.id.fab_refresh);
        // Reset asks first; its positive button sets the count and the bar to 0.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tap", activity.txtView.getText().toString());
        assertState(activity, "Tasbih", 0, 0);

        tap(activity, 1);
        click(activity, R.id.fab_min);
        assertEquals("Tap", activity.txtView.getText().toString());
        assertState(activity, "Tasbih", 0, 0);
    }

    @Test
    public void addMakesTheNewTasbihCurrentAndCancelAddsNothing() {
        TasbihActivity activity = start();
        tap(activity, 5);
        click(activity, R.id.fab_plus);
        typeInBox("Morning");
        // Cancel leaves a single row and the old count, 5, in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows(activity).length);
        assertState(activity, "Tasbih", 5, 5);

        click(activity, R.id.fab_plus);
        typeInBox("Morning");
        press(DialogInterface.BUTTON_POSITIVE);
        // OK appends row 2 with count 0, stores its id under "db_id" and makes it current, while
        // the old row keeps 5.
        assertEquals("[1:Tasbih:5, 2:Morning:0]", java.util.Arrays.toString(rows(activity)));
        assertEquals(2, activity.preferences.getInt("db_id", 0));
        assertEquals("Tap", activity.txtView.getText().toString());
        assertState(activity, "Morning", 0, 0);
        tap(activity, 2);
        assertEquals("[1:Tasbih:5, 2:Morning:2]", java.util.Arrays.toString(rows(activity)));
    }

    @Test
    public void chooserSwitchesAndDeleteKeepsRowOneAndMakesTheLastRowCurrent() {
        TasbihActivity activity = start();
        activity.dbHelper.insertTasbih("Big", 150);
        activity.dbHelper.insertTasbih("Other", 5);

        click(activity, R.id.fab_List);
        ListView list = dialog().getListView();
        // Each chooser line is the title, then the count in parentheses, with spaces around it and
        // a trailing space.
        assertEquals("Tasbih ( 0 ) ", list.getAdapter().getItem(0));
        assertEquals("Big ( 150 ) ", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals("150", activity.txtView.getText().toString());
        // Choosing "Big" with count 150 shows 150, sets the bar to 150 mod 100, which is 50, and
        // stores its id, 2.
        assertState(activity, "Big", 150, 50);
        assertEquals(2, activity.preferences.getInt("db_id", 0));

        // A row click followed by the negative button deletes that row: "Other", id 3, goes, and
        // "Big" stays current.
        dialog().getListView().performItemClick(null, 2, 2);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[1:Tasbih:0, 2:Big:150]", java.util.Arrays.toString(rows(activity)));
        assertEquals(2, activity.preferences.getInt("db_id", 0));
        assertState(activity, "Big", 150, 50);
        tap(activity, 50);
        // 50 taps take 150 to 200, the bar wraps to 0 and the row holds 200.
        assertState(activity, "Big", 200, 0);

        // The same steps on the seeded row, id 1, delete nothing.
        dialog().getListView().performItemClick(null, 0, 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[1:Tasbih:0, 2:Big:200]", java.util.Arrays.toString(rows(activity)));
    }

    @Test
    public void editRenamesTheCurrentRowAndCancelLeavesIt() {
        TasbihActivity activity = start();
        activity.dbHelper.insertTasbih("Other", 7);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_edit));
        // The edit box opens filled with the current title.
        assertEquals("Tasbih", ((TextView) dialog().findViewById(R.id.editTextDialogUserInput)).getText().toString());
        typeInBox("Evening");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[1:Tasbih:0, 2:Other:7]", java.util.Arrays.toString(rows(activity)));

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        typeInBox("Evening");
        // OK renames row 1 in place, keeping its id and count, and leaves the other row untouched.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[1:Evening:0, 2:Other:7]", java.util.Arrays.toString(rows(activity)));
        assertState(activity, "Evening", 0, 0);
    }

    @Test
    public void menuOpensRatingShareAndPolicyAndBackLeaves() {
        TasbihActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_RateUs);
        assertEquals("market://details?id=com.blogspot.briberel.durood_shareef",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_ShareApp);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.blogspot.briberel.durood_shareef",
                share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.action_PrivacyPolicy);
        assertEquals("https://policy-site.example/p/privacy-policy.html",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        // Back here finishes at once, with no dialog.
        assertTrue(activity.isFinishing());
    }
}
