/*
 * Calls TasbihActivity.buzz and then cancels the Add dialog, so no row is inserted and no
 * preference, field or screen text changes.
 */
package app.tasbih.data.helper;

import android.content.DialogInterface;

import com.blogspot.briberel.durood_shareef.TasbihActivity;

/**
 * Cancel of the Add box: closes it and changes nothing.
 */
public class AddTasbihCancelListener implements DialogInterface.OnClickListener {
    public final TasbihActivity activity;

    public AddTasbihCancelListener(TasbihActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TasbihActivity.buzz(activity);
        dialog.cancel();
    }
}
