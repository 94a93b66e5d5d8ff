/*
 * Runs a tap counter for named tasbih entries. Each entry's running count is kept in the SQLite
 * table reached through TasbihDbHelper, and the active entry's id, title, count and progress are
 * kept in the MyPref SharedPreferences. onCreate seeds or restores the active entry, then wires
 * the touch and button handlers. Each handler changes the in-memory progress and count fields,
 * commits them to preferences, redraws the bar and text from the stored values, and saves the
 * count to the database by title. The bar shows where the count sits in a cycle of 100, the text
 * shows the full count, and showTasbihChooser switches or deletes entries.
 */
package com.blogspot.briberel.durood_shareef;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.tasbih.data.helper.AddTasbihCancelListener;
import app.tasbih.data.helper.AddTasbihOkListener;
import app.tasbih.data.helper.EditTitleCancelListener;
import app.tasbih.data.helper.EditTitleOkListener;
import app.tasbih.data.helper.TasbihDbHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

/**
 * The fields progress and count mirror the preference keys pStatus and txtStatus. Handlers update
 * the field, commit the key, then read the key back to draw, so each pair must be kept equal.
 */
public class TasbihActivity extends AppCompatActivity {
    // Activity context
    public final Context context = this;
    // An integer that contains the current status.
    public int progress = 0;
    public ProgressBar progressBar;
    /**
     * Total taps for the active entry. It is shown in txtView and saved both as txtStatus and as
     * the entry's database count.
     */
    public int count = 0;
    /**
     * Shows count, or the word Tap when the count is zero.
     */
    public TextView txtView;
    Handler handler = new Handler();

    // SharedPreferences Initialization
    public SharedPreferences preferences;

    /**
     * One shared editor is used for every write. commit() returns only after the value is stored,
     * so the getInt reads that follow see it.
     */
    public SharedPreferences.Editor editor;

    /**
     * Set in onCreate, before the preference seeding and all handlers that use it.
     */
    public TasbihDbHelper dbHelper;

