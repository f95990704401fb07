// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdk): no network; every MAX load
// answers "no fill" through its listener on the main looper, a second later as a network round trip
// would, unless a test calls setTestFill(true), which makes loads fill with a blank ad.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class AppLovinSdk {
    /** How long a stand-in load takes to answer. */
    public static final long ANSWER_DELAY_MS = 1000;

    private static AppLovinSdk instance;
    private static boolean testFill;
    private static MaxAd showing;
    private static MaxAdListener showingListener;

    private String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Answers on a later main-looper turn with an empty configuration and ignores the context,
        // where the SDK first fetches its settings over the network.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() { }));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /** Test hook: when true, MAX loads fill with a blank ad instead of answering "no fill". */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Test hook: closes the MAX full-screen ad on show, as a user's close tap would. */
    public static boolean dismissTestAd() {
        MaxAd ad = showing;
        MaxAdListener listener = showingListener;
        // The SDK has no such hook; clearing first lets onAdHidden show the next ad without that
        // ad being wiped.
        showing = null;
        showingListener = null;
        if (ad == null) {
            return false;
        }
        if (listener != null) {
            listener.onAdHidden(ad);
        }
        return true;
    }

    public static boolean fills() {
        return testFill;
    }

    /** Answers a load on the main looper after ANSWER_DELAY_MS. */
    public static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, ANSWER_DELAY_MS);
    }

    public static MaxError noFill() {
        return new MaxError() {
            @Override
            public int getCode() {
                return 204;
            }

            @Override
            public String getMessage() {
                return "No fill";
            }
        };
    }

    public static MaxAd blankAd(String adUnitId) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "Test";
            }
        };
    }

    /** Shows a full-screen MAX ad: it is on show until dismissTestAd(). */
    public static void show(MaxAd ad, MaxAdListener listener) {
        showing = ad;
        showingListener = listener;
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
    }
}
