/*
 * Inserts the typed title as a new tasbih with count 0, and only if the insert succeeds makes it
 * the current one. Its id, title, count and bar go into the activity's preferences and fields, and
 * the counter text, bar and action-bar title are reset. On a failed insert nothing else changes.
 */
package app.tasbih.data.helper;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;

import com.blogspot.briberel.durood_shareef.TasbihActivity;

import java.util.Objects;

/**
 * OK of the Add box: adds a tasbih with the entered title and count 0, and makes it current.
 */
public class AddTasbihOkListener implements DialogInterface.OnClickListener {
    public final TasbihActivity activity;
    public final EditText userInput;

    public AddTasbihOkListener(TasbihActivity activity, EditText userInput) {
        this.activity = activity;
        this.userInput = userInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TasbihActivity.buzz(activity);

        String title = userInput.getText().toString();
        if (activity.dbHelper.insertTasbih(title, 0)) {
            // The new row has the highest id, so it is the last one.
            Cursor cursor = activity.dbHelper.getAllTasbih();
            if (cursor.moveToLast()) {
                // Each commit writes synchronously, in this order; if the table read finds no row,
                // "db_id" keeps its old value while the title, count and bar keys below still
                // change.
                activity.editor.putInt("db_id", cursor.getInt(0)).commit();
            }
            cursor.close();
            activity.editor.putString("txt_title", title).commit();
            activity.editor.putInt("txtStatus", 0).commit();
            activity.editor.putInt("pStatus", 0).commit();

            activity.count = 0;
            activity.progress = 0;
            activity.txtView.setText("Tap");
            activity.progressBar.setProgress(0);
            Objects.requireNonNull(activity.getSupportActionBar()).setTitle(title);
        }
    }
}
