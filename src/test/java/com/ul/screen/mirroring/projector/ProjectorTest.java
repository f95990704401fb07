/*
 * Covers the projector flow. A video folder from RK1_VideoFolderList opens RK1_MainActivity with
 * the chosen frame; one video click plays in both fragments; Next and Prev step the frame; Back
 * returns to the folders. It also covers the empty folder view, the guide's detail pages and a
 * cancelled swipe. setUp gives each test initialised prefs and a fresh fake media store, and
 * idleUntil and laidOut pump the looper for background loading.
 */
package com.ul.screen.mirroring.projector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_Guide_details;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_Projector_Guide;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_MainActivity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_VideoFolderList;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Utils.RK1_OnSwipeTouchListener;
import com.ul.screen.mirroring.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectorTest {

    @Before
    public void setUp() {
        SharePrefUtils.init(RuntimeEnvironment.getApplication());
        MediaStoreProvider.install();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s. It returns quietly on timeout, so every
     * caller asserts the condition itself afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The lists are sized 1080 by 2000, enough for the one- and two-row lists these tests click.
     */
    private static RecyclerView laidOut(RecyclerView list, int count) throws InterruptedException {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /**
     * Frames are compared by the drawable resource id the ImageView was set from, not by pixels.
     */
    private static int frame(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Folder -> projector over the chosen frame -> a video plays in both panels; frames step; Back. */
    @Test
    public void folderVideoPlaysOverTheFrameAndFramesStep() throws Exception {
        Uri beach = MediaStoreProvider.addVideo("/storage/emulated/0/Movies/Trip/beach.mp4", 60000);
        MediaStoreProvider.addVideo("/storage/emulated/0/Movies/Trip/hill.mp4", 60000);
        // The projector lists newest first: beach is made the newest, whatever second each was added in.
        ContentValues newest = new ContentValues();
        // DATE_MODIFIED is stored in seconds, hence the division by 1000. Sixty seconds ahead
        // stays newest even if hill was added a second later.
        newest.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000 + 60);
        // The row is matched by its _id, which is the last path segment of the store URI.
        RuntimeEnvironment.getApplication().getContentResolver().update(beach, newest, "_id = ?", new String[]{beach.getLastPathSegment()});
        // "background" 6 selects the frame, which is why vfirst6 and vsec6 are expected in the
        // projector.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RK1_VideoFolderList.class).putExtra("background", 6);
        RK1_VideoFolderList folders = Robolectric.buildActivity(RK1_VideoFolderList.class, start).setup().get();
        // Both videos sit in the Trip directory, so the folder list holds a single row.
        RecyclerView folderList = laidOut(folders.rvFolderList, 1);
        // The click only records the start request. The projector is then built from that same
        // Intent, so it receives the folder's extras.
        folderList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals(RK1_MainActivity.class.getName(), open.getComponent().getClassName());

        RK1_MainActivity projector = Robolectric.buildActivity(RK1_MainActivity.class, open).setup().get();
        assertEquals(R.drawable.vfirst6, frame(projector.firstImage));
        assertEquals(R.drawable.vsec6, frame(projector.secondImage));
        // Both panels list the folder's two videos, and each list must be laid out before its rows
        // exist.
        laidOut(projector.secondRecyclerView, 2);
        RecyclerView videos = laidOut(projector.firstRecyclerView, 2);
        assertEquals("beach.mp4", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoName)).getText().toString());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts a player in each fragment. The wait ends once the second one is
        // playing, because the checks below need both running.
        idleUntil(() -> projector.secondFragment.player != null && projector.secondFragment.player.isPlaying());
        assertEquals(View.VISIBLE, projector.videoContainer1.getVisibility());
        assertEquals(View.GONE, projector.folderContainer1.getVisibility());
        assertTrue(projector.firstFragment.player.isPlaying());
        assertTrue(projector.secondFragment.player.isPlaying());
        // The player's source is the file path from the store row, not the content URI.
        assertEquals("/storage/emulated/0/Movies/Trip/beach.mp4", projector.firstFragment.player.source.toString());

        // Frames 6 -> 11 with Next (4 and 9 are the grid's ad rows, without a frame), then back.
        int[] next = {R.drawable.vfirst7, R.drawable.vfirst8, R.drawable.vfirst8, R.drawable.vfirst9, R.drawable.vfirst10, R.drawable.vfirst10};
        // The test expects themeIndex to reach 11 after six taps with the last frame repeated, and
        // three Prev taps to bring it back to 8 with both images on the 8 frame.
        for (int expected : next) {
            projector.nextButton.performClick();
            assertEquals(expected, frame(projector.firstImage));
        }
        assertEquals(11, projector.themeIndex);
        projector.prevButton.performClick();
        projector.prevButton.performClick();
        projector.prevButton.performClick();
        assertEquals(8, projector.themeIndex);
        assertEquals(R.drawable.vfirst8, frame(projector.firstImage));
        assertEquals(R.drawable.vsec8, frame(projector.secondImage));

        // Back while a video shows stops both players and returns to the folder view inside the
        // same activity, without finishing it.
        projector.onBackPressed();
        assertFalse(projector.firstFragment.player.isPlaying());
        assertFalse(projector.secondFragment.player.isPlaying());
        assertEquals(View.VISIBLE, projector.folderContainer1.getVisibility());
        assertEquals(View.GONE, projector.videoContainer2.getVisibility());
        assertFalse(projector.isFinishing());
    }

    /** With no videos the projector's folder list shows its empty view. */
    @Test
    public void noVideosShowsTheEmptyFolderView() throws Exception {
        // No videos were added to the fresh store, so the list loads empty and the empty view
        // should appear.
        RK1_VideoFolderList folders = Robolectric.buildActivity(RK1_VideoFolderList.class).setup().get();
        idleUntil(() -> folders.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, folders.llEmpty.getVisibility());
    }

    /** The projector guide opens each detail page with its "type", and each shows its title. */
    @Test
    public void projectorGuideOpensEachDetailPage() throws Exception {
        RK1_Video_Projector_Guide guide = Robolectric.buildActivity(RK1_Video_Projector_Guide.class).setup().get();
        // The cards, the expected "type" values "1" to "3" and the titles are matched by index.
        int[] cards = {R.id.ivVideo1, R.id.ivVideo2, R.id.ivVideo3};
        String[] titles = {"Screen Mirroring for Linux", "Screen Mirroring for Windows", "Screen Mirroring for macOS"};
        for (int i = 0; i < 3; i++) {
            guide.findViewById(cards[i]).performClick();
            // The click may post its start, so the loop waits until a started Intent is queued
            // before taking it.
            idleUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
            Intent open = shadowOf(guide).getNextStartedActivity();
            assertEquals(RK1_Video_Guide_details.class.getName(), open.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), open.getStringExtra("type"));
            RK1_Video_Guide_details details = Robolectric.buildActivity(RK1_Video_Guide_details.class, open).setup().get();
            assertEquals(titles[i], details.titleText.getText().toString());
        }
    }

    /** A swipe that a scrolling parent takes over (cancel instead of up) still ends, with no tap. */
    @Test
    public void cancelledSwipeEnds() {
        // The listener's callbacks append words, so the string shows both their order and how many
        // times each fired.
        StringBuilder calls = new StringBuilder();
        RK1_OnSwipeTouchListener listener = new RK1_OnSwipeTouchListener() {
            @Override
            public void onSwipeStarted(Direction direction) {
                calls.append("start ");
            }

            @Override
            public void onSwipeEnd() {
                calls.append("end ");
            }

            @Override
            public void onSwiping(Direction direction, float progress) {
            }

            @Override
            public void onTap() {
                calls.append("tap ");
            }
        };
        // onTouch is called directly on a bare View, so no parent dispatch takes part. The events
        // are a down at (0,0), a move 200 px along x at 10 ms, and a cancel at 20 ms.
        View view = new View(RuntimeEnvironment.getApplication());
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 0, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 200, 0, 0));
        assertEquals("start end ", calls.toString());
    }
}
