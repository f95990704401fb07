/*
 * Loads and shows one AdMob app-open ad, keeping the loaded ad, a loading flag, a showing flag and
 * the load time as shared instance state. The constructor registers the object with the process
 * lifecycle and starts the first load at once. loadAd fills appOpenAd asynchronously, and
 * showAdIfAvailable uses it up: the full-screen callbacks clear it so a later loadAd call can
 * fetch a fresh one. An ad counts as available only while it is non-null and less than four hours
 * old. The activity lifecycle callbacks are all empty.
 */
package com.ul.screen.mirroring.RK1_Ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class RK1_AdmobSplash_OpenAd implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;
    /**
     * Read once, when the object is built, with an empty string when nothing is stored; a later
     * change to the stored id does not reach this instance.
     */
    public final String adUnitId =  SharePrefUtils.getString(Constant_ad.appOpenAdId, "");

    public RK1_AdmobSplash_OpenAd(Context context) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd(context);
    }

    /**
     * loadTime starts at 0, but appOpenAd is null until a load succeeds, so the null check decides
     * that case. An ad loaded 3 hours ago is available; one loaded 5 hours ago is not.
     */
    public final boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithinHours(4);
    }

    public void loadAd(Context context) {
        // Stops parallel requests while one is pending, and stops an unused, fresh ad from being
        // replaced.
        if (isLoading || isAdAvailable()) {
            return;
        }
        // Set before the request goes out, so a second loadAd call made while the load is pending
        // returns early.
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                        // Milliseconds since the epoch, compared later by isLoadedWithinHours.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the flag lets a later loadAd call retry. appOpenAd is left as
                        // it was.
                        isLoading = false;

                        new StringBuilder().append("onAdFailedToLoad: ").append(loadAdError.getMessage());
                    }
                });
    }

    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull final RK1_MyApplication.OnShowAdCompleteListener onShowAdCompleteListener) {
        // A second call while an ad is on screen returns without calling the listener. That caller
        // gets its completion from the ad already showing, through that ad's callback.
        if (isShowingAd) {
            return;
        }

        // With no usable ad, the listener is called at once so the caller can move on without
        // waiting.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }

        // Set before show so that dismissal or failure reaches this callback.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // An app-open ad is shown only once, so it is dropped and isAdAvailable
                        // reports false. No reload starts here; the next loadAd call fetches a new
                        // ad.
                        appOpenAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;
                        new StringBuilder().append("onAdFailedToShowFullScreenContent: ").append(adError.getMessage());
                        onShowAdCompleteListener.onShowAdComplete();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {}
                });
        // Set before show, so a call that comes in while the ad is opening is refused by the check
        // above.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /**
     * Example: maxHours 4 gives 4 × 3,600,000 = 14,400,000 ms. A difference of 14,399,999 ms
     * passes and 14,400,000 ms fails.
     */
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
}
