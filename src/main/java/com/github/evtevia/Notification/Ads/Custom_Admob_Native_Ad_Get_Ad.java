/*
 * The load starts in the constructor, and its listener writes the ad into a field. getNativeAd
 * therefore returns null until that callback runs, and a failed load leaves it null for this
 * instance.
 */
package com.github.evtevia.Notification.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Preloads one AdMob native ad (unit GOOGLE_NATIVE) when created, for list rows that show it
 * later (RK1_ImageFolder_Adapter reads it through RK1_FirstActivity.nativeAdLoader).
 */
public class Custom_Admob_Native_Ad_Get_Ad {

    /**
     * Set only by the load callback, and each instance issues exactly one request.
     */
    private NativeAd nativeAd;

    public Custom_Admob_Native_Ad_Get_Ad(Context context) {
        new AdLoader.Builder(context, SharePrefUtils.getString(Constant_ad.GOOGLE_NATIVE, ""))
                .forNativeAd(ad -> nativeAd = ad)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** The preloaded ad, or null while none has loaded. */
    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
