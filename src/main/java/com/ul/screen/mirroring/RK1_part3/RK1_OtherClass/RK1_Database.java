/*
 * Stores saved remotes in a single SQLite table; the only constructor fixes the version at 1, so
 * onCreate runs once per install and the empty onUpgrade is not reached. The table itself enforces
 * unique names, which lets saveRemote ignore repeats. The autoincrement id gives the insertion
 * order that getSavedRemotes sorts on. Each method opens the database through the helper when it
 * is called.
 */
package com.ul.screen.mirroring.RK1_part3.RK1_OtherClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Saved remotes: one row per remote name, with the category it was opened from. Rows are read
 * newest first.
 */
public class RK1_Database extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "remote_db";
    public static final String TABLE_REMOTE = "saved_remote";

    public RK1_Database(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, even after deletes, so a remote that is deleted and then
        // saved again gets a higher id and sorts to the top.
        db.execSQL("CREATE TABLE " + TABLE_REMOTE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE, category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves the remote unless a row with this name is already there.
     */
    public void saveRemote(String name, String category) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("category", category);
        // With the UNIQUE name, CONFLICT_IGNORE makes a repeat save a no-op. The old row keeps its
        // id and category, so reopening an already saved remote does not move it to the top.
        getWritableDatabase().insertWithOnConflict(TABLE_REMOTE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Names of the saved remotes, newest first.
     */
    public ArrayList<String> getSavedRemotes() {
        ArrayList<String> names = new ArrayList<>();
        // Only the name column is fetched, so getString(0) below reads that column; "id DESC" puts
        // the highest, newest id first.
        Cursor cursor = getReadableDatabase().query(TABLE_REMOTE, new String[]{"name"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    public void deleteRemote(String name) {
        // The name is bound as an argument, so quotes in it cannot alter the WHERE clause; an
        // unknown name deletes nothing.
        getWritableDatabase().delete(TABLE_REMOTE, "name = ?", new String[]{name});
    }
}
