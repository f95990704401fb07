/*
 * Shows an AdMob app-open ad when the process comes to the foreground, once the splash screen has
 * finished. The ON_START handler calls showAdIfAvailable when an app-open id is stored. That
 * method either shows the cached ad on the activity recorded by the activity callbacks or starts
 * loadAd. Load and show outcomes go to the optional MyAdViewAdListener and keep the shared
 * Constant_ad.isAdShowing flag in step, and dismissing an ad starts the next load. myApplication
 * serves as the load context, so it has to be set before loadAd runs.
 */
package com.ul.screen.mirroring.RK1_Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;

import java.util.Date;

public class RK1_AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    /**
     * Replaced by a new callback object on every loadAd call that gets past the availability
     * check.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public  long loadTime;
    public  Activity currentActivity;
    public RK1_MyApplication myApplication;
    /**
     * Static, so every instance shares it. It becomes true only once the SDK reports the ad on
     * screen, and false again on dismissal.
     */
    public static boolean isShowingAd = false;

    /**
     * Requests one ad with the stored app-open id, using myApplication as the context.
     */
    public void loadAd() {
        // Do not load ad if there is an unused one.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad)

                    {

                        // appOpenAd is assigned before the listener runs, so a showAdIfAvailable
                        // call from inside it finds the ad.
                        appOpenAd = ad;
                        // Start of the four-hour freshness window checked by isAdAvailable.
                        loadTime = (new Date()).getTime();
                        Constant_ad.isAdShowing = false;
                        if(listener != null)
                        {
                            listener.onAdLoaded();
                        }

                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With the cached ad cleared, isAdAvailable stays false, so the next
                        // showAdIfAvailable call goes to the else branch and loads again.
                        appOpenAd = null;

                        Constant_ad.isAdShowing = false;

                        if(listener != null)
                        {
                            listener.onAdFailed();
                        }
                    }
                };
        AdRequest request = createAdRequest();
        // The id falls back to an empty string when none is stored. onStart only gets here with a
        // non-empty id, but a direct loadAd call has no such check.
        AppOpenAd.load(
                myApplication, SharePrefUtils.getString(Constant_ad.appOpenAdId, ""), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }
    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
    /**
     * Same four-hour rule as the splash class: non-null and loaded less than 4 × 3,600,000 ms ago.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithinHours(4);
    }


    public void showAdIfAvailable() {
        // All three conditions must hold: no app-open ad of this class showing, a fresh ad cached,
        // and the splash finished. Example: the splash is not done but an ad is cached, so the
        // else branch calls loadAd, which returns early because the ad is still available.
        if (!isShowingAd && isAdAvailable() && RK1_SplashActivity.splashDone)
        {
            // Constant_ad.isAdShowing is also set by the interstitial class, so this check keeps
            // the app-open ad back while another full-screen ad is up. In that case nothing
            // happens at all, not even a load.
            if (!Constant_ad.isAdShowing)
            {
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
                {
                    /** Called when fullscreen content is dismissed. */

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {

                        // The shown ad cannot be reused, so it is dropped and a new load starts at
                        // once, so that the next foreground visit has an ad ready.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                        Constant_ad.isAdShowing  = false;
                        if (listener != null)
                        {
                            listener.onAdClosed();
                        }
                    }

                    /** Called when fullscreen content failed to show. */
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        // The failed ad is discarded without a reload here. The next
                        // showAdIfAvailable call finds no ad and loads through the else branch.
                        appOpenAd = null;
                        Constant_ad.isAdShowing = false;
                        if(listener != null)
                        {
                            listener.onAdFailed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Constant_ad.isAdShowing = true;
                        if(listener != null)
                        {
                            listener.onAdOpened();
                        }
                        // isShowingAd changes only in this SDK callback, not at the show call
                        // below.
                        isShowingAd = true;
                    }


                };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // currentActivity is the activity most recently started or resumed, as recorded by
                // the callbacks below.
                appOpenAd.show(currentActivity);
            }
        }
        else
        {
            loadAd();
        }
    }

    public final boolean isLoadedWithinHours(long maxHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long maxMilliseconds = maxHours * 60 * 60 * 1000;
        return dateDifference < maxMilliseconds;
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Recorded so that showAdIfAvailable has an activity to show the ad on.
        currentActivity=activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity=activity;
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
        // Cleared whenever any activity is destroyed, whichever one it was.
        currentActivity=null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // An empty stored id means app-open ads are not configured, so nothing is shown or loaded.
        if (!SharePrefUtils.getString(Constant_ad.appOpenAdId, "").equals(""))
        {
            showAdIfAvailable();
        }



    }


    public interface MyAdViewAdListener
    {
        void onAdFailed();

        void onAdOpened();
        void onAdClosed();
        void onAdLoaded();
    }
    /**
     * Optional; every call site checks it for null before calling it.
     */
    public MyAdViewAdListener listener;
}
