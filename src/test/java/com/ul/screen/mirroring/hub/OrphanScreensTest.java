/*
 * Opens two main screens that no hub tile reaches and checks that each one sets a content view, a
 * smoke test that their creation completes.
 */
package com.ul.screen.mirroring.hub;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.MainActivity;
import com.ul.screen.mirroring.RK1_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    /** MainActivity names its layout by number (0x7f0d00ed); both screens open with their layout. */
    @Test
    public void orphanScreensOpen() {
        // Initialised once before the loop, because both screens may read preferences while they
        // are being created.
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, RK1_MainActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The content frame holds exactly the one root view that setContentView placed; 0
            // would mean no layout was set.
            assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
