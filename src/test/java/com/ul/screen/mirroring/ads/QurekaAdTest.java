package com.ul.screen.mirroring.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_QurekaAd_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
        // The in-house ads JSON as the ad server stand-in serves it, stored as fetchRemoteAdConfig does.
        SharePrefUtils.putString(Constant_ad.CUSTOM_ADS_JSON, new String(Files.readAllBytes(
                Paths.get("stubs/data/api.adserver.example/ad_images/qureka_test.json")), StandardCharsets.UTF_8));
        SharePrefUtils.putString("AD_QUREKA_Ad", "1");
    }

    @Test
    public void gateOpensTheInHouseAdWhoseCloseLetsTheTapOn() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCapSecond(screen, () -> calls++);
        assertEquals(0, calls);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RK1_QurekaAd_Activity.class.getName(), opened.getComponent().getClassName());
        RK1_QurekaAd_Activity ad = Robolectric.buildActivity(RK1_QurekaAd_Activity.class, opened).setup().get();
        // Only the first ad of the JSON lists the Interstitial format.
        assertEquals("Quiz Time", ((TextView) ad.findViewById(R.id.head_text)).getText().toString());

        ad.findViewById(R.id.txtOpen).performClick();
        Intent store = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.quiztime", store.getDataString());

        ad.findViewById(R.id.exit).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(1, calls);
    }
}
