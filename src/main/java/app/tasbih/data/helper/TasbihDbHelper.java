/*
 * Opens "Tasbih.db" at schema version 1, holding one table of tasbih counters. Inserts and updates
 * go through the writable database. Reads return raw cursors whose columns are id, title and count
 * in that order, so callers read them by index 0, 1 and 2 and must close them.
 */
package app.tasbih.data.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tasbih counters: Tasbih_Table holds each tasbih's id, title and count.
 */
public class TasbihDbHelper extends SQLiteOpenHelper {

    public TasbihDbHelper(Context context) {
        super(context, "Tasbih.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; AUTOINCREMENT makes every new id
        // larger than any used before, which the newest-row-is-last reading relies on.
        db.execSQL("CREATE TABLE Tasbih_Table (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Returns whether the row went in. */
    public boolean insertTasbih(String title, int count) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("count", count);
        // insert reports a failure as -1 rather than throwing, and that becomes false here.
        return getWritableDatabase().insert("Tasbih_Table", null, values) != -1;
    }

    /** Every row as (id, title, count), in id order. */
    public Cursor getAllTasbih() {
        return getReadableDatabase().rawQuery("SELECT id, title, count FROM Tasbih_Table ORDER BY id", null);
    }

    /** The rows with this title as (id, title, count), in id order. */
    public Cursor getTasbihByTitle(String title) {
        return getReadableDatabase().rawQuery(
                "SELECT id, title, count FROM Tasbih_Table WHERE title = ? ORDER BY id", new String[]{title});
    }

    public void updateCount(String title, int count) {
        ContentValues values = new ContentValues();
        values.put("count", count);
        // Matches by title, so every row sharing that title gets the same count.
        getWritableDatabase().update("Tasbih_Table", values, "title = ?", new String[]{title});
    }

    public void updateTitle(int id, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        // The id is bound as a string argument; an id with no row updates nothing.
        getWritableDatabase().update("Tasbih_Table", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
