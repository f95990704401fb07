/*
 * Keeps one shared set of cached full-screen ads (two Admob interstitials, two Admob app-open ads
 * and an AppLovin MAX interstitial), loads them, and shows one when a screen asks. Once the ad
 * closes, or straight away when none is shown, it runs the caller's MyCallback. The load methods
 * fill the ad fields asynchronously and refill a slot after it is dismissed, while the show
 * methods read those fields, so a load must have finished before a show call can find its ad. A
 * single pendingCallback slot is shared by every show path and by the ads' dismiss and
 * show-failure handlers, which run and clear it when the flow ends. The frequency-cap methods
 * count clicks in SharePrefUtils and decide whether the show methods are reached at all, and a
 * Volley fetch stores custom-ad JSON that parseCustomAds and pickCustomAd turn into models.
 */
package com.ul.screen.mirroring.RK1_Ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.github.evtevia.Notification.Push.PushUser;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RK1_Admob_Full_AD_New implements LifecycleObserver {

    /**
     * Set by getInstance on first use; being public and non-final, other code can also read or
     * replace it directly.
     */
    public static RK1_Admob_Full_AD_New instance;

    /**
     * Admob interstitial for the INTER_ID unit; non-null means loaded and not yet shown, because
     * dismissal and show failure set it back to null before reloading.
     */
    public InterstitialAd interstitialAd;
    /**
     * Same role as interstitialAd for the INTER_ID_2 unit, filled by loadSecondInterstitialAd and
     * tried right after interstitialAd in every interstitial cascade.
     */
    public InterstitialAd secondInterstitialAd;
    /**
     * Created only when MAX_INTER_ID is non-empty; a non-null value may still be loading, which is
     * why every show path checks isReady before calling showAd.
     */
    public MaxInterstitialAd maxInterstitialAd;
    /**
     * Created on the first fetchCustomAds call from that activity's context and reused for every
     * later request.
     */
    public RequestQueue requestQueue;
    /**
     * Static cache of parsed custom ads; pickCustomAd refills it only while it is empty, so once
     * it holds entries, newer JSON stored by fetchCustomAds is not parsed into it.
     */
    public static List<RK1_CustomAdModel> customAds = new ArrayList<>();

    /**
     * Single callback slot shared by all show paths: each show or frequency-cap call overwrites
     * it, and whichever ad handler ends the flow runs it and sets it to null, so a later event
     * finds nothing to run.
     */
    public MyCallback pendingCallback;

    /**
     * Static and replaced by every buildLoadingDialog call, so it always belongs to the most recent
     * activity passed in.
     */
    public static Dialog loadingDialog;
    /**
     * App-open ad for the APP_OPEN_ID unit; stays null when that id is empty or the load failed,
     * and is cleared when a shown ad is dismissed.
     */
    public AppOpenAd firstAppOpenAd = null;
    /**
     * Load callback built by the latest loadFirstAppOpenAd call that had an id; it fills
     * firstAppOpenAd and attaches the dismiss and failure handlers.
     */
    public AppOpenAd.AppOpenAdLoadCallback firstAppOpenLoadCallback;
    /**
     * App-open ad for the APP_OPEN_ID_2 unit, handled like firstAppOpenAd by loadSecondAppOpenAd
     * and tried after it in every app-open cascade.
     */
    public AppOpenAd secondAppOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback secondAppOpenLoadCallback;
    /**
     * Wall-clock time in milliseconds of the most recent app-open load from either slot, written
     * through setLastAppOpenLoadTime.
     */
    public long lastAppOpenLoadTime;
    /**
     * Toggled at the start of showAdsOnExit, showAdsDefault and showCachedAds whenever
     * ALTERNATE_ADS is not "0"; it is shared, so the alternation runs across all three. Starting
     * from false, the first such call flips it to true and tries interstitials, the next flips it
     * to false and tries app-open ads.
     */
    public boolean alternateFlag = false;


    /**
     * These static accessors take the instance as an argument; each setter returns the value it
     * stored, so the app-open callbacks can write a field and assign the result again in one
     * statement.
     */
    public static AppOpenAd getFirstAppOpenAd(RK1_Admob_Full_AD_New admobFullAdNew) {
        return admobFullAdNew.firstAppOpenAd;
    }

    public static AppOpenAd setFirstAppOpenAd(RK1_Admob_Full_AD_New admobFullAdNew, AppOpenAd appOpenAd) {
        admobFullAdNew.firstAppOpenAd = appOpenAd;
        return appOpenAd;
    }

    public static long setLastAppOpenLoadTime(RK1_Admob_Full_AD_New admobFullAdNew, long time) {
        admobFullAdNew.lastAppOpenLoadTime = time;
        return time;
    }

    public static MaxInterstitialAd getMaxInterstitialAd(RK1_Admob_Full_AD_New admobFullAdNew) {
        return admobFullAdNew.maxInterstitialAd;
    }

    public static MaxInterstitialAd setMaxInterstitialAd(RK1_Admob_Full_AD_New admobFullAdNew, MaxInterstitialAd maxInterstitialAd1) {
        admobFullAdNew.maxInterstitialAd = maxInterstitialAd1;
        return maxInterstitialAd1;
    }

    public static AppOpenAd getSecondAppOpenAd(RK1_Admob_Full_AD_New admobFullAdNew) {
        return admobFullAdNew.secondAppOpenAd;
    }

    public static AppOpenAd setSecondAppOpenAd(RK1_Admob_Full_AD_New admobFullAdNew, AppOpenAd appOpenAd) {
        admobFullAdNew.secondAppOpenAd = appOpenAd;
        return appOpenAd;
    }


    /**
     * Lazily creates the shared instance; every caller gets the same object, so cached ads and
     * pendingCallback are shared across activities.
     */
    public static RK1_Admob_Full_AD_New getInstance() {
        if (instance == null) {
            instance = new RK1_Admob_Full_AD_New();
        }
        return instance;
    }


    /**
     * Back-press variant. Ads are tried in a fixed order: Admob interstitial, second interstitial,
     * MAX, then the Qureka screen or an immediate finish. When nothing is cached in the
     * fixed-index mode, no new loads are started, unlike showAdsDefault. The callback is stored
     * as pendingCallback, and completion goes through it.
     */
    public void showAdsOnExit(Activity context, @Nullable MyCallback callback) {
        // Stored before any branch so that the ad handlers firing later, and runPendingCallback,
        // find this caller's callback.
        pendingCallback = callback;

        // Marks the flow as a back press; the app-open dismiss handlers read CLOSE_FROM and then
        // delay the callback by 200 ms instead of running it at once.
        SharePrefUtils.putBoolean("CLOSE_FROM", true);

        SharePrefUtils.getInt(Constant_ad.BACK_SHOW_COUNT, 0);

        SharePrefUtils.getInt(Constant_ad.INTER_AD_INDEX, 0);

        // BACK_AD_INDEX picks the chain in fixed mode: 0, the default, tries the interstitials
        // first, and any other value tries the app-open ads.
        int onBackAdCurrentIndex = SharePrefUtils.getInt(Constant_ad.BACK_AD_INDEX, 0);
        SharePrefUtils.getInt(Constant_ad.AD_INDEX_FLAG, 0);


        // ALTERNATE_ADS equal to "0", also the default when unset, means fixed mode; any other
        // value alternates chains through alternateFlag.
        if (SharePrefUtils.getString(Constant_ad.ALTERNATE_ADS, "0").equals("0")) {
            if (onBackAdCurrentIndex == 0) {
                // First show interstitialAd if not null
                if (interstitialAd != null) {
                    interstitialAd.show(context);
                } else if (secondInterstitialAd != null) {
                    secondInterstitialAd.show(context);
                } else if (maxInterstitialAd != null) {
                    // A MAX object that exists but has not finished loading counts as no ad: the
                    // callback runs now and no later slot is tried.
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    // With nothing cached, AD_QUREKA_Ad "0" finishes the flow; any other value
                    // opens RK1_QurekaAd_Activity and leaves pendingCallback stored rather than
                    // running it here.
                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }
            } else {
                // First show firstAppOpenAd if not null
                if (firstAppOpenAd != null) {
                    firstAppOpenAd.show(context);
                } else if (secondAppOpenAd != null) {
                    secondAppOpenAd.show(context);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }
            }
        } else {
            // Flipped before the checks, so two consecutive calls in this mode try different
            // chains even if neither shows an ad.
            alternateFlag = !alternateFlag;

            if (alternateFlag) {
                // Alternates between interstitial and app open ads on each call
                if (interstitialAd != null) {
                    interstitialAd.show(context);
                } else if (secondInterstitialAd != null) {
                    secondInterstitialAd.show(context);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    // In alternate mode an empty cache starts all three interstitial loads; they
                    // finish asynchronously, so this call still ends without an ad and only later
                    // calls benefit.
                    loadInterstitialAd(context);
                    loadSecondInterstitialAd(context);
                    loadMaxInterstitial(context);

                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }

            } else {
                if (firstAppOpenAd != null) {
                    firstAppOpenAd.show(context);
                } else if (secondAppOpenAd != null) {
                    secondAppOpenAd.show(context);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    // Refills the app-open slots and MAX for later calls; this call goes on to
                    // finish or open RK1_QurekaAd_Activity without waiting.
                    loadFirstAppOpenAd(context);
                    loadSecondAppOpenAd(context);
                    loadMaxInterstitial(context);

                    // When INTER_AFTER_APP_OPEN is "1", the app-open dismiss handlers chain into
                    // an interstitial, so those slots are loaded too.
                    if (SharePrefUtils.getString(Constant_ad.INTER_AFTER_APP_OPEN, "0").equals("1")) {
                        loadInterstitialAd(context);
                        loadSecondInterstitialAd(context);
                    }
                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Main show path for forward navigation, called by showAdWithFrequencyCap. It runs the same
     * cascade as showAdsOnExit but picks the fixed-mode chain from INTER_AD_INDEX and clears
     * CLOSE_FROM. In both modes, when the chosen chain and MAX are all empty, it starts fresh
     * loads before finishing or opening RK1_QurekaAd_Activity.
     */
    public void showAdsDefault(Activity context, @Nullable MyCallback callback) {
        pendingCallback = callback;

        // False makes the app-open dismiss handlers run the callback at once instead of after the
        // 200 ms delay used for back presses.
        SharePrefUtils.putBoolean("CLOSE_FROM", false);
        SharePrefUtils.getInt(Constant_ad.INTER_SHOW_COUNT, 0);
        // INTER_AD_INDEX 0, the default, selects the interstitial chain in fixed mode; any other
        // value selects the app-open chain.
        int interAdIndex = SharePrefUtils.getInt(Constant_ad.INTER_AD_INDEX, 0);
        SharePrefUtils.getInt(Constant_ad.BACK_AD_INDEX, 0);
        SharePrefUtils.getInt(Constant_ad.AD_INDEX_FLAG, 0);

        if (SharePrefUtils.getString(Constant_ad.ALTERNATE_ADS, "0").equals("0")) {

            if (interAdIndex == 0) {

                // First show interstitialAd if not null
                if (interstitialAd != null) {
                    interstitialAd.show(context);
                } else if (secondInterstitialAd != null) {
                    secondInterstitialAd.show(context);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    // Unlike showAdsOnExit, the fixed-mode empty-cache case also reloads here; the
                    // loads are asynchronous, so the flow below still ends without an ad.
                    loadInterstitialAd(context);
                    loadSecondInterstitialAd(context);
                    loadMaxInterstitial(context);

                    // Nothing cached: finish now when AD_QUREKA_Ad is "0", otherwise hand over to
                    // RK1_QurekaAd_Activity with pendingCallback still stored.
                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }

            } else {

                // First show firstAppOpenAd if not null
                if (firstAppOpenAd != null) {
                    firstAppOpenAd.show(context);
                } else if (secondAppOpenAd != null) {
                    secondAppOpenAd.show(context);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    loadFirstAppOpenAd(context);
                    loadSecondAppOpenAd(context);
                    loadMaxInterstitial(context);

                    // Interstitials are loaded alongside the app-open ads only when
                    // INTER_AFTER_APP_OPEN is "1", the case in which an app-open dismissal goes on
                    // to show one.
                    if (SharePrefUtils.getString(Constant_ad.INTER_AFTER_APP_OPEN, "0").equals("1")) {
                        loadInterstitialAd(context);
                        loadSecondInterstitialAd(context);
                    }
                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }
            }
        } else {
            // This is the same shared toggle the other show methods use, so a call here changes
            // which chain the next showAdsOnExit or showCachedAds call tries.
            alternateFlag = !alternateFlag;

            if (alternateFlag) {
                // Alternates between interstitial and app open ads on each call
                if (interstitialAd != null) {
                    interstitialAd.show(context);
                } else if (secondInterstitialAd != null) {
                    secondInterstitialAd.show(context);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    loadInterstitialAd(context);
                    loadSecondInterstitialAd(context);
                    loadMaxInterstitial(context);

                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }

            } else {

                if (firstAppOpenAd != null) {
                    firstAppOpenAd.show(context);
                } else if (secondAppOpenAd != null) {
                    secondAppOpenAd.show(context);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    // Refills the app-open and MAX slots for the next call; they do not affect
                    // this one.
                    loadFirstAppOpenAd(context);
                    loadSecondAppOpenAd(context);
                    loadMaxInterstitial(context);

                    if (SharePrefUtils.getString(Constant_ad.INTER_AFTER_APP_OPEN, "0").equals("1")) {
                        loadInterstitialAd(context);
                        loadSecondInterstitialAd(context);
                    }
                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }else {
                        Intent intent=new Intent(context, RK1_QurekaAd_Activity.class);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }


    /** Shows currently loaded ads (Admob, MAX) without loading new ones or falling back to Qureka. **/
    public void showCachedAds(Activity activity, @Nullable MyCallback callback) {
        pendingCallback = callback;

        SharePrefUtils.putBoolean("CLOSE_FROM", false);

        SharePrefUtils.getInt(Constant_ad.INTER_SHOW_COUNT, 0);

        // INTER_AD_INDEX selects the chain as in showAdsDefault, so both methods follow the same
        // fixed-mode order.
        int interAdIndex = SharePrefUtils.getInt(Constant_ad.INTER_AD_INDEX, 0);

        SharePrefUtils.getInt(Constant_ad.BACK_AD_INDEX, 0);
        SharePrefUtils.getInt(Constant_ad.AD_INDEX_FLAG, 0);

        if (SharePrefUtils.getString(Constant_ad.ALTERNATE_ADS, "0").equals("0")) {
            if (interAdIndex == 0) {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else if (secondInterstitialAd != null) {
                    secondInterstitialAd.show(activity);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    // With no cached ad the callback runs at once; no loads start and
                    // RK1_QurekaAd_Activity is not opened.
                    if (pendingCallback != null) {
                        pendingCallback.onFinished();
                        pendingCallback = null;
                    }
                }
            } else {
                if (firstAppOpenAd != null) {
                    firstAppOpenAd.show(activity);
                } else if (secondAppOpenAd != null) {
                    secondAppOpenAd.show(activity);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    if (pendingCallback != null) {
                        pendingCallback.onFinished();
                        pendingCallback = null;
                    }
                }
            }
        } else {
            alternateFlag = !alternateFlag;

            if (alternateFlag) {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else if (secondInterstitialAd != null) {
                    secondInterstitialAd.show(activity);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    if (pendingCallback != null) {
                        pendingCallback.onFinished();
                        pendingCallback = null;
                    }
                }
            } else {
                if (firstAppOpenAd != null) {
                    firstAppOpenAd.show(activity);
                } else if (secondAppOpenAd != null) {
                    secondAppOpenAd.show(activity);
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd();
                    } else {
                        runPendingCallback();
                    }
                } else {
                    if (pendingCallback != null) {
                        pendingCallback.onFinished();
                        pendingCallback = null;
                    }
                }
            }
        }
    }


    /**
     * Plain request with no targeting or extras; each load builds its own instance.
     */
    public final AdRequest buildAdRequest() {

        return new AdRequest.Builder().build();
    }


    /**
     * Returns one randomly chosen custom ad whose comma-separated adFormat list contains
     * placementID, or null when none match. The list is split without trimming and compared token
     * by token: "inter,native" matches "native" but not "nat", and "inter, native" yields "
     * native", which does not match "native".
     */
    public RK1_CustomAdModel pickCustomAd(String placementID) {
        // Parses the stored JSON only while the cache is empty; if nothing valid is stored,
        // parseCustomAds returns an empty list and the next call tries again.
        if (customAds.size() == 0) {
            customAds = parseCustomAds();
        }

        // Custom ads whose format list contains the placement
        List<RK1_CustomAdModel> matchingAds = new ArrayList<>();
        if (customAds.size() != 0) {
            for (int k = 0; k < customAds.size(); k++) {
                // Ads with an empty format string are skipped, since they cannot match any
                // placement.
                if (!customAds.get(k).getAdFormat().isEmpty()) {
                    if (Arrays.asList(customAds.get(k).getAdFormat().split(",")).contains(placementID)) {
                        matchingAds.add(customAds.get(k));
                    }
                }
            }
        }

        // Random.nextInt needs a positive bound, so the empty case uses 0; with three matches the
        // index is 0, 1 or 2.
        int randomIndex = matchingAds.size() == 0 ? 0 : new Random().nextInt(matchingAds.size());
        RK1_CustomAdModel customAd = null;
        if (matchingAds.size() != 0) {
            // Every pass assigns the same element, so the result is matchingAds.get(randomIndex).
            for (int j = 0; j <= matchingAds.size(); j++) {

                customAd = matchingAds.get(randomIndex);
            }
        }

        return customAd;
    }

    /**
     * Fetches the custom-ad JSON through one Volley queue kept for all calls. The response is
     * stored only if it parses as a JSON object, so bad responses and network errors keep the
     * previously stored value. Every load method calls this, so each ad load also issues a request.
     */
    public void fetchCustomAds(Activity activity) {

        // GET request; the listeners run later on Volley's delivery thread, which by default is
        // the main thread.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET,
                "https://api.adserver.example/ad_images/qureka_test.json",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject jsonObject = null;
                        // The parsed object is discarded: building it only checks that the text is
                        // a JSON object, and on success the raw text is stored for parseCustomAds
                        // to read later.
                        try {
                            // Only store the response if it is valid JSON
                            jsonObject = new JSONObject(response);

                            SharePrefUtils.putString(Constant_ad.CUSTOM_ADS_JSON, response);
                        } catch (JSONException e) {

                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }) {

            // Supplies the PushUser app key and a fixed code value as the request parameters.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();

                map.put(PushUser.APP_KEY_PARAM, PushUser.APP_KEY_VALUE);
                map.put(PushUser.CODE_PARAM, "1234");

                return map;
            }
        };
        // The queue is created from the first activity passed in and reused for every later call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Builds models from the JSON saved under CUSTOM_ADS_JSON, which must be an object with an
     * "Advertise_List" array. An empty or invalid string throws at once and yields an empty list.
     * A missing key or wrong type in any entry throws inside the loop, so the entries before it
     * are kept and that entry and all later ones are dropped.
     */
    public List<RK1_CustomAdModel> parseCustomAds() {

        String customAdsJson = SharePrefUtils.getString(Constant_ad.CUSTOM_ADS_JSON, "");

        List<RK1_CustomAdModel> appList = new ArrayList<>();

        try {
            JSONObject response = new JSONObject(customAdsJson);
            JSONArray jsonArray = response.getJSONArray("Advertise_List");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);


                RK1_CustomAdModel appData = new RK1_CustomAdModel();

                // getInt also accepts a numeric string such as "5", but throws for non-numeric
                // text, ending the parse at this entry.
                appData.setPosition(jsonObject.getInt("ad_id"));
                appData.setAppName(jsonObject.getString("app_name"));
                appData.setPackageName(jsonObject.getString("app_packageName"));
                appData.setLogo(jsonObject.getString("app_logo"));
                appData.setBanner(jsonObject.getString("app_banner"));
                appData.setShortDescription(jsonObject.getString("app_shortDecription"));
                appData.setRating(jsonObject.getString("app_rating"));
                appData.setDownloads(jsonObject.getString("app_download"));
                // Comma-separated placement ids that pickCustomAd matches against.
                appData.setAdFormat(jsonObject.getString("app_AdFormat"));

                // Each fully parsed entry is added before the next is read, which is why an error
                // keeps the earlier entries.
                appList.add(appData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appList;
    }

    /**
     * Run when an ad flow ends, whether or not an ad was shown.
     */
    public interface MyCallback {
        void onFinished();
    }


    /**
     * Runs the stored callback if one is set and clears the slot, so repeated calls run it at most
     * once.
     */
    public void runPendingCallback() {
        if (pendingCallback != null) {
            pendingCallback.onFinished();
            pendingCallback = null;
        }
    }
    /**
     * Nothing is created when MAX_INTER_ID is empty, and any existing maxInterstitialAd is kept.
     * Each call also rebuilds the loading dialog and refetches the custom ads.
     */
    public void loadMaxInterstitial(Activity activity) {
        buildLoadingDialog(activity);

        fetchCustomAds(activity);

        // Initialises the Admob SDK on every call; the completion listener is empty, so loading
        // goes on without waiting for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        if (SharePrefUtils.getString(Constant_ad.MAX_INTER_ID,"").equals("")) {
        }else {
            // On every call with a non-empty id, a new MaxInterstitialAd replaces whatever the
            // field held before.
            maxInterstitialAd = new MaxInterstitialAd(SharePrefUtils.getString(Constant_ad.MAX_INTER_ID,""), activity);
            maxInterstitialAd.loadAd();
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // isAdShowing is the shared flag the frequency-cap methods read to refuse a
                    // new ad while one is on screen.
                    Constant_ad.isAdShowing = true;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Constant_ad.isAdShowing = false;

                    // Order on close: clear the slot, start a replacement load, then end the flow
                    // through pendingCallback.
                    setMaxInterstitialAd(RK1_Admob_Full_AD_New.this, null);
                    loadMaxInterstitial(activity);

                    if (pendingCallback != null) {
                        pendingCallback.onFinished();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Only ends the flow; the slot keeps this instance and no reload starts here.
                    runPendingCallback();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Clears the slot and starts a new load straight away, so each failed load is
                    // followed by another request.
                    Constant_ad.isAdShowing = false;
                    setMaxInterstitialAd(RK1_Admob_Full_AD_New.this, null);
                    loadMaxInterstitial(activity);
                }
            });
        }
    }

    /**
     * Loads the INTER_ID unit into interstitialAd. Once the ad is shown and closed, or fails to
     * show, it clears the slot and reloads it, so every show is followed by a new load. Each call
     * also rebuilds the loading dialog and refetches custom ads. Unlike the app-open and MAX
     * loaders, it passes the stored id to the SDK without checking for an empty one.
     */
    public void loadInterstitialAd(Activity activity) {

        buildLoadingDialog(activity);

        fetchCustomAds(activity);

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // A result reaches the field only through onAdLoaded; a failed load sets the field to
        // null.
        InterstitialAd.load(activity, SharePrefUtils.getString(Constant_ad.INTER_ID, ""), buildAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                        interstitialAd = interstitial;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                Constant_ad.isAdShowing = false;
                                // The replacement load starts before the flow ends through
                                // pendingCallback.
                                loadInterstitialAd(activity);

                                if (pendingCallback != null) {
                                    pendingCallback.onFinished();
                                    pendingCallback = null;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Constant_ad.isAdShowing = false;
                                // On a show failure the callback runs first, then the slot is
                                // cleared and reloaded.
                                runPendingCallback();
                                interstitialAd = null;
                                loadInterstitialAd(activity);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Constant_ad.isAdShowing = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Unlike loadInterstitialAd, this neither rebuilds the loading dialog nor refetches the custom
     * ads.
     */
    public void loadSecondInterstitialAd(Activity activity) {

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        InterstitialAd.load(activity, SharePrefUtils.getString(Constant_ad.INTER_ID_2, ""), buildAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                        secondInterstitialAd = interstitial;

                        secondInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Constant_ad.isAdShowing = false;
                                secondInterstitialAd = null;
                                // Same close order as the first slot: clear, reload, then run the
                                // callback.
                                loadSecondInterstitialAd(activity);

                                if (pendingCallback != null) {
                                    pendingCallback.onFinished();
                                    pendingCallback = null;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Constant_ad.isAdShowing = false;
                                runPendingCallback();
                                secondInterstitialAd = null;
                                loadSecondInterstitialAd(activity);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Constant_ad.isAdShowing = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        String error = "The ad 2 Load Error." + loadAdError.getMessage();
                        secondInterstitialAd = null;
                    }
                });
    }

    /**
     * Loads the APP_OPEN_ID unit into firstAppOpenAd in portrait and attaches handlers. On
     * dismissal they reload the slot and then either chain into an interstitial or end the flow.
     * An empty APP_OPEN_ID clears the slot and starts no load. Each call also refetches custom
     * ads, but it does not rebuild the loading dialog.
     */
    public void loadFirstAppOpenAd(Activity activity) {

        fetchCustomAds(activity);

        if (SharePrefUtils.getString(Constant_ad.APP_OPEN_ID, "").equals("")) {
            firstAppOpenAd = null;
        } else {
            firstAppOpenLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    firstAppOpenAd = setFirstAppOpenAd(RK1_Admob_Full_AD_New.this, ad);
                    // Records when this slot last loaded, in milliseconds from Date.getTime.
                    lastAppOpenLoadTime = setLastAppOpenLoadTime(RK1_Admob_Full_AD_New.this, new Date().getTime());

                    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Constant_ad.isAdShowing = false;
                            firstAppOpenAd = setFirstAppOpenAd(RK1_Admob_Full_AD_New.this, null);
                            echo(false);

                            // The slot is refilled before deciding what happens next, so a later
                            // show call may find a new ad.
                            loadFirstAppOpenAd(activity);

                            // With INTER_AFTER_APP_OPEN "1", the closed app-open ad is followed by
                            // the interstitial cascade, and pendingCallback stays stored until
                            // that ad closes. With no ad ready, it finishes or opens
                            // RK1_QurekaAd_Activity as the show methods do.
                            if (SharePrefUtils.getString(Constant_ad.INTER_AFTER_APP_OPEN, "0").equals("1")) {
                                if (interstitialAd != null) {
                                    interstitialAd.show(activity);
                                } else if (secondInterstitialAd != null) {
                                    secondInterstitialAd.show(activity);
                                } else if (getMaxInterstitialAd(RK1_Admob_Full_AD_New.this) != null) {
                                    if (getMaxInterstitialAd(RK1_Admob_Full_AD_New.this).isReady()) {
                                        getMaxInterstitialAd(RK1_Admob_Full_AD_New.this).showAd();
                                    } else {
                                        runPendingCallback();
                                    }
                                } else {
                                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                                        if (pendingCallback != null) {
                                            pendingCallback.onFinished();
                                            pendingCallback = null;
                                        }
                                    }else {
                                        Intent intent=new Intent(activity, RK1_QurekaAd_Activity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // showAdsOnExit sets CLOSE_FROM true and the other show methods
                                // set it false. When it is true, the callback runs 200 ms later
                                // through a Handler on the current thread's looper; otherwise it
                                // runs at once.
                                if (SharePrefUtils.getBoolean("CLOSE_FROM", false)) {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pendingCallback != null) {
                                                pendingCallback.onFinished();
                                                pendingCallback = null;
                                            }
                                        }
                                    }, 200);
                                } else {
                                    if (pendingCallback != null) {
                                        pendingCallback.onFinished();
                                        pendingCallback = null;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(final AdError adError) {
                            // On a show failure the callback runs first; the slot keeps the failed
                            // ad until the reload below replaces or clears it.
                            if (pendingCallback != null) {
                                pendingCallback.onFinished();
                                pendingCallback = null;
                            }

                            Constant_ad.isAdShowing = false;
                            loadFirstAppOpenAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            echo(true);
                            Constant_ad.isAdShowing = true;
                        }
                    };
                    // The handlers are attached through the getter after the field is set, so they
                    // go on the ad just stored.
                    getFirstAppOpenAd(RK1_Admob_Full_AD_New.this).setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load leaves the slot empty; no retry is scheduled here.
                    firstAppOpenAd = setFirstAppOpenAd(RK1_Admob_Full_AD_New.this, null);

                }
            };
            AdRequest request = buildAdRequest();
            AppOpenAd.load(
                    activity, SharePrefUtils.getString(Constant_ad.APP_OPEN_ID, ""), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, firstAppOpenLoadCallback);
        }
    }

    /**
     * Same flow as loadFirstAppOpenAd for the APP_OPEN_ID_2 unit and secondAppOpenAd. Both methods
     * write the shared lastAppOpenLoadTime, so it reflects whichever slot loaded last.
     */
    public void loadSecondAppOpenAd(Activity activity) {

        fetchCustomAds(activity);

        if (SharePrefUtils.getString(Constant_ad.APP_OPEN_ID_2, "").equals("")) {
            secondAppOpenAd = null;
        } else {

            secondAppOpenLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    secondAppOpenAd = setSecondAppOpenAd(RK1_Admob_Full_AD_New.this, ad);
                    lastAppOpenLoadTime = setLastAppOpenLoadTime(RK1_Admob_Full_AD_New.this, new Date().getTime());

                    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Constant_ad.isAdShowing = false;
                            secondAppOpenAd = setSecondAppOpenAd(RK1_Admob_Full_AD_New.this, null);
                            echo(false);

                            // Reloads only this second slot; the first slot is refilled by its own
                            // handlers.
                            loadSecondAppOpenAd(activity);

                            if (SharePrefUtils.getString(Constant_ad.INTER_AFTER_APP_OPEN, "0").equals("1")) {
                                if (interstitialAd != null) {
                                    interstitialAd.show(activity);
                                } else if (secondInterstitialAd != null) {
                                    secondInterstitialAd.show(activity);
                                } else if (getMaxInterstitialAd(RK1_Admob_Full_AD_New.this) != null) {
                                    if (getMaxInterstitialAd(RK1_Admob_Full_AD_New.this).isReady()) {
                                        getMaxInterstitialAd(RK1_Admob_Full_AD_New.this).showAd();
                                    } else {
                                        runPendingCallback();
                                    }
                                } else {
                                    if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")){
                                        if (pendingCallback != null) {
                                            pendingCallback.onFinished();
                                            pendingCallback = null;
                                        }
                                    }else {
                                        Intent intent=new Intent(activity, RK1_QurekaAd_Activity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // Same 200 ms delay for back-press flows as in loadFirstAppOpenAd.
                                if (SharePrefUtils.getBoolean("CLOSE_FROM", false)) {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pendingCallback != null) {
                                                pendingCallback.onFinished();
                                                pendingCallback = null;
                                            }
                                        }
                                    }, 200);
                                } else {
                                    if (pendingCallback != null) {
                                        pendingCallback.onFinished();
                                        pendingCallback = null;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(final AdError adError) {
                            if (pendingCallback != null) {
                                pendingCallback.onFinished();
                                pendingCallback = null;
                            }

                            Constant_ad.isAdShowing = false;
                            loadSecondAppOpenAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            echo(true);
                            Constant_ad.isAdShowing = true;
                        }
                    };

                    getSecondAppOpenAd(RK1_Admob_Full_AD_New.this).setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    secondAppOpenAd = setSecondAppOpenAd(RK1_Admob_Full_AD_New.this, null);
                }
            };

            AdRequest request = buildAdRequest();
            AppOpenAd.load(activity, SharePrefUtils.getString(Constant_ad.APP_OPEN_ID_2, ""), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, secondAppOpenLoadCallback);
        }
    }

    // Builds the loading dialog; callers show it when needed.
    public void buildLoadingDialog(Activity context) {
        // A new Dialog is created and stored in the static field on each call; the one built
        // before is not dismissed here.
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps do not close it; the delayed runnables
        // that show it also dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.dialog_loading);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Clears the blur-behind flag with a bitwise AND of its complement, leaving the other
        // window flags as they were.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);
        // Full width, height wrapped to the layout, with a transparent background so only the
        // dialog_loading content is visible.
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns its argument unchanged.
     */
    public static boolean echo(boolean appOpenShowing) {
        return appOpenShowing;
    }

    /**
     * Counts calls in INTER_CLICK_COUNT and shows ads through showAdsDefault only when the count
     * has reached INTER_CLICK_THRESHOLD and no ad is on screen. With the defaults (count 1,
     * threshold 2), the first call only raises the count to 2 and runs the callback, and the
     * second resets it to 1 and shows, so every second call reaches the ad path. Any call that
     * shows nothing runs the callback at once.
     */
    public void showAdWithFrequencyCap(Activity context, @Nullable MyCallback callback) {
        // Rebuilt against this activity so the dialog shown below belongs to it.
        buildLoadingDialog(context);
        pendingCallback = callback;
        int currentValue = SharePrefUtils.getInt(Constant_ad.INTER_CLICK_COUNT, 1);
        int threshold = SharePrefUtils.getInt(Constant_ad.INTER_CLICK_THRESHOLD, 2);

        // While an ad is showing, a call is handled like a below-threshold one: the count rises
        // and the callback runs.
        if (threshold <= currentValue && !Constant_ad.isAdShowing) {
            // A non-zero CHECK_AD_FLAG adds a second gate, RK1_Utility.adsEnabled; this method
            // only ever sets it to false, so each ad shown here uses it up.
            if (SharePrefUtils.getInt(Constant_ad.CHECK_AD_FLAG, 0) != 0) {
                if (RK1_Utility.adsEnabled) {
                    // Consumed before the ad is shown, so a second call before the ad appears is
                    // turned away by this gate.
                    RK1_Utility.adsEnabled = false;
                    SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, 1);
                    // When SHOW_LOADING_DIALOG is "1", the dialog shows for 2000 ms before the
                    // ads; otherwise the ads are shown at once.
                    if (SharePrefUtils.getString(Constant_ad.SHOW_LOADING_DIALOG, "0").equals("1")) {
                        loadingDialog.show();
                        // Captured locally because buildLoadingDialog replaces the static field on
                        // every call; without this, a call made during the 2 s wait would send the
                        // dismiss to the newer dialog and leave this one on screen.
                        Dialog shownDialog = loadingDialog;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shownDialog.dismiss();
                                // Passing callback again re-stores it, since another call during
                                // the wait may have replaced pendingCallback.
                                showAdsDefault(context, callback);
                            }
                        }, 2000L);
                    } else {
                        showAdsDefault(context, callback);
                    }

                } else {
                    // With the gate closed, the count still grows past the threshold, so once
                    // adsEnabled is true again the next call goes straight to the ad path.
                    int newValue = currentValue + 1;
                    SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, newValue);
                    if (pendingCallback != null) {
                        pendingCallback.onFinished();
                        pendingCallback = null;
                    }
                }
            } else {
                // Without the adsEnabled gate, reaching the threshold is enough: the count resets
                // to 1 and the ads are shown.
                SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, 1);
                if (SharePrefUtils.getString(Constant_ad.SHOW_LOADING_DIALOG, "0").equals("1")) {
                    loadingDialog.show();
                    Dialog shownDialog = loadingDialog;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shownDialog.dismiss();
                            showAdsDefault(context, callback);
                        }
                    }, 2000L);
                } else {
                    showAdsDefault(context, callback);
                }
            }
        } else {
            // Below threshold or an ad already on screen: count this call and let the caller
            // continue.
            int newValue = currentValue + 1;
            SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, newValue);
            if (pendingCallback != null) {
                pendingCallback.onFinished();
                pendingCallback = null;
            }
        }
    }

    /**
     * Same counting and gating as showAdWithFrequencyCap on the same INTER_CLICK_COUNT, so calls
     * to either method advance one shared counter. A passing call goes to showCachedAds, which
     * never loads ads or opens RK1_QurekaAd_Activity.
     */
    public void showCachedAdsWithFrequencyCap(Activity context, @Nullable MyCallback callback) {
        buildLoadingDialog(context);
        pendingCallback = callback;
        int currentValue = SharePrefUtils.getInt(Constant_ad.INTER_CLICK_COUNT, 1);
        int threshold = SharePrefUtils.getInt(Constant_ad.INTER_CLICK_THRESHOLD, 2);

        if (threshold <= currentValue && !Constant_ad.isAdShowing) {
            if (SharePrefUtils.getInt(Constant_ad.CHECK_AD_FLAG, 0) != 0) {
                if (RK1_Utility.adsEnabled) {
                    RK1_Utility.adsEnabled = false;
                    SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, 1);
                    if (SharePrefUtils.getString(Constant_ad.SHOW_LOADING_DIALOG, "0").equals("1")) {
                        loadingDialog.show();
                        Dialog shownDialog = loadingDialog;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shownDialog.dismiss();
                                showCachedAds(context, callback);
                            }
                        }, 2000L);
                    } else {
                        showCachedAds(context, callback);
                    }
                } else {
                    int newValue = currentValue + 1;
                    SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, newValue);
                    if (pendingCallback != null) {
                        pendingCallback.onFinished();
                        pendingCallback = null;
                    }
                }
            } else {
                SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, 1);
                if (SharePrefUtils.getString(Constant_ad.SHOW_LOADING_DIALOG, "0").equals("1")) {
                    loadingDialog.show();
                    Dialog shownDialog = loadingDialog;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shownDialog.dismiss();
                            showCachedAds(context, callback);
                        }
                    }, 2000L);
                } else {
                    showCachedAds(context, callback);
                }
            }
        } else {
            int newValue = currentValue + 1;
            SharePrefUtils.putInt(Constant_ad.INTER_CLICK_COUNT, newValue);
            if (pendingCallback != null) {
                pendingCallback.onFinished();
                pendingCallback = null;
            }
        }
    }

    /**
     * Back-press counterpart that uses BACK_CLICK_COUNT and BACK_CLICK_THRESHOLD and ends in
     * showAdsOnExit. A threshold of 0 turns it off: the callback runs at once and the count is
     * left alone. With threshold 3, the first two calls raise the count from 1 to 2 and from 2 to
     * 3 without an ad, and the third resets it to 1 and shows.
     */
    public void showBackAdWithFrequencyCap(Activity context, @Nullable MyCallback callback) {
        buildLoadingDialog(context);
        pendingCallback = callback;
        // A default threshold of 1 with a default count of 1 means that every back press reaches
        // the ad path whenever the other gates allow it.
        int threshold = SharePrefUtils.getInt(Constant_ad.BACK_CLICK_THRESHOLD, 1);
        int currentValue = SharePrefUtils.getInt(Constant_ad.BACK_CLICK_COUNT, 1);

        if (threshold != 0) {
            if (threshold <= currentValue && !Constant_ad.isAdShowing) {
                if (SharePrefUtils.getInt(Constant_ad.CHECK_AD_FLAG, 0) != 0) {
                    if (RK1_Utility.adsEnabled) {
                        RK1_Utility.adsEnabled = false;
                        // The count is reset before the ad starts, so the next threshold window
                        // counts from this press.
                        SharePrefUtils.putInt(Constant_ad.BACK_CLICK_COUNT, 1);
                        if (SharePrefUtils.getString(Constant_ad.SHOW_LOADING_DIALOG, "0").equals("1")) {
                            loadingDialog.show();
                            Dialog shownDialog = loadingDialog;
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shownDialog.dismiss();
                                    showAdsOnExit(context, callback);
                                }
                            }, 2000L);
                        } else {
                            showAdsOnExit(context, callback);
                        }
                    } else {
                        int newValue = currentValue + 1;
                        SharePrefUtils.putInt(Constant_ad.BACK_CLICK_COUNT, newValue);
                        if (pendingCallback != null) {
                            pendingCallback.onFinished();
                            pendingCallback = null;
                        }
                    }
                } else {
                    SharePrefUtils.putInt(Constant_ad.BACK_CLICK_COUNT, 1);
                    if (SharePrefUtils.getString(Constant_ad.SHOW_LOADING_DIALOG, "0").equals("1")) {
                        loadingDialog.show();
                        Dialog shownDialog = loadingDialog;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shownDialog.dismiss();
                                showAdsOnExit(context, callback);
                            }
                        }, 2000L);
                    } else {
                        showAdsOnExit(context, callback);
                    }
                }
            } else {
                // Below threshold or an ad already on screen: count this press and let the caller
                // continue.
                int newValue = currentValue + 1;
                SharePrefUtils.putInt(Constant_ad.BACK_CLICK_COUNT, newValue);
                if (pendingCallback != null) {
                    pendingCallback.onFinished();
                    pendingCallback = null;
                }
            }
        } else {
            if (pendingCallback != null) {
                pendingCallback.onFinished();
                pendingCallback = null;
            }
        }
    }

}
