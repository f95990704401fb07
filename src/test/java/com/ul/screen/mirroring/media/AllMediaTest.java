package com.ul.screen.mirroring.media;

import static com.ul.screen.mirroring.media.MediaTestSupport.waitForItems;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageDisplay;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageFolderList;
import com.ul.screen.mirroring.RK1_part2.RK1_ALL_FOLDER_FRAGMENT;
import com.ul.screen.mirroring.RK1_part2.RK1_AllMedia;
import com.ul.screen.mirroring.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllMediaTest {

    @Before
    public void setUp() {
        SharePrefUtils.init(RuntimeEnvironment.getApplication());
        MediaStoreProvider.install();
        // The splash keeps the preloaded native ads here before any other screen opens.
        RK1_SplashActivity.nativeAd = new RK1_Custom_NativeAd_Admob();
    }

    /** The hub's two entries open the video folders and the image folders. */
    @Test
    public void hubOpensFoldersAndImageFolders() {
        RK1_AllMedia hub = Robolectric.buildActivity(RK1_AllMedia.class).setup().get();
        hub.allFoldersButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RK1_ALL_FOLDER_FRAGMENT.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.imageFolderButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RK1_ImageFolderList.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the storage permission the image folders list; a folder opens its pictures. */
    @Test
    public void imageFolderOpensItsPictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreProvider.addImage("/storage/emulated/0/Pictures/Cats/tom.jpg");
        MediaStoreProvider.addImage("/storage/emulated/0/DCIM/Camera/img1.jpg");
        RK1_ImageFolderList list = Robolectric.buildActivity(RK1_ImageFolderList.class).setup().get();
        RecyclerView folders = waitForItems(list.recyclerView, 2);
        TextView title = folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTxtId);
        String name = title.getText().toString();
        folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.folderCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RK1_ImageDisplay.class.getName(), open.getComponent().getClassName());
        assertEquals(name, open.getStringExtra("folderName"));
        RK1_ImageDisplay display = Robolectric.buildActivity(RK1_ImageDisplay.class, open).setup().get();
        assertEquals(1, display.recyclerView.getAdapter().getItemCount());
    }
}
