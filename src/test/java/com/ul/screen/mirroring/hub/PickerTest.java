/*
 * Follows the hub's image tile into the picker library's image screen. Two images and one video
 * are inserted into the media store, and the hub's intent is replayed into the picker. Both images
 * are tapped, and the result is checked to hold only the first. insert seeds the content resolver,
 * and find walks the picker's view tree to reach its list and its Done button.
 */
package com.ul.screen.mirroring.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_ScreenMirroringActivity;
import com.vincent.filepicker.activity.ImagePickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Adds one media-store row holding only a display name and a MIME type, and returns the new
     * row's URI so it can be compared with the picker's result.
     */
    static Uri insert(Uri table, String name, String mime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        return resolver.insert(table, values);
    }

    /**
     * Depth-first search that visits children in order and returns the first view of the given
     * type; when text is non-null, the match must also carry exactly that label.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // The Button cast is reached only when text is non-null, so a label may only be passed
        // together with Button or a subclass as the type.
        if (type.isInstance(view) && (text == null || ((Button) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means nothing in this subtree matched; the test uses the results directly, on the
        // assumption that a match exists.
        return null;
    }

    @Test
    public void hubPickerPicksOneImageOfThoseInserted() {
        Uri beach = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", "image/jpeg");
        Uri cat = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "cat.png", "image/png");
        // The video row goes into the video table, so the image picker must leave it out, as the
        // count of two below confirms.
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", "video/mp4");
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
        Activity hub = Robolectric.buildActivity(RK1_ScreenMirroringActivity.class).setup().get();
        Intent intent = Screens.click(hub, R.id.image_picker);
        // Replaying the hub's intent carries its extras, including the one-item limit, into the
        // picker.
        Activity picker = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();
        View root = picker.findViewById(android.R.id.content);
        ListView list = find(root, ListView.class, null);
        assertEquals(2, list.getAdapter().getCount());
        // Row order depends on the picker's sort, so the beach row is found by its item text
        // instead of being assumed first.
        int beachRow = list.getAdapter().getItem(0).toString().startsWith("beach") ? 0 : 1;
        list.performItemClick(null, beachRow, 0);
        // The second tap comes when one image is already chosen, so it hits the limit of one: the
        // picker shows the limit toast and keeps only beach.
        list.performItemClick(null, 1 - beachRow, 0);
        assertEquals("You can pick up to 1", ShadowToast.getTextOfLatestToast());
        find(root, Button.class, "Done").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result extra is a list of URIs; with the limit held it has one entry, equal to the
        // URI that insert returned for beach.
        ArrayList<Uri> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ResultPickImage");
        assertEquals(1, picked.size());
        assertEquals(beach, picked.get(0));
    }
}
