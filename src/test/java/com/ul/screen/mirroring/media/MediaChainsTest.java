/*
 * Walks the media browsing chains end to end on the fake media store. The chains run from video
 * folders to a folder's videos to the player, from albums to photos to the full-screen pager, and
 * from a folder's picture grid to its browser fragment. Each test adds rows by path, builds the
 * first screen, waits for the asynchronous load and taps a row. It then builds the next screen
 * from the captured intent, so the extras one screen writes are the ones the next reads. The
 * folder and album names come from the directory that holds each file.
 */
package com.ul.screen.mirroring.media;

import static com.ul.screen.mirroring.media.MediaTestSupport.item;
import static com.ul.screen.mirroring.media.MediaTestSupport.waitForItems;
import static com.ul.screen.mirroring.media.MediaTestSupport.waitVisible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageDisplay;
import com.ul.screen.mirroring.RK1_part2.RK1_ALL_FOLDER_FRAGMENT;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_FULL_IMAGE_VIEW_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_IMAGE_LIST_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_VIDEO_LIST_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_VIDEO_PLAYER2_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_IMG_FOLDER_FRAGMENT;
import com.ul.screen.mirroring.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MediaChainsTest {
    /**
     * Prefix of every fake path; the directory just above each file becomes its folder or album
     * name.
     */
    private static final String ROOT = "/storage/emulated/0/";

    @Before
    public void setUp() {
        SharePrefUtils.init(RuntimeEnvironment.getApplication());
        MediaStoreProvider.install();
    }

    /** Video folders -> a folder's videos -> a video plays; its details show in the dialog. */
    @Test
    public void folderOpensVideosAndAVideoPlays() throws Exception {
        // 3723000 ms is 1 h 2 min 3 s, which the details dialog must show as 1:02:03.
        Uri beach = MediaStoreProvider.addVideo(ROOT + "Movies/Trip/beach.mp4", 3723000);
        MediaStoreProvider.addVideo(ROOT + "Movies/Trip/hill.mp4", 5000);
        // Download holds one clip, so there are two folders and Trip holds two videos.
        MediaStoreProvider.addVideo(ROOT + "Download/clip.mp4", 1000);

        RK1_ALL_FOLDER_FRAGMENT folders = Robolectric.buildActivity(RK1_ALL_FOLDER_FRAGMENT.class).setup().get();
        RecyclerView folderList = waitForItems(folders.recyclerView, 2);
        // The test does not fix the folder order, so Trip's row is found by its name.
        int trip = "Trip".equals(((TextView) item(folderList, 0).findViewById(R.id.folderName)).getText().toString()) ? 0 : 1;
        assertEquals("2 Videos", ((TextView) item(folderList, trip).findViewById(R.id.folderCount)).getText().toString());
        item(folderList, trip).performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals(RK1_VIDEO_LIST_ACTIVITY.class.getName(), open.getComponent().getClassName());

        RK1_VIDEO_LIST_ACTIVITY videos = Robolectric.buildActivity(RK1_VIDEO_LIST_ACTIVITY.class, open).setup().get();
        RecyclerView videoList = waitForItems(videos.recyclerView, 2);
        // Video order within the folder is not fixed either, so the beach row is also found by
        // name.
        int beachRow = "beach.mp4".equals(((TextView) item(videoList, 0).findViewById(R.id.videoName)).getText().toString()) ? 0 : 1;
        item(videoList, beachRow).findViewById(R.id.videoDetails).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // The title is the file name without its .mp4 extension.
        assertEquals("beach", ((TextView) details.findViewById(R.id.txtTtitle)).getText().toString());
        assertEquals("1:02:03", ((TextView) details.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals(ROOT + "Movies/Trip/beach.mp4", ((TextView) details.findViewById(R.id.txtData)).getText().toString());
        details.findViewById(R.id.txtClose).performClick();
        // txtClose must dismiss the dialog before the row itself is tapped.
        assertTrue(!details.isShowing());

        item(videoList, beachRow).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        // The player receives the video's content URI as a string under the extra named position,
        // not an index.
        assertEquals(beach.toString(), play.getStringExtra("position"));
        RK1_VIDEO_PLAYER2_ACTIVITY player = Robolectric.buildActivity(RK1_VIDEO_PLAYER2_ACTIVITY.class, play).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(beach.toString(), video.getVideoURIString());
        // START shows that the player began playback on its VideoView after setting the URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** With no videos on the device the folder list shows its empty view. */
    @Test
    public void noVideosShowsTheEmptyView() throws Exception {
        RK1_ALL_FOLDER_FRAGMENT folders = Robolectric.buildActivity(RK1_ALL_FOLDER_FRAGMENT.class).setup().get();
        waitVisible(folders.emptyView);
        assertEquals(View.VISIBLE, folders.emptyView.getVisibility());
        // When the store is empty no adapter is attached, and only the empty view shows.
        assertNull(folders.recyclerView.getAdapter());
    }

    /** Albums -> an album's photos -> the full-screen pager opens at the tapped photo. */
    @Test
    public void albumOpensPhotosAndAPhotoPages() throws Exception {
        MediaStoreProvider.addImage(ROOT + "Pictures/Dogs/rex.jpg");
        MediaStoreProvider.addImage(ROOT + "Pictures/Cats/tom.jpg");
        Uri kit = MediaStoreProvider.addImage(ROOT + "Pictures/Cats/kit.jpg");

        RK1_IMG_FOLDER_FRAGMENT albums = Robolectric.buildActivity(RK1_IMG_FOLDER_FRAGMENT.class).setup().get();
        RecyclerView albumList = waitForItems(albums.recyclerView, 2);
        // Cats, holding two photos, is expected at row 0; the pos extra below carries that row's
        // index.
        assertEquals("Cats", ((TextView) item(albumList, 0).findViewById(R.id.albumName)).getText().toString());
        item(albumList, 0).performClick();
        Intent open = shadowOf(albums).getNextStartedActivity();
        // pos carries the tapped album's row index into the photo list screen.
        assertEquals(0, open.getIntExtra("pos", -1));

        RK1_IMAGE_LIST_ACTIVITY photos = Robolectric.buildActivity(RK1_IMAGE_LIST_ACTIVITY.class, open).setup().get();
        RecyclerView photoList = waitForItems(photos.recyclerView, 2);
        item(photoList, 0).performClick();
        Intent full = shadowOf(photos).getNextStartedActivity();
        assertEquals(0, full.getIntExtra("folderpostion", -1));
        // folderpostion, spelled as the screens use it, holds the album index, and pos holds the
        // tapped photo's index.
        assertEquals(0, full.getIntExtra("pos", -1));

        RK1_FULL_IMAGE_VIEW_ACTIVITY viewer = Robolectric.buildActivity(RK1_FULL_IMAGE_VIEW_ACTIVITY.class, full).setup().get();
        // The pager is set only after an asynchronous load, so the loop idles the looper and
        // sleeps up to 500 times, about five seconds, until the field is set.
        for (int i = 0; i < 500 && viewer.pager == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ViewPager pager = viewer.pager;
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // kit is expected at pager index 0, the same photo the list showed in row 0, so the list
        // and the pager share one order.
        assertEquals(kit, ((RK1_FULL_IMAGE_VIEW_ACTIVITY.PhotoPagerAdapter) pager.getAdapter()).photos.get(0).getPhotoUri());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    /** A folder's pictures -> the browser opens at the tapped picture; Back closes it. */
    @Test
    public void pictureOpensTheBrowserAndBackClosesIt() throws Exception {
        MediaStoreProvider.addImage(ROOT + "Pictures/Cats/tom.jpg");
        MediaStoreProvider.addImage(ROOT + "Pictures/Cats/kit.jpg");
        MediaStoreProvider.addImage(ROOT + "Pictures/Dogs/rex.jpg");
        // The display screen needs only the folderName extra, so it is started directly, without
        // going through the folder list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RK1_ImageDisplay.class).putExtra("folderName", "Cats");
        RK1_ImageDisplay display = Robolectric.buildActivity(RK1_ImageDisplay.class, intent).setup().get();
        RecyclerView grid = waitForItems(display.recyclerView, 2);
        assertEquals("Cats", display.titleView.getText().toString());

        ((com.ul.screen.mirroring.RK1_Images.RK1_Util.RK1_PicHolder) grid.findViewHolderForAdapterPosition(1)).picture.performClick();
        // Row 1 was tapped, so a pager opening at 1 shows the tapped index was passed on rather
        // than a default of 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(display.browserFragment.isVisible());
        assertEquals(1, display.browserFragment.imagePager.getCurrentItem());
        assertEquals(display.pictures.get(1).getPictureName(), display.browserFragment.imageName.getText().toString());

        // Back while the browser shows removes the fragment and keeps the activity open instead of
        // finishing it.
        display.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!display.browserFragment.isAdded());
        assertTrue(!display.isFinishing());
    }
}
