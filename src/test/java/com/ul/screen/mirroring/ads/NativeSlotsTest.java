/*
 * Checks the native ad loader RK1_Custom_NativeAd_Admob and the banner helper Custom_Banner_Ad
 * against real FrameLayout slots under Robolectric. setUp builds a root holding two slots and a
 * separate call-to-action button. Tests can then watch both the slot's content and the outside
 * button the loader controls. Test fill is switched on per test and off in tearDown, so a test
 * that never turns it on sees the no-fill path.
 */
package com.ul.screen.mirroring.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Native slots and banners, filled by a test-filled stand-in or left empty. */
@RunWith(RobolectricTestRunner.class)
public class NativeSlotsTest {

    private Activity activity;
    private FrameLayout slot;
    private FrameLayout otherSlot;
    /**
     * A button outside the ad view that the loader shows and labels with the ad's call to action,
     * or hides along with an empty slot.
     */
    private Button cta;

    @Before
    public void setUp() {
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        slot = new FrameLayout(activity);
        otherSlot = new FrameLayout(activity);
        cta = new Button(activity);
        root.addView(slot);
        root.addView(otherSlot);
        root.addView(cta);
        // Set as the activity's content so that the slots live in a real view hierarchy.
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
        AppLovinSdk.setTestFill(false);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filledNativeSlotShowsTheAdAndItsCallToAction() {
        MobileAds.setTestFill(true);
        new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(activity, slot, cta);
        // The load completes through main-looper callbacks, so nothing is in the slot until the
        // looper runs.
        idle();

        assertEquals(View.VISIBLE, slot.getVisibility());
        // The loader puts a NativeAdView as the slot's first child; the asserts below read its
        // bound asset views by id.
        NativeAdView adView = (NativeAdView) slot.getChildAt(0);
        assertNotNull(adView.getNativeAd());
        assertEquals("Test ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Test ad body", ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
        assertNotNull(((ImageView) adView.findViewById(R.id.ad_app_icon)).getDrawable());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
        // The outside button mirrors the ad's own call-to-action text, "Install".
        assertEquals(View.VISIBLE, cta.getVisibility());
        assertEquals("Install", cta.getText().toString());
    }

    @Test
    public void unfilledNativeSlotIsHiddenWithItsButton() {
        new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(activity, slot, cta);
        idle();
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(View.GONE, cta.getVisibility());
        // On no fill nothing is added, and both the slot and the button go GONE so that they take
        // no space.
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void preloadedNativeAdIsShownByALaterScreen() {
        MobileAds.setTestFill(true);
        RK1_Custom_NativeAd_Admob preload = new RK1_Custom_NativeAd_Admob();
        // Loading into otherSlot keeps the ad on this loader instance, where getSmallNativeAd
        // returns it.
        preload.loadNativeAd(activity, otherSlot, cta);
        idle();
        assertNotNull(preload.getSmallNativeAd());

        preload.showSmallNativeAd(activity, slot, cta);
        // assertSame proves that the later screen shows the very cached object rather than a newly
        // loaded one.
        assertSame(preload.getSmallNativeAd(), ((NativeAdView) slot.getChildAt(0)).getNativeAd());
    }

    @Test
    public void filledMaxNativeBannerGoesIntoTheSlot() {
        AppLovinSdk.setTestFill(true);
        SharePrefUtils.putString(Constant_ad.MAX_NATIVE_ID, "max-native");
        new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(activity, slot);
        // Idling for the SDK's answer delay lets the MAX answer arrive before the slot is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLovinSdk.ANSWER_DELAY_MS));
        assertTrue(slot.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void bannerFillsItsSlotAndIsReusedFromTheCache() {
        MobileAds.setTestFill(true);
        Custom_Banner_Ad banner = new Custom_Banner_Ad();
        banner.reload_admob_banner_Ad(activity, slot);
        idle();
        AdView loaded = (AdView) slot.getChildAt(0);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // CheckAdCache returns the very AdView that was placed in the slot.
        assertSame(loaded, banner.CheckAdCache());

        // The next screen shows the cached banner instead of loading one.
        new Custom_Banner_Ad().loadBannerFromCache(activity, otherSlot);
        assertSame(loaded, otherSlot.getChildAt(0));
        // An Android view can have only one parent, so moving the cached banner into otherSlot
        // leaves the first slot empty.
        assertEquals(0, slot.getChildCount());
    }
}
