/*
 * Drives the main hub screen. Each test seeds shared preferences, builds the activity, taps tiles
 * through Screens.click and checks which activity, service or link the tap produced. The flags
 * stored before buildActivity decide which tiles show, so every value is put before the hub is
 * created. setUp readies the preference helper and clears the media router singleton, so each test
 * starts from a new hub.
 */
package com.ul.screen.mirroring.hub;

import static com.ul.screen.mirroring.hub.Screens.assertOpens;
import static com.ul.screen.mirroring.hub.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.mediarouter.media.MediaRouter;
import androidx.test.core.app.ApplicationProvider;

import com.calvanor.cast.appcontent.Acitivties.DocumentActivity;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_Streaming_Type_Activity;
import com.ul.screen.mirroring.RK1_HDVideoProActivity;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageFolderList;
import com.ul.screen.mirroring.RK1_ScreenMirroringActivity;
import com.ul.screen.mirroring.RK1_ScreenMirroringOptionActivity;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_Gender_Activity;
import com.ul.screen.mirroring.RK1_part2.RK1_ALL_FOLDER_FRAGMENT;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_RemoteMainActivity;
import com.ul.screen.mirroring.RK1_wastatus.RK1_activity.RK1_WhatsappDirectActivity;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Before
    public void setUp() {
        // The preference helper must be initialised before any put below and before the hub reads
        // it during creation.
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
        // A hub made by an earlier test leaves AndroidX's media router (made through CastContext),
        // which outlives Robolectric's reset of the framework router it wraps; the route chooser
        // needs a new one.
        ReflectionHelpers.setStaticField(MediaRouter.class, "sGlobal", null);
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Storing "1" under the extra-features key before the hub is created turns the gated tiles
        // on; the last test checks the hidden default.
        SharePrefUtils.putString(Constant_ad.EXTRA_FEATURES, "1");
        Activity hub = Robolectric.buildActivity(RK1_ScreenMirroringActivity.class).setup().get();
        assertOpens(RK1_ScreenMirroringOptionActivity.class, click(hub, R.id.option));
        assertOpens(RK1_RemoteMainActivity.class, click(hub, R.id.remote));
        // click pops one recorded start per call, so each assertion sees only what its own tap
        // opened; the all_file and folder_list tiles both lead to the same folder screen.
        assertOpens(RK1_ALL_FOLDER_FRAGMENT.class, click(hub, R.id.all_file));
        assertOpens(RK1_ALL_FOLDER_FRAGMENT.class, click(hub, R.id.folder_list));
        assertOpens(RK1_WhatsappDirectActivity.class, click(hub, R.id.whatsapp));
        assertOpens(RK1_Video_Streaming_Type_Activity.class, click(hub, R.id.cast_profile));
        assertOpens(RK1_HDVideoProActivity.class, click(hub, R.id.hd_video));
        assertOpens(RK1_ImageFolderList.class, click(hub, R.id.image_folder));
        assertOpens(RK1_Gender_Activity.class, click(hub, R.id.gender));
        Intent images = click(hub, R.id.image_picker);
        assertOpens(ImagePickActivity.class, images);
        // The hub limits the image picker to one item through the MaxNumber extra; the fallback of
        // 0 makes a missing extra fail the check.
        assertEquals(1, images.getIntExtra("MaxNumber", 0));
        assertOpens(VideoPickActivity.class, click(hub, R.id.video_picker));
        // Hidden from API 30 on, as coded; the tile is still wired.
        assertEquals(View.GONE, hub.findViewById(R.id.document).getVisibility());
        // performClick runs the listener even on a GONE view, which is how the hidden tile's
        // wiring is still reached.
        assertOpens(DocumentActivity.class, click(hub, R.id.document));
    }

    @Test
    public void supportTileCastsAndUtilityOpensTheStoredLink() {
        // The utility tile's link comes from this preference key, so it is stored before the hub
        // is built.
        SharePrefUtils.putString("AD_QUREKA", "https://quiz.example/play");
        Activity hub = Robolectric.buildActivity(RK1_ScreenMirroringActivity.class).setup().get();
        // The support tile starts a service, not an activity, so its return value is ignored and
        // the intent is read from the application's started-service queue instead.
        click(hub, R.id.support);
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("com.galnelin.Cast_WebService", shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent link = click(hub, R.id.utility);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://quiz.example/play", link.getDataString());
    }

    @Test
    public void extraFeatureTilesStayHiddenByDefault() {
        // No extra-features flag is stored here, so the hub uses its default: the six gated tiles
        // stay GONE while the option and image-picker tiles remain visible.
        Activity hub = Robolectric.buildActivity(RK1_ScreenMirroringActivity.class).setup().get();
        for (int id : new int[]{R.id.whatsapp, R.id.remote, R.id.all_file, R.id.gender, R.id.hd_video, R.id.cast_profile}) {
            assertEquals(View.GONE, hub.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, hub.findViewById(R.id.option).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.image_picker).getVisibility());
    }
}
