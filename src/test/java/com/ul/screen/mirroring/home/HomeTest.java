/*
 * Robolectric tests of the launch flow, the home screen and the exit path. Servers.install() runs
 * before each test. open builds a fully set-up activity. next idles the main looper through
 * AppDriver.idle and then pops the next started-activity intent. Because each call consumes one
 * intent, every assertion sees only what the click just before it started. Values put into
 * SharePrefUtils before an activity opens decide which start screens, dialogs and exit screens
 * appear. Views filled from network lookups are polled with up to 50 idles of 100 ms, about 5 s,
 * before the test asserts on them.
 */
package com.ul.screen.mirroring.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_FirstActivity;
import com.ul.screen.mirroring.RK1_Activity.RK1_HowToUseActivity;
import com.ul.screen.mirroring.RK1_Activity.RK1_NetworkChangeReceiver;
import com.ul.screen.mirroring.RK1_Activity.RK1_PrivacyPolicyActivity;
import com.ul.screen.mirroring.RK1_Activity.RK1_Second_StartScreen;
import com.ul.screen.mirroring.RK1_Activity.RK1_ThirdStart_Screen;
import com.ul.screen.mirroring.RK1_ScreenMirroringActivity;
import com.ul.screen.mirroring.RK1_exit.RK1_RecomendedAppsDialog;
import com.ul.screen.mirroring.RK1_exit.RK1_ThankYou_Screen;
import com.ul.screen.mirroring.host.AppDriver;
import com.ul.screen.mirroring.host.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Granted in the straight-through test and passed back in the permission results of the
     * refusal test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void servers() throws Exception {
        Servers.install();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Intent next(Activity activity) throws Exception {
        AppDriver.idle(100);
        // Returns null when nothing was started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startWithPermissionsGrantedLeadsThroughTheStartScreensToTheHub() throws Exception {
        // With every permission granted, the Main_button click moves on without a request. Each
        // screen is then opened fresh, because Robolectric does not launch the activity an intent
        // names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        home.findViewById(R.id.Main_button).performClick();
        assertEquals(RK1_Second_StartScreen.class.getName(), next(home).getComponent().getClassName());

        RK1_Second_StartScreen second = open(RK1_Second_StartScreen.class);
        second.findViewById(R.id.next).performClick();
        assertEquals(RK1_ThirdStart_Screen.class.getName(), next(second).getComponent().getClassName());

        RK1_ThirdStart_Screen third = open(RK1_ThirdStart_Screen.class);
        third.findViewById(R.id.conntDev).performClick();
        assertEquals(RK1_ScreenMirroringActivity.class.getName(), next(third).getComponent().getClassName());
    }

    @Test
    public void withTheSecondStartScreenOffStartGoesStraightToTheHub() throws Exception {
        // "0" makes the Main_button click skip both later start screens.
        SharePrefUtils.putString(Constant_ad.START_SCREEN, "0");   // the config's start_screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        home.findViewById(R.id.Main_button).performClick();
        assertEquals(RK1_ScreenMirroringActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void twoRefusalsOpenTheAppSettingsPage() throws Exception {
        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        home.findViewById(R.id.Main_button).performClick();
        // The request code that the permission results below must carry.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
        // Discards anything the click started, so the next check sees only what the first result
        // starts.
        next(home);
        home.onRequestPermissionsResult(2, PERMISSIONS, denied);
        // The first refusal starts nothing. The second opens this app's details page in Settings.
        assertEquals(null, next(home));
        home.onRequestPermissionsResult(2, PERMISSIONS, denied);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(home).getAction());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndIntents() throws Exception {
        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        // Clicks and checks run in pairs, since next pops one intent per call.
        home.findViewById(R.id.ImgPrivacy).performClick();
        assertEquals(RK1_PrivacyPolicyActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.btn_howToUse).performClick();
        assertEquals(RK1_HowToUseActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.btn_Rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.ul.screen.mirroring", next(home).getDataString());
        home.findViewById(R.id.btn_mor_apps).performClick();
        assertTrue(next(home).getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        home.findViewById(R.id.btn_Share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());

        RK1_PrivacyPolicyActivity privacy = open(RK1_PrivacyPolicyActivity.class);
        // The privacy screen loads its policy page into myWebView on creation.
        assertEquals("https://apps.example/privacy-policy.html", shadowOf((android.webkit.WebView) privacy.findViewById(R.id.myWebView)).getLastLoadedUrl());
    }

    @Test
    public void configAskedDialogsShowOnHome() throws Exception {
        // The promo dialog, when the config turns it on, opens its link.
        SharePrefUtils.putString(Constant_ad.PROMO_ENABLED, "1");
        SharePrefUtils.putString(Constant_ad.PROMO_LINK, "https://apps.example/promo");
        // An active VPN is blocked behind the dialog that shows where the IP lookup places it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);

        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        // tv_finish on the promo dialog opens the configured link.
        home.promoDialog.findViewById(R.id.tv_finish).performClick();
        assertEquals("https://apps.example/promo", next(home).getDataString());
        assertTrue(home.vpnDialog.isShowing());
        // Polls for the location lookup to fill tv_city. "Loopback" is the answer the test expects
        // for that lookup.
        for (int i = 0; i < 50 && home.tv_city.getText().length() == 0; i++) {
            AppDriver.idle(100);
        }
        assertEquals("Loopback", home.tv_city.getText().toString());

        home.findViewById(R.id.txt_freeCopyWright).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recommendedAppsRowFillsFromTheServerAndIsCachedForTheDay() throws Exception {
        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        // Polls until the recommended-apps reply has been stored in preferences.
        for (int i = 0; i < 50 && SharePrefUtils.getString(Constant_ad.RECOMMENDED_APPS_RESPONSE, "").isEmpty(); i++) {
            AppDriver.idle(100);
        }
        RecyclerView row = home.findViewById(R.id.recomended_recycler_app_list);
        // The stand-in serves two apps of type "1", the home row's type.
        assertEquals(2, row.getAdapter().getItemCount());
        // A stored date marks the reply as cached for the day.
        assertTrue(!SharePrefUtils.getString(Constant_ad.RECOMMENDED_APPS_DATE, "").isEmpty());
    }

    @Test
    public void wifiStatusFollowsConnectivityChanges() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        RK1_ThirdStart_Screen third = open(RK1_ThirdStart_Screen.class);
        TextView status = third.findViewById(R.id.conStatusTxt);

        // Each toggle is followed by the connectivity broadcast and an idle, so the receiver runs
        // before the status text is read.
        wifi.setWifiEnabled(false);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AppDriver.idle(100);
        assertEquals("You are NOT connected", status.getText().toString());

        wifi.setWifiEnabled(true);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AppDriver.idle(100);
        assertEquals("You are connected", status.getText().toString());
    }

    @Test
    public void backLeavesThroughTheExitDialogEitherWay() throws Exception {
        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        home.onBackPressed();
        assertEquals(RK1_RecomendedAppsDialog.class.getName(), next(home).getComponent().getClassName());

        RK1_RecomendedAppsDialog exit = open(RK1_RecomendedAppsDialog.class);
        // THANK_YOU_SCREEN is at its default here, so the button only finishes the exit screen.
        exit.findViewById(R.id.thankYouButton).performClick();
        AppDriver.idle(100);
        assertTrue(exit.isFinishing());

        // "1" sends the same button to RK1_ThankYou_Screen instead.
        SharePrefUtils.putString(Constant_ad.THANK_YOU_SCREEN, "1");
        exit = open(RK1_RecomendedAppsDialog.class);
        // Polls until the exit grid has its adapter.
        for (int i = 0; i < 50 && ((RecyclerView) exit.findViewById(R.id.recyclerView)).getAdapter() == null; i++) {
            AppDriver.idle(100);
        }
        // Only the stand-in's two apps of type "2" reach the exit grid.
        assertEquals(2, ((RecyclerView) exit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        exit.findViewById(R.id.thankYouButton).performClick();
        Intent thanks = next(exit);
        assertNotNull(thanks);
        assertEquals(RK1_ThankYou_Screen.class.getName(), thanks.getComponent().getClassName());
        RK1_ThankYou_Screen thankYou = open(RK1_ThankYou_Screen.class);
        // The thank-you screen finishes itself within 3 s.
        AppDriver.idle(3000);
        assertTrue(thankYou.isFinishing());
    }

    @Test
    public void aRecommendedAppThatNoAppCanOpenIsToldInsteadOfCrashing() throws Exception {
        RK1_FirstActivity home = open(RK1_FirstActivity.class);
        RecyclerView row = home.findViewById(R.id.recomended_recycler_app_list);
        for (int i = 0; i < 50 && row.getAdapter() == null; i++) {
            AppDriver.idle(100);
        }
        // Lays out the row so a view holder exists at position 0.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 1920);
        View app = row.findViewHolderForAdapterPosition(0).itemView;
        // No store app is installed: the link resolves to no activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.findViewById(R.id.listlayout).performClick();
        app.findViewById(R.id.install_Layout).performClick();
        // Both the item click and the install click must each show a toast rather than crash.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("No app can open this link"));
    }

    @Test
    public void theThirdStartScreenStopsListeningForConnectivityWhenClosed() throws Exception {
        ActivityController<RK1_ThirdStart_Screen> third = Robolectric.buildActivity(RK1_ThirdStart_Screen.class).setup();
        // The full teardown must unregister the receiver that was registered for connectivity
        // changes.
        third.pause().stop().destroy();
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE"))) {
            assertFalse(receiver instanceof RK1_NetworkChangeReceiver);
        }
    }
}
