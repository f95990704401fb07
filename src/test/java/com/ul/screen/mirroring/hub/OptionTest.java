/*
 * Checks the screen-mirroring option screen. Each button either fires the platform cast-settings
 * action or opens one of the app's own screens. When no activity handles the cast-settings action,
 * the screen shows a toast and starts nothing.
 */
package com.ul.screen.mirroring.hub;

import static com.ul.screen.mirroring.hub.Screens.assertOpens;
import static com.ul.screen.mirroring.hub.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_HowToUseActivity;
import com.ul.screen.mirroring.RK1_ScreenMirroringOptionActivity;
import com.ul.screen.mirroring.RK1_SelectTvModelActivity;
import com.ul.screen.mirroring.RK1_part2.RK1_AllMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionTest {

    @Before
    public void setUp() {
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void opensCastSettingsSelectTvAllMediaAndHowToUse() {
        // Storing "1" under the extra-buttons key before creation is the state in which this test
        // expects the select-TV and all-media buttons to open their screens.
        SharePrefUtils.putString(Constant_ad.SHOW_EXTRA_BUTTONS, "1");
        Activity option = Robolectric.buildActivity(RK1_ScreenMirroringOptionActivity.class).setup().get();
        // Cast settings is an implicit intent with no component, so only its action is compared,
        // not checked with assertOpens.
        assertEquals("android.settings.CAST_SETTINGS", click(option, R.id.cast_settings_button).getAction());
        assertOpens(RK1_SelectTvModelActivity.class, click(option, R.id.select_tv_button));
        assertOpens(RK1_AllMedia.class, click(option, R.id.all_media_button));
        assertOpens(RK1_HowToUseActivity.class, click(option, R.id.how_to_use_text));
    }

    @Test
    public void castSettingsThatNothingHandlesShowsTheToast() {
        Application app = ApplicationProvider.getApplicationContext();
        // With activity checking on, an intent that no registered activity resolves cannot start,
        // which mimics a device without a cast settings screen.
        shadowOf(app).checkActivities(true);
        Activity option = Robolectric.buildActivity(RK1_ScreenMirroringOptionActivity.class).setup().get();
        // Null means nothing was recorded as started; the screen must handle the failed launch and
        // report it through the toast.
        assertNull(click(option, R.id.cast_settings_button));
        assertEquals(app.getString(R.string.no_support_cast_found), ShadowToast.getTextOfLatestToast());
    }
}
