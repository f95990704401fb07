/*
 * Sets up the process at start-up (shared preferences, Firebase, the Mobile Ads and Audience
 * Network SDKs, the two ad timers) and then shows an app-open ad whenever the whole app returns to
 * the foreground. As its own activity-lifecycle callback it records the last started activity in
 * currentActivity. onMoveToForeground hands that activity to the inner AppOpenAdManager. The
 * manager keeps at most one loaded ad with its load time, plus the loading and showingAd flags
 * that gate new requests and repeated shows. A failed load is retried once; a dismissed or failed
 * ad is cleared and a new load starts.
 */
package com.ul.screen.mirroring.RK1_Ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public class RK1_MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static RK1_MyApplication instance;
    /**
     * Context for loads and host for showing ads; it stays null until some activity has started.
     */
    public Activity currentActivity;
    public Activity pendingActivity = null;

    public AppOpenAdManager appOpenAdManager;

    /**
     * Returns the application recorded by onCreate; only when called before onCreate does it build
     * one with new, and that object gets no base context from the framework.
     */
    public static synchronized RK1_MyApplication getInstance() {
        if (instance == null) {
            instance = new RK1_MyApplication();
        }
        return instance;
    }

    public Context context;

    /**
     * Static and created in onCreate with this application, so it is null until then; the getters
     * below pass that null on.
     */
    public static RK1_Custom_Full_Ad_Timer fullAdTimer;

    public static RK1_Custom_AppLovin_Timer appLovinTimer;



    /**
     * Passes currentActivity as the load context, which is null if no activity has started yet.
     */
    public void loadAppOpenAd() {
        // Force load the app open ad
        appOpenAdManager.forceLoadAd(currentActivity);
    }

    /**
     * MultiDex.install runs here, ahead of onCreate, so classes from secondary dex files can be
     * loaded once the application starts.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // A VmPolicy from an empty builder enables no checks and replaces whatever VM policy was
        // in force.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * The empty branch falls through to return null, so this returns the static field as it is:
     * null before onCreate, the timer after.
     */
    public RK1_Custom_AppLovin_Timer getAppLovinTimer() {
        if (appLovinTimer == null) {
        } else {
            return appLovinTimer;
        }
        return null;
    }

    public RK1_Custom_Full_Ad_Timer getFullAdTimer() {
        if (fullAdTimer == null) {
        } else {
            return fullAdTimer;
        }
        return null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // An activity started while an ad is on screen is not recorded, so currentActivity keeps
        // pointing at the app's own activity.
        if (!appOpenAdManager.showingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Holds one AppOpenAd slot: appOpenAd is non-null from a successful load until the ad is
     * dismissed or fails to show, and loadTime stamps that load.
     */
    public class AppOpenAdManager {

        public AppOpenAd appOpenAd = null;
        public boolean loading = false;
        public boolean showingAd = false;
        public long loadTime = 0;
        public String adUnitId;
        public String fallbackAdUnitId;

        public AppOpenAdManager(Context context) {
        }

        /**
         * True only when an ad is held and was loaded under four whole hours ago; isLoadedWithin
         * does the rounding.
         */
        public final boolean isAdAvailable() {
            return appOpenAd != null && isLoadedWithin(4);
        }

        public void loadAd(Context context) {
            // The unit id is re-read from preferences on every call, defaulting to an empty
            // string, so a newly stored value takes effect on the next load.
            adUnitId = SharePrefUtils.getString(Constant_ad.GOOGLE_APP_OPEN, "");

            // Skips the request while one is pending or a fresh ad is held, so this path never
            // overlaps loads or replaces a valid ad.
            if (loading || isAdAvailable()) {
                return;
            }

            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    appOpenAd = ad;
                    loading = false;
                    loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // loading must be cleared before the retry, whose own loading guard would
                    // otherwise return at once.
                    loading = false;
                    String message = "onAdFailedToLoad: " + loadAdError.getMessage();
                    loadAdWithFallbackId(context);

                }
            });
        }

        /**
         * Resets a stored preference flag to false and, unlike loadAd, ignores the loading flag,
         * so it can start a request while another is still pending.
         */
        public void forceLoadAd(Context context) {
            adUnitId = SharePrefUtils.getString(Constant_ad.GOOGLE_APP_OPEN, "");

            SharePrefUtils.putBoolean(Constant_ad.v0, false);

            if (isAdAvailable()) return;
            loading = true;

            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    appOpenAd = ad;
                    loading = false;
                    loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    loading = false;
                    String message = "onAdFailedToLoad: " + loadAdError.getMessage();

                    loadAdWithFallbackId(context);

                }
            });
        }

        public void loadAdWithFallbackId(Context context) {
            // Reads the same GOOGLE_APP_OPEN preference as loadAd, so the retry requests whatever
            // unit id is stored at that moment.
            fallbackAdUnitId = SharePrefUtils.getString(Constant_ad.GOOGLE_APP_OPEN, "");

            if (loading || isAdAvailable()) {
                return;
            }

            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context, fallbackAdUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    appOpenAd = ad;
                    loading = false;
                    loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // No further retry: the chain ends after two attempts, and the cleared flag
                    // lets a later loadAd try again.
                    loading = false;
                    String message = "onAdFailedToLoad:FA-- " + loadAdError.getMessage();

                }
            });
        }

        public final void showAd(@NonNull Activity activity) {
            showAdIfAvailable(activity, new RK1_MyApplication.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }

        public final void showAdIfAvailable(@NonNull Activity activity, @NonNull RK1_MyApplication.OnShowAdCompleteListener listener) {
            // Returns without calling the listener while an ad is already on screen.
            if (showingAd) return;

            // Without a fresh ad the listener runs at once so the caller can continue, and a load
            // starts for the next foreground event.
            if (!isAdAvailable()) {
                listener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            // Attached before show; both dismissal and a show failure drop the ad, clear
            // showingAd, notify the listener and start a new load.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    showingAd = false;
                    listener.onShowAdComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    appOpenAd = null;
                    showingAd = false;
                    RK1_MyApplication.AppOpenAdManager.this.loadAd(activity);
                    String message = "onAdFailedToShowFullScreenContent: " + adError.getMessage();
                    listener.onShowAdComplete();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });

            // Shows only after the splash screen has set splashDone; before that the listener is
            // notified and the ad stays in the slot for a later call.
            if (RK1_SplashActivity.splashDone) {
                // Set before show so onActivityStarted ignores the ad's own activity and a second
                // showAdIfAvailable call returns early.
                showingAd = true;
                appOpenAd.show(activity);
            } else {
                listener.onShowAdComplete();
            }
        }

        /**
         * Whole hours since loadTime, truncated by integer division: a load 3 h 59 min ago gives
         * 3, which passes a limit of 4, while exactly 4 h gives 4 and fails.
         */
        public final boolean isLoadedWithin(long numHours) {
            Date currentTime = new Date();
            long diffInMillies = currentTime.getTime() - loadTime;
            long diffInHours = diffInMillies / (60 * 60 * 1000);
            return diffInHours < numHours;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Initialised before any ad load, because loadAd and forceLoadAd read the ad unit id
        // through SharePrefUtils.
        SharePrefUtils.init(getApplicationContext());

        FirebaseApp.initializeApp(this);

        // The device's ANDROID_ID is registered as a test device id for every Mobile Ads request
        // this process makes.
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(deviceId))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        registerActivityLifecycleCallbacks(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The process lifecycle reports ON_START when the app comes to the foreground, which
        // triggers onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        SharePrefUtils.init(getApplicationContext());

        try {
            this.context = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AudienceNetworkAds.initialize(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                }
            }
        });


        // Built in onCreate, before any later activity callback; onActivityStarted and
        // onMoveToForeground dereference it.
        appOpenAdManager = new AppOpenAdManager(getApplicationContext());

        fullAdTimer = new RK1_Custom_Full_Ad_Timer(this);

        appLovinTimer = new RK1_Custom_AppLovin_Timer(this);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        registerActivityLifecycleCallbacks(this);

        FirebaseApp.initializeApp(context);

        AudienceNetworkAds.initialize(getApplicationContext());

    }

    /**
     * Runs on each process-wide ON_START: it shows a held ad on currentActivity or, lacking one,
     * starts a load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        appOpenAdManager.showAd(currentActivity);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Called once per show attempt that gets past the showingAd check: on dismissal, on show
     * failure, with no fresh ad, or when held back by the splash check.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
