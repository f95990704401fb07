/*
 * Each method runs one MediaStore query on an external content uri, walks the cursor once and
 * closes it. Rows are grouped by bucket id in a LinkedHashMap, so the groups keep the order in
 * which the cursor first shows them. getFolderList, and its alias getVideoFolders, list the video
 * folders. getBucketVideos takes one of their bucket ids and returns fully formatted video models,
 * and getAlbums builds image albums with their photos. Every query runs on the calling thread, and
 * a null cursor gives an empty list.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_FOLDER_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_ALBUM_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_PHOTO_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_VIDEO_MODEL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device's videos and images from the MediaStore: video folders (buckets), the videos
 * of one bucket and the image albums.
 */
public class RK1_GetMedia {
    /**
     * Used by the video methods. getAlbums takes its own context parameter instead.
     */
    public Context context;

    public RK1_GetMedia(Context context) {
        this.context = context;
    }

    /**
     * Video folders, the folder of the newest video first. Each folder counts its videos and keeps
     * its newest video's path as the cover.
     */
    public ArrayList<RK1_FOLDER_MODEL> getFolderList() {
        // Rows arrive newest first and a folder enters the map at its first row, so folders come
        // out ordered by their newest video.
        LinkedHashMap<String, RK1_FOLDER_MODEL> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is the bucket id, 1 the bucket name and
                // 2 the file path.
                String bucketId = cursor.getString(0);
                RK1_FOLDER_MODEL folder = folders.get(bucketId);
                if (folder == null) {
                    folder = new RK1_FOLDER_MODEL();
                    folder.bucketId = bucketId;
                    folder.bucketName = cursor.getString(1);
                    // Only a bucket's first row sets the name and the cover, so the cover is that
                    // bucket's newest video by DATE_MODIFIED.
                    folder.firstVideoPath = cursor.getString(2);
                    folders.put(bucketId, folder);
                }
                // Every row is counted, the first included, so a bucket with three rows ends with
                // videoCount 3.
                folder.videoCount++;
            }
            cursor.close();
        }
        // The list is a new copy of the map's values, so each call returns a separate list.
        return new ArrayList<>(folders.values());
    }

    public ArrayList<RK1_FOLDER_MODEL> getVideoFolders() {
        // Each call queries the MediaStore again and returns a new list.
        return getFolderList();
    }

    /**
     * The videos whose bucket_id is bucketId, newest first.
     */
    public List<RK1_VIDEO_MODEL> getBucketVideos(String bucketId) {
        List<RK1_VIDEO_MODEL> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DURATION};
        // The bucket id is passed as a selection argument rather than joined into the text, so it
        // is matched literally. Rows are newest first by DATE_MODIFIED.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.BUCKET_ID + " =?", new String[]{bucketId}, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            // Created once per call and reused for every row. It formats with the device's default
            // locale and time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            while (cursor.moveToNext()) {
                RK1_VIDEO_MODEL video = new RK1_VIDEO_MODEL();
                // The content uri is built from _ID, so an id of 42 gives EXTERNAL_CONTENT_URI
                // followed by /42.
                video.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString();
                video.title = cursor.getString(1);
                video.displayName = cursor.getString(2);
                video.data = cursor.getString(3);
                // Formatter.formatFileSize turns the byte count into short localized text with a
                // unit.
                video.size = Formatter.formatFileSize(context, cursor.getLong(4));
                // DATE_ADDED counts seconds since the epoch while Date takes milliseconds, so the
                // value is multiplied by 1000L, and the long literal keeps the multiplication in
                // 64 bits.
                video.date = dateFormat.format(new Date(cursor.getLong(5) * 1000L));
                // The provider's text is kept as is, for example "1920x1080".
                video.resolution = cursor.getString(6);
                // DURATION is in milliseconds, and formatDuration turns it into clock text.
                video.duration = formatDuration(cursor.getLong(7));
                videos.add(video);
            }
            cursor.close();
        }
        return videos;
    }

    /**
     * Image albums by name (then bucket id), each with its photos newest first. The order is the
     * same on every call, so an album's index can be passed between screens.
     */
    public List<RK1_MODEL_GALLERY_ALBUM_MODEL> getAlbums(Context context) {
        LinkedHashMap<String, RK1_MODEL_GALLERY_ALBUM_MODEL> albums = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // The sort makes the order repeatable. Name groups the albums, bucket id separates two
        // albums with the same name, and within an album DATE_MODIFIED and then _ID put the photos
        // newest first, with ties broken by id.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media.BUCKET_ID + " ASC, "
                        + MediaStore.Images.Media.DATE_MODIFIED + " DESC, " + MediaStore.Images.Media._ID + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Grouping by bucket id rather than by name keeps two folders with the same name
                // as separate albums. Because the sort also uses bucket id, their rows never
                // interleave.
                String bucketId = cursor.getString(1);
                RK1_MODEL_GALLERY_ALBUM_MODEL album = albums.get(bucketId);
                if (album == null) {
                    album = new RK1_MODEL_GALLERY_ALBUM_MODEL();
                    // The title comes from the album's first row.
                    album.setTitle(cursor.getString(2));
                    albums.put(bucketId, album);
                }
                RK1_MODEL_GALLERY_PHOTO_MODEL photo = new RK1_MODEL_GALLERY_PHOTO_MODEL();
                photo.setPhotoUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                // Photos are appended in cursor order, so each album's list stays newest first.
                album.getPhotos().add(photo);
            }
            cursor.close();
        }
        return new ArrayList<>(albums.values());
    }

    /**
     * Drops leftover milliseconds and switches format at one hour. 187000 ms is 187 s and gives
     * "03:07", while 3725000 ms is 3725 s and gives "1:02:05". Locale.US keeps the digits ASCII
     * whatever the device locale is.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Below 3600 s the minutes are not wrapped, so 3599 s gives "59:59", and from 3600 s an
        // hours field is added.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
