/*
 * Each reload_* call builds a fresh banner view and loads it. On success it passes the view to
 * showBanner, which moves it into the caller's container; an AdMob success also overwrites the
 * static cache for its size. The *_loadBannerFromCache calls skip loading and reuse the cached
 * view, and they hide the container when nothing is cached. Because the cache fields are static, a
 * new Custom_Banner_Ad made on another screen sees the banners loaded earlier.
 */
package com.github.evtevia.Notification.Ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner slots. An AdMob banner (standard or adaptive size, unit GOOGLE_BANNER) or a MAX banner
 * (unit APPLOVIN_BANNER_ID) is loaded into the container the caller passes; the container shows
 * once a banner fills and is hidden when none does. The last AdMob banner of each size is kept, so
 * the next screen can show it again from the cache instead of loading a new one.
 */
public class Custom_Banner_Ad {

    /**
     * Shared by every instance, and written only when a standard AdMob banner loads.
     */
    private static AdView bannerCache;
    private static AdView adaptiveBannerCache;

    /** The cached standard banner, or null. */
    public AdView CheckAdCache() {
        // Returns the view itself and not a copy, so showing it elsewhere moves it out of its
        // current container.
        return bannerCache;
    }

    /** The cached adaptive banner, or null. */
    public AdView Adaptive_CheckAdCache() {
        return adaptiveBannerCache;
    }

    public void loadBannerFromCache(Activity activity, ViewGroup container) {
        // A null cache hides the container instead of making a request.
        showBanner(container, bannerCache);
    }

    public void Adaptive_loadBannerFromCache(Activity activity, ViewGroup container) {
        showBanner(container, adaptiveBannerCache);
    }

    public void reload_admob_banner_Ad(Activity activity, ViewGroup container) {
        loadAdmobBanner(activity, container, AdSize.BANNER, false);
    }

    public void reload_admob_adaptive_banner_Ad(Activity activity, ViewGroup container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Converts the width to dp: for example, 1080 px at density 2.625 gives 411 dp after
        // truncation.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        // The SDK picks the banner's height for that width in the current orientation.
        loadAdmobBanner(activity, container, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp), true);
    }

    public void reload_applovin_banner_ad(Activity activity, ViewGroup container) {
        // An unset or empty MAX unit id hides the slot without sending any request.
        String unitId = SharePrefUtils.getString(Constant_ad.APPLOVIN_BANNER_ID, "");
        if (unitId.equals("")) {
            container.setVisibility(View.GONE);
            return;
        }
        MaxAdView adView = new MaxAdView(unitId, activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // MAX banners are never cached, so every reload creates and loads a new view.
                showBanner(container, adView);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }
        });
        adView.loadAd();
    }

    private void loadAdmobBanner(Activity activity, ViewGroup container, AdSize size, boolean adaptive) {
        // A new AdView per call, created with the activity and given a size and unit before it
        // loads.
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        // An unset GOOGLE_BANNER key gives an empty unit id.
        adView.setAdUnitId(SharePrefUtils.getString(Constant_ad.GOOGLE_BANNER, ""));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only a banner that loaded replaces the cache, so a failed reload keeps the
                // earlier banner for later screens.
                if (adaptive) {
                    adaptiveBannerCache = adView;
                } else {
                    bannerCache = adView;
                }
                showBanner(container, adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Only this container is hidden; the cached banner stays as it was.
                container.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Moves the banner into the container (out of the screen that showed it before). */
    private static void showBanner(ViewGroup container, View banner) {
        if (banner == null) {
            container.setVisibility(View.GONE);
            return;
        }
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // still attached elsewhere. The cached banner is therefore detached from the previous
        // screen's container first.
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        // Clears any earlier banner or placeholder before the new one is added.
        container.removeAllViews();
        container.addView(banner);
        container.setVisibility(View.VISIBLE);
    }
}
