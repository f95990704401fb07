// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MobileAds): no network; every
// load answers "no fill" through its callback on the main looper, unless a test calls setTestFill(true),
// which makes loads fill with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {

    private static boolean testFill;
    private static FullScreenContentCallback showing;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        }));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Test hook: when true, loads fill with a blank ad instead of answering "no fill". */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Test hook: closes the full-screen ad on show, as a user's close tap would. */
    public static boolean dismissTestAd() {
        FullScreenContentCallback callback = showing;
        showing = null;
        if (callback == null) {
            return false;
        }
        callback.onAdDismissedFullScreenContent();
        return true;
    }

    /** True while a test-filled full-screen ad is on show. */
    public static boolean isTestAdShowing() {
        return showing != null;
    }

    public static boolean fills() {
        return testFill;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Shows a full-screen ad: it is on show until dismissTestAd(). */
    public static void show(FullScreenContentCallback callback) {
        showing = callback != null ? callback : new FullScreenContentCallback() { };
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
