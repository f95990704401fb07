/*
 * Covers the all-media hub, the image folder list and the folder adapter's promo rows on a fake
 * media store. setUp initialises preferences, installs MediaStoreProvider so that queries read
 * in-memory rows, and fills the static native-ad holder the screens read. Tests add images by path
 * and build a screen. They wait through MediaTestSupport.waitForItems for the background load to
 * fill the RecyclerView, then tap rows and follow the started intent into the next screen. One
 * test swaps in CursorKeepingProvider to check that every cursor of a load is closed.
 */
package com.ul.screen.mirroring.media;

import static com.ul.screen.mirroring.media.MediaTestSupport.waitForItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Admob_Native_Ad_Get_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_FirstActivity;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Big_Ad_Model;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageDisplay;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageFolderList;
import com.ul.screen.mirroring.RK1_Images.RK1_Adapters.RK1_ImageFolder_Adapter;
import com.ul.screen.mirroring.RK1_part2.RK1_ALL_FOLDER_FRAGMENT;
import com.ul.screen.mirroring.RK1_part2.RK1_AllMedia;
import com.ul.screen.mirroring.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllMediaTest {

    @Before
    public void setUp() {
        SharePrefUtils.init(RuntimeEnvironment.getApplication());
        // Registers the fake provider for the media store, so each test's addImage calls feed what
        // the screens query.
        MediaStoreProvider.install();
        // The splash keeps the preloaded native ads here before any other screen opens.
        RK1_SplashActivity.nativeAd = new RK1_Custom_NativeAd_Admob();
    }

    /** The hub's two entries open the video folders and the image folders. */
    @Test
    public void hubOpensFoldersAndImageFolders() {
        RK1_AllMedia hub = Robolectric.buildActivity(RK1_AllMedia.class).setup().get();
        hub.allFoldersButton.performClick();
        // The looper is idled so that a start posted after the click is recorded before the intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RK1_ALL_FOLDER_FRAGMENT.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.imageFolderButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RK1_ImageFolderList.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the storage permission the image folders list; a folder opens its pictures. */
    @Test
    public void imageFolderOpensItsPictures() throws Exception {
        // The permission is granted before the screen is built, so it can load at creation; the
        // third test covers the ask-then-grant path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The two images sit in different directories, giving two folders, Cats and Camera, with
        // one picture each.
        MediaStoreProvider.addImage("/storage/emulated/0/Pictures/Cats/tom.jpg");
        MediaStoreProvider.addImage("/storage/emulated/0/DCIM/Camera/img1.jpg");
        RK1_ImageFolderList list = Robolectric.buildActivity(RK1_ImageFolderList.class).setup().get();
        // The folders load asynchronously; the helper waits until two are listed and hands back
        // the list.
        RecyclerView folders = waitForItems(list.recyclerView, 2);
        TextView title = folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTxtId);
        // The title is read before the click, so the folderName extra can be compared with
        // whichever folder sorted first.
        String name = title.getText().toString();
        folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.folderCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RK1_ImageDisplay.class.getName(), open.getComponent().getClassName());
        assertEquals(name, open.getStringExtra("folderName"));
        RK1_ImageDisplay display = Robolectric.buildActivity(RK1_ImageDisplay.class, open).setup().get();
        // Each folder holds exactly one of the two images, so whichever folder was first, its
        // display shows one picture.
        assertEquals(1, display.recyclerView.getAdapter().getItemCount());
    }

    /** A media provider that keeps each cursor it hands out, to see that the screen closes them. */
    public static class CursorKeepingProvider extends MediaStoreProvider {
        /**
         * Static so the test can reach the cursors handed out by the provider instance that
         * Robolectric creates; it is cleared before use because static state can outlive a test.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Every cursor is recorded before it is returned, so the test can later check isClosed
            // on each one the screen received.
            cursors.add(cursor);
            return cursor;
        }
    }

    /** Granting storage when asked loads the folders, and every cursor of the load is closed. */
    @Test
    public void storageGrantLoadsTheFoldersAndClosesEachCursor() throws Exception {
        // Replaces the provider installed in setUp with the keeping subclass for the media store
        // authority; the rows added next are still served through the base class's query.
        Robolectric.setupContentProvider(CursorKeepingProvider.class, MediaStore.AUTHORITY);
        CursorKeepingProvider.cursors.clear();
        MediaStoreProvider.addImage("/storage/emulated/0/Pictures/Cats/tom.jpg");
        MediaStoreProvider.addImage("/storage/emulated/0/DCIM/Camera/img1.jpg");
        RK1_ImageFolderList list = Robolectric.buildActivity(RK1_ImageFolderList.class).setup().get();
        // Without the permission, the screen asks for storage at creation with request code 0, and
        // the manual callback below reuses that code.
        assertEquals(0, shadowOf(list).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test grants the permission and then calls the result callback itself with a granted
        // result, as the platform would after the user accepts.
        list.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForItems(list.recyclerView, 2);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // The grant and load are expected to open exactly three cursors, and the loop below
        // requires every one of them to be closed.
        assertEquals(3, CursorKeepingProvider.cursors.size());
        for (Cursor cursor : CursorKeepingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /** Unset promo texts show the default strings; with no link stored, a tap on either promo row opens nothing. */
    @Test
    public void promoRowsShowDefaultTextsAndWithoutALinkOpenNothing() {
        // With activity checking on, a start that no activity resolves cannot go through, so the
        // null checks below show that the rows start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An empty in-app link is the no-link case; the promo rows must then open nothing.
        SharePrefUtils.putString(Constant_ad.IN_APP_LINK, "");
        // The adapter's native row reads this static loader, so one is supplied before binding.
        RK1_FirstActivity.nativeAdLoader = new Custom_Admob_Native_Ad_Get_Ad(RuntimeEnvironment.getApplication());
        RK1_AllMedia screen = Robolectric.buildActivity(RK1_AllMedia.class).setup().get();
        // A plain string and a big-ad model give the adapter one item of each promo kind;
        // getItemViewType picks the row type for each position.
        ArrayList<Object> items = new ArrayList<>();
        items.add("native ad row");
        items.add(new RK1_Big_Ad_Model());
        RK1_ImageFolder_Adapter adapter = new RK1_ImageFolder_Adapter(screen, items);
        FrameLayout parent = new FrameLayout(screen);
        for (int position = 0; position < 2; position++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(row, position);
            // Both row kinds fall back to the same default title and subtitle when no promo text
            // is stored.
            assertEquals("Screen Mirroring", ((TextView) row.itemView.findViewById(R.id.app_title)).getText().toString());
            assertEquals("Cast your phone to your TV", ((TextView) row.itemView.findViewById(R.id.app_title2)).getText().toString());
            row.itemView.findViewById(R.id.clickContainer).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
