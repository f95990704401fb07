/*
 * Loads AdMob interstitial ads with the stored id and reports load, failure, open and close to an
 * optional listener. The constructor keeps the application as the context for reloads and
 * registers with the process lifecycle; the ON_START handler is empty. Each loaded ad gets its
 * full-screen callback at once, and showing it is left to code that holds interstitialAd. Showing
 * clears the ad and sets the shared flags; dismissal resets the flags and loads the next ad.
 */
package com.ul.screen.mirroring.RK1_Ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class RK1_Custom_Full_Ad_Timer implements LifecycleObserver {

    public interface MyAdViewAdListener
    {
        void onAdLoaded();

        void onAdFailed();


        void onAdClosed();
        void onAdOpened();

    }
    public MyAdViewAdListener listener;
    public final RK1_MyApplication application;
    public RK1_Custom_Full_Ad_Timer(RK1_MyApplication application)
    {
        this.application = application;

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    /**
     * Static, so all instances share it. It is true from the moment an ad shows until it is
     * dismissed, and a load failure also resets it.
     */
    public static boolean isShowing = false;
    public InterstitialAd interstitialAd;
    /**
     * No pending-load or availability check: each call sends a request, and the result overwrites
     * interstitialAd.
     */
    public void loadAd(Context context) {

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(
                context,
                SharePrefUtils.getString(Constant_ad.admobInterstitialId, ""),
                request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        if(listener != null)
                        {
                            listener.onAdLoaded();
                        }
                        // Runs after the listener has been told about the load.
                        attachCallback();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // A failed load leaves no ad, and no retry starts here.
                        interstitialAd = null;
                        isShowing = false;

                        if (listener != null)
                        {
                            listener.onAdFailed();
                        }
                        Constant_ad.isAdShowing = false;
                    }
                });
    }

    /**
     * Needs interstitialAd to be non-null; it is only called from onAdLoaded, just after the field
     * is set.
     */
    public void attachCallback() {
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isShowing = false;

                        if (listener != null)
                        {
                            listener.onAdClosed();
                        }
                        Constant_ad.isAdShowing = false;
                        // Reloads with the stored application context rather than the activity
                        // that showed the ad.
                        loadAd(application);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Only the listener is told. The ad, isShowing and the shared flags are
                        // left as they were.
                        if(listener != null)
                        {
                            listener.onAdFailed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The ad is cleared as soon as it shows so it cannot be shown twice;
                        // Constant_ad.fullAdPending is cleared at the same point.
                        interstitialAd = null;
                        isShowing = true;
                        Constant_ad.fullAdPending = false;
                        Constant_ad.isAdShowing = true;
                        if(listener != null)
                        {
                            listener.onAdOpened();
                        }
                    }
                });
    }


    public void setListener(MyAdViewAdListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {



    }
}
