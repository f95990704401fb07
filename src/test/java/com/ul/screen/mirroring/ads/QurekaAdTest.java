/*
 * Runs the in-house ad path end to end. loadInterstitialAd fetches the ad list JSON from
 * StubServer into SharePrefUtils, and with no network ad cached, the back gate opens
 * RK1_QurekaAd_Activity instead. The test builds that activity from the started intent and checks
 * its headline. It then checks that the open button sends the store link and that the exit button
 * finishes the activity and releases the tap. setUp clears the singleton, the static custom ad
 * list and the stored JSON, so the fetch really takes place.
 */
package com.ul.screen.mirroring.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_QurekaAd_Activity;
import com.ul.screen.mirroring.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The in-house full-screen ad that a gate opens when no network ad is cached. */
@RunWith(RobolectricTestRunner.class)
public class QurekaAdTest {

    private int calls;

    @Before
    public void setUp() throws Exception {
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
        RK1_Admob_Full_AD_New.instance = null;
        RK1_Admob_Full_AD_New.customAds = new ArrayList<>();
        Constant_ad.isAdShowing = false;
        // Emptied so that the wait loop below has a change to detect once the fetch stores the
        // JSON.
        SharePrefUtils.putString(Constant_ad.CUSTOM_ADS_JSON, "");
        SharePrefUtils.putString("AD_QUREKA_Ad", "1");
        StubServer.start();
    }

    @Test
    public void gateOpensTheInHouseAdWhoseCloseLetsTheTapOn() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Every ad load fetches the in-house ads JSON from the ad server (stand-in: stubs/data).
        RK1_Admob_Full_AD_New.getInstance().loadInterstitialAd(screen);
        // The fetch completes off the main thread, so the loop alternates idling the looper and
        // sleeping until the JSON is stored. It gives up after 500 rounds of 10 ms, about 5 s; if
        // nothing arrives, the asserts below fail.
        for (int i = 0; i < 500 && SharePrefUtils.getString(Constant_ad.CUSTOM_ADS_JSON, "").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(screen, () -> calls++);
        // No call yet: the tap is held until the in-house ad closes.
        assertEquals(0, calls);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RK1_QurekaAd_Activity.class.getName(), opened.getComponent().getClassName());
        // The started intent is replayed into a real activity so that its extras drive which ad is
        // shown.
        RK1_QurekaAd_Activity ad = Robolectric.buildActivity(RK1_QurekaAd_Activity.class, opened).setup().get();
        // Only the first ad of the JSON lists the Interstitial format.
        assertEquals("Quiz Time", ((TextView) ad.findViewById(R.id.head_text)).getText().toString());

        ad.findViewById(R.id.txtOpen).performClick();
        // The open button starts an ACTION_VIEW on a market: link for the ad's package.
        Intent store = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.quiztime", store.getDataString());

        ad.findViewById(R.id.exit).performClick();
        assertTrue(ad.isFinishing());
        // Exit both finishes the ad screen and runs the gate's callback, once.
        assertEquals(1, calls);
    }
}
