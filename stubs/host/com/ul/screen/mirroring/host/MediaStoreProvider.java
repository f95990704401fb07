// Stand-in for the device's media provider (MediaStore, authority "media"), which Robolectric does
// not have: videos, images, audio and other files (documents) kept in an in-memory SQLite
// database, with the columns the app reads, the bucket columns derived from the file path as the
// real provider does, and each inserted video or audio made playable for Robolectric's MediaPlayer.
package com.ul.screen.mirroring.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, _display_name TEXT, "
            + "bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, "
            + "duration INTEGER, resolution TEXT, _size INTEGER, width INTEGER, height INTEGER, mime_type TEXT, "
            + "artist TEXT, album TEXT";
    private SQLiteDatabase db;

    /** Registers the stand-in under the "media" authority for the running test. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    public static Uri addVideo(String path, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.SIZE, 1048576L);
        values.put(MediaStore.Video.Media.RESOLUTION, "1280x720");
        return resolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Uri addImage(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.SIZE, 2048L);
        return resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Uri addAudio(String path, String title, String artist, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        return resolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static android.content.ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"video", "images", "audio", "file"}) {
            db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
        }
        return true;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() >= 2 ? segments.get(1) : null;
    }

    private static Long itemId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() >= 4 ? Long.valueOf(segments.get(3)) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        String name = file.getName();
        long now = System.currentTimeMillis() / 1000;
        putIfAbsent(row, MediaStore.MediaColumns.DISPLAY_NAME, name);
        putIfAbsent(row, MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        putIfAbsent(row, "bucket_display_name", file.getParentFile().getName());
        if (!row.containsKey("bucket_id")) {
            row.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, now);
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, row.getAsLong(MediaStore.MediaColumns.DATE_ADDED));
        }
        long id = db.insertOrThrow(table(uri), null, row);
        Uri itemUri = ContentUris.withAppendedId(uri, id);
        if (!"images".equals(table(uri))) {
            Long duration = row.getAsLong(MediaStore.MediaColumns.DURATION);
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration == null ? 60000 : duration.intValue(), 0);
            Context context = getContext();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, itemUri), info);
        }
        return itemUri;
    }

    private static void putIfAbsent(ContentValues row, String key, String value) {
        if (!row.containsKey(key)) {
            row.put(key, value);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Long id = itemId(uri);
        if (id != null) {
            selection = "_id = " + id + (selection == null ? "" : " AND (" + selection + ")");
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Unlike the platform's media provider, update ignores an item id at the end of the URI,
        // so on an item URI every row that matches selection changes, not only that item; query,
        // by contrast, adds the id to its selection.
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // delete ignores the item id too, unlike the platform provider, so a null selection on an
        // item URI empties the whole table.
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, where the platform's media provider gives a MIME type for its
        // collection and item URIs.
        return null;
    }
}
