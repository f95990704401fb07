/*
 * Tests the app's start under Robolectric through AppDriver, with replies served by the routes
 * that Servers.install sets up. The tests check that the ad config is served, decoded and applied
 * (its interstitial id lands in SharePrefUtils), and that home's rows and links work. They also
 * follow the way through the start screens to the mirroring hub and its options, and the exit to
 * the thank-you screen. Failure cases cover an offline splash, a failed IP lookup and a config
 * server that fails or answers empty. StubServer routes are static, so each test that replaces one
 * puts the defaults back in a finally block, and later tests get the normal replies.
 */
package com.ul.screen.mirroring.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.github.evtevia.Notification.Push.PushUser;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_FirstActivity;
import com.ul.screen.mirroring.RK1_Activity.RK1_Second_StartScreen;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Activity.RK1_ThirdStart_Screen;
import com.ul.screen.mirroring.RK1_ScreenMirroringActivity;
import com.ul.screen.mirroring.RK1_ScreenMirroringOptionActivity;
import com.ul.screen.mirroring.RK1_exit.RK1_RecomendedAppsDialog;
import com.ul.screen.mirroring.RK1_exit.RK1_ThankYou_Screen;
import com.ul.screen.mirroring.host.AppDriver;
import com.ul.screen.mirroring.host.Servers;
import com.ul.screen.mirroring.host.StubServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchRunsTheSplashToTheHomeScreenWithTheServedConfig() throws Exception {
        // A null folder means no screenshots are saved.
        AppDriver driver = new AppDriver(null);
        assertTrue(driver.launch() instanceof RK1_SplashActivity);
        // runUntil returns whatever activity is in front when the 20000 virtual ms run out, so
        // this instanceof check is what makes the test fail if home is never reached.
        assertTrue(driver.runUntil(RK1_FirstActivity.class, 20000) instanceof RK1_FirstActivity);
        // The config came from the stand-in in the app's wire encoding and was applied.
        assertTrue(RK1_SplashActivity.splashDone);
        // The empty default makes the assert fail if the config never stored an interstitial id.
        assertEquals("stub-admob-interstitial-1", SharePrefUtils.getString(Constant_ad.INTER_ID, ""));
    }

    @Test
    public void theServedConfigShowsHomesRowsTheHubsTilesSelectTvAndTheThankYouScreen() throws Exception {
        // Granted before launch, so the screens reached below already hold these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppDriver driver = new AppDriver(null);
        driver.launch();
        RK1_FirstActivity home = (RK1_FirstActivity) driver.runUntil(RK1_FirstActivity.class, 20000);
        // Polls for up to 50 x 100 = 5000 virtual ms, because the rows appear only after
        // background work finishes; the assert after the loop fails if they never show.
        for (int i = 0; i < 50 && home.findViewById(R.id.RecyclerViewLinearLayout).getVisibility() != View.VISIBLE; i++) {
            AppDriver.idle(100);
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.RecyclerViewLinearLayout).getVisibility());
        home.findViewById(R.id.btn_mor_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Stand-in Apps", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.txt_freeCopyWright).performClick();
        // The disclaimer is the newest dialog; it is dismissed before going on so it doesn't
        // remain open over later screens.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertEquals("This app is not affiliated with any TV maker. Published by Stand-in Apps.", ((TextView) disclaimer.findViewById(android.R.id.message)).getText().toString());
        disclaimer.dismiss();

        home.findViewById(R.id.Main_button).performClick();
        // Each runUntil picks up the activity that the previous click started and returns it; if
        // it times out, the returned activity is the old one, and findViewById may give null and
        // throw.
        driver.runUntil(RK1_Second_StartScreen.class, 2000).findViewById(R.id.next).performClick();
        driver.runUntil(RK1_ThirdStart_Screen.class, 2000).findViewById(R.id.conntDev).performClick();
        Activity hub = driver.runUntil(RK1_ScreenMirroringActivity.class, 2000);
        for (int id : new int[]{R.id.whatsapp, R.id.remote, R.id.all_file, R.id.gender, R.id.hd_video, R.id.cast_profile, R.id.option}) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        hub.findViewById(R.id.option).performClick();
        Activity option = driver.runUntil(RK1_ScreenMirroringOptionActivity.class, 2000);
        assertEquals(View.VISIBLE, option.findViewById(R.id.select_tv_button).getVisibility());

        // Back is pressed on home itself, not on the front activity; it starts
        // RK1_RecomendedAppsDialog, which runUntil then brings up.
        home.onBackPressed();
        driver.runUntil(RK1_RecomendedAppsDialog.class, 2000).findViewById(R.id.thankYouButton).performClick();
        assertTrue(driver.runUntil(RK1_ThankYou_Screen.class, 2000) instanceof RK1_ThankYou_Screen);
    }

    @Test
    public void configWithStartNotyPostsTheOngoingNotificationToHome() throws Exception {
        // Sets the routes only; the splash is built directly, not through AppDriver.
        Servers.install();
        RK1_SplashActivity splash = Robolectric.buildActivity(RK1_SplashActivity.class).setup().get();
        // If the config text doesn't hold exactly "start_noty": "0", replace changes nothing, no
        // notification is posted, and get(0) below throws.
        String config = Servers.read("config-server.example/config.json").replace("\"start_noty\": \"0\"", "\"start_noty\": \"1\"");
        // The plain JSON is applied directly, skipping the network fetch and the decoding.
        splash.applyAdConfig(new JSONObject(config));

        NotificationManager manager = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Checks the FLAG_ONGOING_EVENT bit of the posted notification.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(RK1_FirstActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void offlineSplashShowsTheNoInternetDialogAndRetryCarriesOn() throws Exception {
        // The current network is kept so it can be restored for the retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline to the splash.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver driver = new AppDriver(null);
        driver.launch();
        // Within 10000 virtual ms, home must not be reached while offline.
        assertFalse(driver.runUntil(RK1_FirstActivity.class, 10000) instanceof RK1_FirstActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.txt_retry));

        // Puts back the saved network, or builds a connected Wi-Fi one if there was none before.
        shadowOf(cm).setActiveNetworkInfo(online != null ? online : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.txt_retry).performClick();
        // Retry closes the dialog before the start carries on.
        assertFalse(dialog.isShowing());
        assertTrue(driver.runUntil(RK1_FirstActivity.class, 20000) instanceof RK1_FirstActivity);
    }

    @Test
    public void aFailedIpLookupStillLoadsTheConfigAndReachesHome() throws Exception {
        // The default routes are set first so that only the fallback route is replaced below.
        Servers.install();
        // Every request but the config server's and the push server's, the IP lookup among them,
        // answers "not found".
        StubServer.route(StubServer.ANY_OTHER, request -> null);
        try {
            AppDriver driver = new AppDriver(null);
            driver.launch();
            assertTrue(driver.runUntil(RK1_FirstActivity.class, 20000) instanceof RK1_FirstActivity);
            // The ad config is still applied even though the IP lookup failed.
            assertEquals("stub-admob-interstitial-1", SharePrefUtils.getString(Constant_ad.INTER_ID, ""));
        } finally {
            StubServer.unroute(StubServer.ANY_OTHER);
        }
    }

    @Test
    public void aConfigServerThatFailsLeavesTheSplashForHomeWithNoAds() throws Exception {
        Servers.install();
        // Both routes the app can fetch its ad config from answer not found.
        StubServer.route("config-server.example/v1/get_ad_ids2", request -> null);
        StubServer.route("config-server.example/Ads/" + PushUser.APP_CODE + ".txt", request -> null);
        try {
            AppDriver driver = new AppDriver(null);
            // Launched without launch(), which would install the config stand-in again.
            driver.open(new Intent(RuntimeEnvironment.getApplication(), RK1_SplashActivity.class));
            assertTrue(driver.runUntil(RK1_FirstActivity.class, 20000) instanceof RK1_FirstActivity);
            // As on a config that fails to apply, the splash is closed on the way.
            assertTrue(driver.shown.get(0).isFinishing());
        } finally {
            // Puts back the default routes so the failing ones don't reach later tests.
            Servers.install();
        }
    }

    @Test
    public void anAdIdReplyThatIsNoConfigLeavesTheSplashForHome() throws Exception {
        Servers.install();
        // The ad-id server answers with an empty body.
        StubServer.route("config-server.example/v1/get_ad_ids2", request -> "");
        try {
            AppDriver driver = new AppDriver(null);
            driver.open(new Intent(RuntimeEnvironment.getApplication(), RK1_SplashActivity.class));
            assertTrue(driver.runUntil(RK1_FirstActivity.class, 20000) instanceof RK1_FirstActivity);
            // shown.get(0) is the splash, the first activity opened.
            assertTrue(driver.shown.get(0).isFinishing());
        } finally {
            Servers.install();
        }
    }
}
