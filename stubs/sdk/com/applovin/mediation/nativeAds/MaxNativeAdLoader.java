// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.nativeAds.MaxNativeAdLoader): a load
// answers "no fill" unless a test called AppLovinSdk.setTestFill(true), then it gives a blank view.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.answer(() -> {
            if (listener == null) {
                return;
            }
            if (AppLovinSdk.fills()) {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), AppLovinSdk.blankAd(adUnitId));
            } else {
                listener.onNativeAdLoadFailed(adUnitId, AppLovinSdk.noFill());
            }
        });
    }
}
