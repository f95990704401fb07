/*
 * Wraps one AppLovin MAX interstitial ad and reports display, display failure and close to an
 * optional listener. loadInterstitialAd creates a new ad object for the stored id, starts its load
 * and attaches the MAX listener. Once that ad is hidden or fails to display, the MAX listener
 * loads again, using the activity field. The constructor ignores its argument, and the ON_START
 * handler is empty.
 */
package com.ul.screen.mirroring.RK1_Ads;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;

public class RK1_Custom_AppLovin_Timer implements LifecycleObserver {

    public Activity activity;
    public interface MyAdViewAdListener
    {

        void onAdDisplayFailed();


        void onAdClosed();
        void onAdOpened();

    }
    public MyAdViewAdListener listener;
    /**
     * The application argument is neither stored nor used, and the object is not registered with
     * any lifecycle here.
     */
    public RK1_Custom_AppLovin_Timer(RK1_MyApplication application)
    {
    }

    public MaxInterstitialAd interstitialAd;


    /**
     * Needs interstitialAd to be non-null; it is called only from loadInterstitialAd, right after
     * the object is created.
     */
    public void attachAdListener()
    {
        interstitialAd.setListener(new MaxAdListener()
        {
            @Override
            public void onAdLoaded(MaxAd ad)
            {

            }

            @Override
            public void onAdDisplayed(MaxAd ad)
            {
                if (listener != null)
                {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad)
            {
                if (listener != null)
                {
                    listener.onAdClosed();
                }

                // Loads the next ad with the activity field so that another one is ready after
                // this one closes.
                loadInterstitialAd(activity);
            }

            @Override
            public void onAdClicked(MaxAd ad)
            {

            }

            // Load failures are neither reported to the listener nor retried.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error)
            {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error)
            {
                if (listener != null)
                {
                    listener.onAdDisplayFailed();
                }
                loadInterstitialAd(activity);

            }
        });
    }

    public void loadInterstitialAd(Activity mActivity)
    {
        // With an empty id, nothing is created and interstitialAd keeps its previous value.
        if (!SharePrefUtils.getString(Constant_ad.appLovinInterstitialId, "").equals(""))
        {
            // Each call replaces the earlier ad object with a new one for the same id.
            interstitialAd = new MaxInterstitialAd(SharePrefUtils.getString(Constant_ad.appLovinInterstitialId, ""), mActivity);
            interstitialAd.loadAd();
            attachAdListener();
        }

    }

    public void setListener(MyAdViewAdListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }
}
