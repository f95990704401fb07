/*
 * Drives the shared interstitial gate, RK1_Admob_Full_AD_New, under Robolectric. It checks that
 * every forward, back and exit path runs its callback exactly once, whether an ad fills, never
 * fills or fails to show. The callback counts calls and starts a marker intent, so each test can
 * check both the count and that the next screen was requested. setUp clears the singleton and the
 * isAdShowing flag so one test's state does not gate the next. tearDown turns test fill off and
 * dismisses any ad still showing.
 */
package com.ul.screen.mirroring.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.NetworkDispatcher;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The forward and back gates every screen sends its taps through. */
@RunWith(RobolectricTestRunner.class)
public class AdGatesTest {

    private Activity activity;
    private RK1_Admob_Full_AD_New ads;
    private int calls;
    /**
     * Counting and starting a marker action let a test tell "called once" apart from "called and
     * navigated"; getNextStartedActivity then finds this intent.
     */
    private final RK1_Admob_Full_AD_New.MyCallback next = () -> {
        calls++;
        activity.startActivity(new Intent("com.ul.screen.mirroring.NEXT"));
    };

    @Before
    public void setUp() {
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
        // Nulling the static instance forces getInstance to build a fresh gate, with its own
        // counters, for each test.
        RK1_Admob_Full_AD_New.instance = null;
        Constant_ad.isAdShowing = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = RK1_Admob_Full_AD_New.getInstance();
    }

    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
        MobileAds.dismissTestAd();
        AppLovinSdk.setTestFill(false);
        AppLovinSdk.dismissTestAd();
    }

    private void idle() {
        // Runs posted main-looper work, such as load callbacks and delayed continuations, before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertNextScreenOpened() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.ul.screen.mirroring.NEXT", started.getAction());
    }

    @Test
    public void forwardGateWithNoFillLetsEveryTapOnOnce() {
        // The first forward tap passes straight through; the second reaches the ad turn, finds
        // nothing loaded, and still calls on once the looper has run.
        ads.showAdWithFrequencyCap(activity, next);      // counted tap
        assertEquals(1, calls);
        assertNextScreenOpened();
        ads.showAdWithFrequencyCap(activity, next);      // ad tap: nothing fills
        idle();
        assertEquals(2, calls);
        assertNextScreenOpened();
    }

    @Test
    public void backGateWithNoFillLetsTheTapOnOnce() {
        ads.showBackAdWithFrequencyCap(activity, next);
        idle();
        assertEquals(1, calls);
        assertNextScreenOpened();
    }

    @Test
    public void forwardGateShowsAFilledInterstitialAndGoesOnWhenItCloses() {
        MobileAds.setTestFill(true);
        ads.loadInterstitialAd(activity);
        idle();
        // A config forward_ad_count of 1 asks for an ad on the first forward tap.
        SharePrefUtils.putInt(Constant_ad.FORWARD_AD_COUNT, 1);

        ads.showAdWithFrequencyCap(activity, next);
        // While the ad is on screen the callback is held back and the shared flag is set.
        assertTrue(MobileAds.isTestAdShowing());
        assertTrue(Constant_ad.isAdShowing);
        assertEquals(0, calls);

        // Dismissing the ad is what releases the tap and clears the flag.
        MobileAds.dismissTestAd();
        assertEquals(1, calls);
        assertFalse(Constant_ad.isAdShowing);
        assertNextScreenOpened();
    }

    @Test
    public void backGateShowsAFilledMaxInterstitialAndGoesOnWhenItCloses() {
        AppLovinSdk.setTestFill(true);
        SharePrefUtils.putString(Constant_ad.MAX_INTER_ID, "max-inter");
        ads.loadMaxInterstitial(activity);
        // Advances the clock by the SDK's answer delay so that the MAX load result has arrived
        // before the back tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLovinSdk.ANSWER_DELAY_MS));

        ads.showBackAdWithFrequencyCap(activity, next);
        assertTrue(Constant_ad.isAdShowing);
        assertEquals(0, calls);

        AppLovinSdk.dismissTestAd();
        assertEquals(1, calls);
        assertNextScreenOpened();
    }

    @Test
    public void backGateGoesOnWhenTheMaxInterstitialIsNotReady() {
        // A freshly built MaxInterstitialAd was never loaded, so the gate must treat it as not
        // ready and call on at once, without any idling.
        ads.maxInterstitialAd = new MaxInterstitialAd("max-inter", activity);
        ads.showBackAdWithFrequencyCap(activity, next);
        assertEquals(1, calls);
    }

    @Test
    public void interstitialThatFailsToShowStillLetsTheTapOn() {
        MobileAds.setTestFill(true);
        ads.loadInterstitialAd(activity);
        idle();
        // Setting INTER_CLICK_COUNT to 2 makes this tap reach the loaded interstitial.
        SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, 2);
        ads.showAdWithFrequencyCap(activity, next);

        // The show failure is raised by hand through the callback the gate installed, which
        // exercises the gate's own failure path.
        ads.interstitialAd.getFullScreenContentCallback()
                .onAdFailedToShowFullScreenContent(new AdError(0, "show failed", "test"));
        assertEquals(1, calls);
    }

    @Test
    public void exitShowCallsBackWhenNothingIsCached() {
        ads.showAdsOnExit(activity, next);   // Back on RK1_Video_type_Activity and RK1_ImageDisplay
        assertEquals(1, calls);
    }

    @Test
    public void secondInterstitialThatFailsToShowStillLetsTheTapOn() {
        MobileAds.setTestFill(true);
        // Same check for the second interstitial slot, which has its own full-screen callback.
        ads.loadSecondInterstitialAd(activity);
        idle();
        SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, 2);
        ads.showAdWithFrequencyCap(activity, next);

        ads.secondInterstitialAd.getFullScreenContentCallback()
                .onAdFailedToShowFullScreenContent(new AdError(0, "show failed", "test"));
        assertEquals(1, calls);
    }

    @Test
    public void adLoadsShareOneRequestQueue() {
        ads.loadInterstitialAd(activity);
        // Counts Volley NetworkDispatcher threads after one load; a second load must not add more,
        // so both loads share one RequestQueue.
        long dispatchers = networkDispatchers();
        ads.loadInterstitialAd(activity);
        assertEquals(dispatchers, networkDispatchers());
    }

    private static long networkDispatchers() {
        // Volley's dispatchers are Thread subclasses, so they can be counted from the set of live
        // threads.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void loadingDialogGoesAfterItsWaitWhenALoadRebuildsTheDialog() {
        // "1" turns the loading dialog on for the next gated tap.
        SharePrefUtils.putString(Constant_ad.SHOW_LOADING_DIALOG, "1");
        SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, 2);
        ads.showAdWithFrequencyCap(activity, next);
        // Kept by reference because a later load may replace the static loadingDialog; the test
        // checks that the dialog actually shown is the one dismissed.
        Dialog shown = RK1_Admob_Full_AD_New.loadingDialog;
        assertTrue(shown.isShowing());

        ads.loadInterstitialAd(activity);   // during the 2 s wait
        // 2000 ms covers the wait; after it the shown dialog must be gone and the tap passed on
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(shown.isShowing());
        assertEquals(1, calls);
    }
}
