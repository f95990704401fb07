/*
 * An SQLite helper at schema version 1. onCreate makes the News table with an autoincrement id,
 * addNews inserts one row per message, and getAllNews reads the rows back by descending id so the
 * latest insert comes first. Each call opens the database through the helper itself. The table
 * name is a parameter, but onCreate only ever creates TABLE_NEWS.
 */
package com.github.evtevia.Notification.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Store of the push messages kept for the inbox. The table is named by the caller ("News").
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "notification_db";
    public static final String TABLE_NEWS = "News";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only once, when the database file is first created.
        db.execSQL("CREATE TABLE " + TABLE_NEWS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, message TEXT, image_url TEXT, link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addNews(News news, String table) {
        ContentValues values = new ContentValues();
        values.put("title", news.getTitle());
        values.put("message", news.getMessage());
        values.put("image_url", news.getImageUrl());
        values.put("link", news.getLink());
        // insert returns -1 on failure instead of throwing, and its result is not read.
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Every stored message of the table, newest first.
     */
    public ArrayList<News> getAllNews(String table) {
        ArrayList<News> newsList = new ArrayList<>();
        // The ids only grow, so ordering by id DESC puts the newest message first.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"id", "title", "message", "image_url", "link"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            // Columns are read by their position in the projection above: 0 id, 1 title, 2
            // message, 3 image_url, 4 link. The sixth News argument is always null.
            newsList.add(new News(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), null));
        }
        // Only the cursor is closed; the database stays open in the helper.
        cursor.close();
        return newsList;
    }
}