    // Counter List
    public void showTasbihChooser() {

        // Get all tasbih rows from SQLite DB
        Cursor cursor = dbHelper.getAllTasbih();

        // prepare String Array for count list
        String[] labels = new String[cursor.getCount()];
        // Parallel arrays indexed by dialog position, so the item listener can map a tapped row
        // back to its id, title and count.
        final String[] strTitles = new String[cursor.getCount()];
        final String[] strIds = new String[cursor.getCount()];
        final String[] strCounts = new String[cursor.getCount()];

        int i = 0;

        while (cursor.moveToNext()) {

            // Columns are read by position as strings: 0 is the id, 1 the title, 2 the count.
            String str_id = cursor.getString(0);
            String str_Title = cursor.getString(1);
            String str_Count = cursor.getString(2);

            strIds[i] = str_id;
            // A row titled Tasbih with count 33 is labelled "Tasbih ( 33 ) ".
            labels[i] = str_Title + " ( " + str_Count + " ) ";
            strTitles[i] = str_Title;
            strCounts[i] = str_Count;

            i++;
        }
        // The cursor is closed once the rows are copied; the listeners use only the arrays.
        cursor.close();

        // Build an AlertDialog
        // Set a title for alert dialog
        // Set the single choice items for alert dialog
        // Specify the initial selected itemPosition value.


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Choose Tasbih");
        // Item 0 starts checked, but nothing changes until the user taps an item. Each tap
        // switches the active entry at once, before any button is pressed.
        builder.setSingleChoiceItems(labels, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // set on item selected action
                buzz(TasbihActivity.this);

                String res;
                // Progress is the count's place in the cycle of 100, taken from its last two
                // digits. For example, "245" gives "45" and so 45, while "7" stays 7.
                if (strCounts[which].length() > 2) {
                    res = strCounts[which].substring(strCounts[which].length() - 2);
                } else {
                    res = strCounts[which];
                }

                progress = Integer.parseInt(res);
                editor.putInt("pStatus", progress).commit();
                count = Integer.parseInt(strCounts[which]);
                editor.putInt("txtStatus", count).commit();


                // The raw string is shown here, so a count of 0 shows 0 rather than Tap.
                txtView.setText(strCounts[which]);
                progressBar.setProgress(preferences.getInt("pStatus", 0));

                // Title and id are stored so that the tap, minus and reset handlers and the next
                // onCreate find this entry by title.
                editor.putString("txt_title", strTitles[which]).commit();
                editor.putInt("db_id", Integer.parseInt(strIds[which])).commit();

                //Tasbih Title
                Objects.requireNonNull(getSupportActionBar()).setTitle(preferences.getString("txt_title", null));

            }
        });

        // Set a positive button and its click listener
        builder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
            // Only vibrates. The selection was already applied by the item listener, and the
            // button closes the dialog.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Positive button clicked
                buzz(TasbihActivity.this);

            }
        });

        // Set a negative button and its click listener
        builder.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Negative button clicked
                buzz(TasbihActivity.this);

                //Delete Count From Database
                String txtTitle = preferences.getString("txt_title", null);

                // Deletes every row whose title matches the active title and whose id is above 1,
                // so rows with id 1 or lower stay.
                dbHelper.getWritableDatabase().delete("Tasbih_Table", "title=? AND id > 1", new String[]{String.valueOf(txtTitle)});

                // The list is reopened after the delete, so it is built from the updated table.
                Toast.makeText(TasbihActivity.this, "Tasbih Is Delete..", Toast.LENGTH_SHORT).show();

                //Update The Tasbih List
                showTasbihChooser();

                //update The Tasbih
                Cursor cursor = dbHelper.getAllTasbih();

                // Each row overwrites the stored id, title, count and progress, so the active
                // entry becomes the last row getAllTasbih returns. If no rows remain, nothing
                // changes. Progress is count % 100, so 245 gives 45.
                while (cursor.moveToNext()) {

                    editor.putInt("db_id", cursor.getInt(0)).commit();
                    editor.putString("txt_title", cursor.getString(1)).commit();
                    editor.putInt("txtStatus", cursor.getInt(2)).commit();
                    editor.putInt("pStatus", cursor.getInt(2) % 100).commit();

                    progressBar.setProgress(preferences.getInt("pStatus", 0));
                    txtView.setText(String.valueOf(preferences.getInt("txtStatus", 0)));
                    progress = preferences.getInt("pStatus", 0);
                    count = preferences.getInt("txtStatus", 0);

                    //Tasbih Title
                    Objects.requireNonNull(getSupportActionBar()).setTitle(preferences.getString("txt_title", null));

                }
                cursor.close();

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the dispatcher first, then the device vibrates.
        getOnBackPressedDispatcher().onBackPressed();
        vibrate2();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Edit shows the input dialog prefilled with the active title and hands the OK and Cancel
        // actions to the EditTitle listeners.
        if (id == R.id.action_edit) {
            vibrate2();

            String txtTitle = preferences.getString("txt_title", null);

            // get popup_input_box view
            LayoutInflater li = LayoutInflater.from(context);
            // Inflated with no parent, because the dialog supplies the container through setView.
            @SuppressLint("InflateParams") View promptsView = li.inflate(R.layout.popup_input_box, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            alertDialogBuilder.setView(promptsView);

            final EditText userInput = promptsView
                    .findViewById(R.id.editTextDialogUserInput);

            TextView textView_heading = promptsView
                    .findViewById(R.id.textView_heading);

            userInput.setText(txtTitle);

            //set heading title
            textView_heading.setText("Edit Your Heading");


            // Back presses and outside taps won't close the dialog, leaving only OK or Cancel to
            // end it.
            alertDialogBuilder.setCancelable(false);
            // set dialog message
            alertDialogBuilder
                    .setPositiveButton("OK",
                            new EditTitleOkListener(this, userInput))
                    .setNegativeButton("Cancel",
                            new EditTitleCancelListener(this));

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

            return true;

        } else if (id == R.id.action_CounterList) {
            vibrate2();
            showTasbihChooser();
            return true;
        } else if (id == R.id.action_RateUs) {
            vibrate2();
            Toast.makeText(this, "Rating", Toast.LENGTH_SHORT).show();
            final String appPackageName = getApplicationContext().getPackageName(); // package name of the app
            try {
                // Tries the store app's market URI first. If no activity handles it,
                // ActivityNotFoundException falls back to the store web page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return true;
        } else if (id == R.id.action_ShareApp) {
            vibrate2();
            String body, packageName;
            packageName = getApplicationContext().getPackageName(); // package name of the app
            String title = getString(R.string.app_name);
            Toast.makeText(this, "Share", Toast.LENGTH_SHORT).show();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Share the store link as plain text
            sharingIntent.setType("text/plain");
            // The shared text is the store page for this package, with the app name as subject.
            body = "https://play.google.com/store/apps/details?id=" + packageName;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
            // The chooser lets the user pick the receiving app each time.
            startActivity(Intent.createChooser(sharingIntent, "Share Using"));

            return true;
        } else if (id == R.id.action_PrivacyPolicy) {
            vibrate2();

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/p/privacy-policy.html")));
            return true;
        }

        // Any other item id, such as system items, goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_tasbih, menu);
        // Returning true makes the inflated menu show.
        return true;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the title calls below, which otherwise
        // throw through requireNonNull.
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressBar);
        txtView = findViewById(R.id.txt);

        vibrate2();

        dbHelper = new TasbihDbHelper(this);
        FloatingActionButton fab_Minus = findViewById(R.id.fab_min);
        FloatingActionButton fab_refresh = findViewById(R.id.fab_refresh);
        FloatingActionButton fab_add = findViewById(R.id.fab_plus);
        FloatingActionButton fab_List = findViewById(R.id.fab_List);

        //Declare SharePreference
        preferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // default is 0 only before the first successful seed. That seed inserts a Tasbih row with
        // count 0, sets default to 2, and copies id, title and count from the rows, with the last
        // row winning. pStatus isn't written in this branch, so it reads as 0 below. If the insert
        // fails, default stays 0 and the seed is retried on the next launch.
        if (preferences.getInt("default", 0) == 0) {
            if (dbHelper.insertTasbih("Tasbih", 0)) {
                editor.putInt("default", 2).apply();
                Cursor cursor = dbHelper.getAllTasbih();

                while (cursor.moveToNext()) {

                    editor.putInt("db_id", cursor.getInt(0)).commit();
                    editor.putString("txt_title", cursor.getString(1)).commit();
                    editor.putInt("txtStatus", cursor.getInt(2)).commit();
                }
                cursor.close();
            }
        } else {
            // Later launches look up the stored title. The local count shadows the field and only
            // records the id of the last matching row, so a value of 0 means no row matched.
            Cursor cursor = dbHelper.getTasbihByTitle(preferences.getString("txt_title", null));

            int count = 0;

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
                editor.putInt("db_id", cursor.getInt(0)).commit();
                editor.putString("txt_title", cursor.getString(1)).commit();
                editor.putInt("txtStatus", cursor.getInt(2)).commit();
            }
            cursor.close();

            // With no match, the last row of all entries becomes active, and pStatus is rebuilt as
            // its count % 100.
            if (count == 0) {
                Cursor cursor1 = dbHelper.getAllTasbih();

                while (cursor1.moveToNext()) {

                    editor.putInt("db_id", cursor1.getInt(0)).commit();
                    editor.putString("txt_title", cursor1.getString(1)).commit();
                    editor.putInt("txtStatus", cursor1.getInt(2)).commit();
                    editor.putInt("pStatus", cursor1.getInt(2) % 100).commit();

                }
                cursor1.close();
            }
        }


        //Tasbih Title
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferences.getString("txt_title", null));
        // The screen is drawn from the stored keys, not from the cursors.
        progressBar.setProgress(preferences.getInt("pStatus", 0));
        progress = preferences.getInt("pStatus", 0);
        // A count of 0 shows Tap instead of a number.
        if (preferences.getInt("txtStatus", 0) == 0) {
            txtView.setText("Tap");
        } else {
            txtView.setText(String.valueOf(preferences.getInt("txtStatus", 0)));
        }
        // Sets the field, since the local count above has gone out of scope.
        count = preferences.getInt("txtStatus", 0);


        // Count a tap on the progress bar
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Runs for every event passed to the listener, before the action is checked.
                buzz(TasbihActivity.this);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A full bar of 100, left by minus, counts on from 0, so the next tap gives 1.
                    progress = progress % 100 + 1;
                    editor.putInt("pStatus", progress).commit();

                    ++count;
                    editor.putInt("txtStatus", count).commit();
                    progressBar.setProgress(preferences.getInt("pStatus", 0));
                    txtView.setText(String.valueOf(preferences.getInt("txtStatus", 0)));

                    // On the 100th tap of a cycle, the bar is redrawn empty and progress is stored
                    // as 0 while the count goes on. For example, progress 99 and count 199 become
                    // progress 0 and count 200.
                    if (progress == 100) {
                        progress = 0;
                        editor.putInt("pStatus", progress).commit();

                        Drawable img = getResources().getDrawable(R.drawable.tasbih_progressbar_drawable);

                        progressBar.setProgressDrawable(img);

                        progressBar.setProgress(preferences.getInt("pStatus", 0));
                    }

                    // The background is swapped on press and restored on release, giving the bar a
                    // pressed look.
                    Drawable img = getResources().getDrawable(R.drawable.tasbih_progressbar_background);
                    progressBar.setBackground(img);

                    // The database count is saved on every tap, under the active title.
                    dbHelper.updateCount(preferences.getString("txt_title", null), preferences.getInt("txtStatus", 0));

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable img = getResources().getDrawable(R.drawable.tasbih_progressbar_background_2);
                    progressBar.setBackground(img);

                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

        fab_Minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                buzz(TasbihActivity.this);

                // Minus does nothing to progress or count when the count is already 0.
                if (count > 0) {
                    // An empty bar, left by the 100th tap, steps back to 99.
                    progress = (progress + 99) % 100;
                    editor.putInt("pStatus", progress).commit();

                    --count;
                    editor.putInt("txtStatus", count).commit();
                    progressBar.setProgress(preferences.getInt("pStatus", 0));
                    txtView.setText(String.valueOf(preferences.getInt("txtStatus", 0)));

                    // When the step lands on 0, the bar is shown full at 100 instead, so the next
                    // minus gives 99. For example, count 101 with progress 1 becomes count 100
                    // with a full bar.
                    if (progress == 0) {
                        progress = 100;

                        editor.putInt("pStatus", progress).commit();

                        Drawable img = getResources().getDrawable(R.drawable.tasbih_progressbar_drawable);

                        progressBar.setProgressDrawable(img);

                        progressBar.setProgress(preferences.getInt("pStatus", 0));
                    }
                }

                // Runs after the step as well, so reaching 0 overrides the full bar just set.
                // Count 1 with progress 1 ends as Tap with progress 0.
                if (count <= 0) {
                    txtView.setText("Tap");
                    progress = 0;
                    editor.putInt("pStatus", progress).commit();

                    Drawable img = getResources().getDrawable(R.drawable.tasbih_progressbar_drawable);
                    progressBar.setProgressDrawable(img);

                    progressBar.setProgress(preferences.getInt("pStatus", 0));
                }

                // Saved even when the count didn't change, so the database always matches
                // txtStatus.
                dbHelper.updateCount(preferences.getString("txt_title", null), preferences.getInt("txtStatus", 0));
            }
        });

        fab_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                buzz(TasbihActivity.this);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        TasbihActivity.this);

                // Asks first. The negative button has no listener and only closes the dialog.
                builder.setTitle("Reset... ")
                        .setMessage("Do You Want To Reset Count ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Reset the count

                                buzz(TasbihActivity.this);

                                // Resets only the active entry; other rows keep their counts.
                                progress = 0;
                                editor.putInt("pStatus", progress).commit();
                                count = 0;
                                editor.putInt("txtStatus", count).commit();
                                progressBar.setProgress(preferences.getInt("pStatus", 0));

                                dbHelper.updateCount(preferences.getString("txt_title", null), preferences.getInt("txtStatus", 0));
                                txtView.setText("Tap");


                            }
                        })
                        .setNegativeButton(android.R.string.no, null)

                        .show();

            }
        });

        // Add shows the same input layout, empty, and hands OK and Cancel to the AddTasbih
        // listeners.
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buzz(TasbihActivity.this);

                // get popup_input_box view
                LayoutInflater li = LayoutInflater.from(context);
                @SuppressLint("InflateParams") View promptsView = li.inflate(R.layout.popup_input_box, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setView(promptsView);

                final EditText userInput = promptsView
                        .findViewById(R.id.editTextDialogUserInput);


                // Back presses and outside taps won't close the dialog, leaving only OK or Cancel.
                alertDialogBuilder.setCancelable(false);
                // set dialog message
                alertDialogBuilder
                        .setPositiveButton("OK",
                                new AddTasbihOkListener(TasbihActivity.this, userInput))
                        .setNegativeButton("Cancel",
                                new AddTasbihCancelListener(TasbihActivity.this));

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();


            }
        });

        // Opens the same chooser as the CounterList menu item.
        fab_List.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buzz(TasbihActivity.this);

                showTasbihChooser();
            }
        });



    }


    // For Vibrator
    public final void vibrate2() {
        // Get instance of Vibrator from current Context
        ((Vibrator) this.getSystemService(VIBRATOR_SERVICE)).vibrate(50);
    }

    /**
     * Static wrapper that lets the anonymous listeners vibrate through the activity passed in. It
     * only calls vibrate2, a 50 ms pulse from the Vibrator service.
     */
    public static void buzz(TasbihActivity activity) {

        activity.vibrate2();
    }
}
