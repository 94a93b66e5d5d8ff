/*
 * Renames the row whose id is stored under "db_id" to the typed text, then stores that text as
 * "txt_title" and shows it as the action-bar title; count and bar stay as they are.
 */
package app.tasbih.data.helper;

import android.content.DialogInterface;
import android.widget.EditText;

import com.blogspot.briberel.durood_shareef.TasbihActivity;

import java.util.Objects;

/**
 * OK of the Edit box: renames the current tasbih, the row whose id is saved under "db_id".
 */
public class EditTitleOkListener implements DialogInterface.OnClickListener {
    public final TasbihActivity activity;
    public final EditText userInput;

    public EditTitleOkListener(TasbihActivity activity, EditText userInput) {
        this.activity = activity;
        this.userInput = userInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TasbihActivity.buzz(activity);

        String title = userInput.getText().toString();
        // With no stored "db_id" the id falls back to 0, which matches no AUTOINCREMENT row, so
        // only the preference and the title change.
        activity.dbHelper.updateTitle(activity.preferences.getInt("db_id", 0), title);
        activity.editor.putString("txt_title", title).commit();
        Objects.requireNonNull(activity.getSupportActionBar()).setTitle(title);
    }
}
