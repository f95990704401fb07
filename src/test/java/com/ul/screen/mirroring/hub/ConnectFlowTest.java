/*
 * Robolectric walks through the cast connection screens. Each step clicks a view with
 * Screens.click, which returns the intent that click started, checks its target with assertOpens,
 * and builds the next activity from that same intent so any extras carry over. setUp initialises
 * SharePrefUtils for each test. The other tests check the Wi-Fi tile with and without an active
 * network, and that a storage grant after the remote button opens the remote screen.
 */
package com.ul.screen.mirroring.hub;

import static com.ul.screen.mirroring.hub.Screens.assertOpens;
import static com.ul.screen.mirroring.hub.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_ProgressActivity;
import com.ul.screen.mirroring.RK1_SelectTvModelActivity;
import com.ul.screen.mirroring.RK1_SelectYearActivity;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_GuideActivity;
import com.ul.screen.mirroring.RK1_part2.RK1_MainActivity;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_RemoteMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectFlowTest {

    @Before
    public void setUp() {
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void modelYearProgressCastHomeGuide() {
        Activity model = Robolectric.buildActivity(RK1_SelectTvModelActivity.class).setup().get();
        Intent toYear = click(model, R.id.tv_model_card_2);
        assertOpens(RK1_SelectYearActivity.class, toYear);

        Activity year = Robolectric.buildActivity(RK1_SelectYearActivity.class, toYear).setup().get();
        Intent toProgress = click(year, R.id.year_card_3);
        assertOpens(RK1_ProgressActivity.class, toProgress);

        Activity progress = Robolectric.buildActivity(RK1_ProgressActivity.class, toProgress).setup().get();
        assertEquals(View.GONE, progress.findViewById(R.id.next_btn).getVisibility());
        // Seven seconds of looper time let the progress steps finish. Only then are the last step
        // and the complete layout visible, and the hidden next_btn shown.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.image_step4_on).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.complete_layout).getVisibility());
        Intent toCastHome = click(progress, R.id.next_btn);
        assertOpens(RK1_MainActivity.class, toCastHome);

        Activity castHome = Robolectric.buildActivity(RK1_MainActivity.class, toCastHome).setup().get();
        Intent toGuide = click(castHome, R.id.howToUse);
        assertOpens(RK1_GuideActivity.class, toGuide);
        Robolectric.buildActivity(RK1_GuideActivity.class, toGuide).setup();
    }

    @Test
    public void wifiTileOpensCastSettingsWhenANetworkIsUp() {
        Activity castHome = Robolectric.buildActivity(RK1_MainActivity.class).setup().get();
        // The default Robolectric network is up, so both tiles open the cast settings.
        assertEquals(Settings.ACTION_CAST_SETTINGS, click(castHome, R.id.option_1).getAction());
        assertEquals(Settings.ACTION_CAST_SETTINGS, click(castHome, R.id.option_2).getAction());
    }

    @Test
    public void wifiTileOpensTheWifiPanelWithoutANetwork() {
        Application app = ApplicationProvider.getApplicationContext();
        // With no active network info, the tile must open the Wi-Fi panel and toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity castHome = Robolectric.buildActivity(RK1_MainActivity.class).setup().get();
        assertEquals(Settings.Panel.ACTION_WIFI, click(castHome, R.id.option_1).getAction());
        assertEquals("Required wifi network", ShadowToast.getTextOfLatestToast());
    }

    /** Remote asks for storage first; the grant must lead to the remote screen. */
    @Test
    public void storageGrantAfterRemoteOpensTheRemoteScreen() {
        RK1_MainActivity castHome = Robolectric.buildActivity(RK1_MainActivity.class).setup().get();
        click(castHome, R.id.btn_remote);
        // Request code 100 is the one the grant result below must carry to reach the remote
        // screen.
        assertEquals(100, shadowOf(castHome).getLastRequestedPermission().requestCode);
        castHome.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpens(RK1_RemoteMainActivity.class, shadowOf(castHome).getNextStartedActivity());
    }
}
