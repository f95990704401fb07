/*
 * Start screen of the app: onCreate reads stored ad settings through SharePrefUtils, binds the
 * views and click handlers, starts an in-app update check, shows native and banner ads, registers
 * a push token when none is stored, and loads recommended apps from a once-a-day cache or from the
 * server. Whether cached recommendations and ad config are stale is decided by comparing stored
 * dd-MMM-yyyy strings with today in isDateBefore. The handler and refreshRunnable are shared by
 * startRefreshTimer and the full-screen ad listeners, which post the runnable again after an ad
 * closes or fails; onDestroy removes it. The start button needs storage and camera permissions,
 * then shows an interstitial before opening the next screen, and onRequestPermissionsResult
 * repeats that path once all three are granted. A VPN check can show a blocking dialog that
 * displays location details fetched over HTTP.
 */
package com.ul.screen.mirroring.RK1_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Ad_Call_Api;
import com.github.evtevia.Notification.Ads.Custom_Admob_Native_Ad_Get_Ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.github.evtevia.Notification.Push.FCMActivity;
import com.github.evtevia.Notification.Push.PushUser;
import com.github.evtevia.Notification.Server.Server;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_AppLovin_Timer;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_Full_Ad_Timer;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Ads.RK1_MyApplication;
import com.ul.screen.mirroring.RK1_ScreenMirroringActivity;
import com.ul.screen.mirroring.RK1_exit.RK1_RecomendedAppsDailogAdapter_New;
import com.ul.screen.mirroring.RK1_exit.RK1_RecomendedAppsDialog;
import com.ul.screen.mirroring.RK1_exit.RK1_RecommandDatabaseModel;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most public fields stay null until onCreate runs findAllIds and setupVpnDialog, so code that
 * reads them must run after those calls.
 */
public class RK1_FirstActivity extends FCMActivity {
    public LinearLayout rootLayout;
    public FirebaseAnalytics analytics;
    public SharedPreferences prefs;
    public AppUpdateManager appUpdateManager;
    /**
     * Every startUpdateFlowForResult call passes this request code, but onActivityResult only
     * forwards to super, so this class does not act on the outcome of the update flow.
     */
    public int RC_APP_UPDATE = 100;
    public ProgressBar Prog_LoadRecommendedApps;
    public Button bt_start;
    public RecyclerView recommendedAppsList, first_list_of_apps, second_list_of_apps;

    public ScrollView scrollView;
    public TextView tv_disclaimer, recommendedAppsTitle;

    /**
     * parseRecommendedApps appends to this list without clearing it, so each parse adds its items
     * to whatever the list already holds.
     */
    public ArrayList<RK1_RecommandDatabaseModel> mList = new ArrayList<>();
    public RK1_RecomendedAppsDailogAdapter_New mAdapter;
    public String registrationId;
    /**
     * Built on the main looper when the instance is created, so the ad listeners can post to it
     * even when no refresh timer is started. startRefreshTimer replaces it when the rate is
     * non-zero.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable refreshRunnable;
    /**
     * Stays 0 until startRefreshTimer runs with a non-zero rate. The ad listeners post with
     * whatever value it holds when they fire.
     */
    public int refreshRateInterval;
    public LinearLayout ll_ipinfo;
    /**
     * Created by setupVpnDialog on every onCreate, but shown only when a VPN transport is active
     * and blocking is enabled.
     */
    public Dialog vpnDialog;
    public TextView tv_city, tv_region, tv_country, tv_query, tv_timezone, tv_zip;
    public ProgressBar progress_circular;
    public Dialog promoDialog;
    public ImageView ImgPrivacy, ImgMoreApps, ImgRate, ImgHowToUse, ImgShare;
    public LinearLayout recommendedAppsLayout;
    /**
     * Shared by isDateBefore and getCurrentDate, so stored and current dates round-trip through
     * the same day-precision pattern. Month abbreviations follow the device's default locale.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
    public String adConfigDate;
    /**
     * Only one of this timer and customAppLovinTimer is assigned in onCreate, chosen by
     * AD_PLATFORM. The other stays null.
     */
    public RK1_Custom_Full_Ad_Timer customFullAdTimer;
    public RK1_Custom_AppLovin_Timer customAppLovinTimer;
    /**
     * Static, so it belongs to the class rather than to one screen; each onCreate overwrites it
     * with a loader bound to the new activity.
     */
    public static Custom_Admob_Native_Ad_Get_Ad nativeAdLoader;

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty list skips the loop and returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Must run in onCreate before onResume and onDestroy, which both dereference appUpdateManager.
     * The listener is registered before the info query so that a flexible download started by
     * startUpdateFlow reports its install states.
     */
    public void checkForAppUpdate() {

        appUpdateManager = AppUpdateManagerFactory.create(RK1_FirstActivity.this);

        appUpdateManager.registerListener(installStateListener);

        // The query is asynchronous and only a success listener is attached, so a failed lookup
        // ends the update check with nothing shown.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                this::startUpdateFlow
        );

    }

    /**
     * A finished flexible download prompts for install. After install, or when the activity is
     * destroyed, the listener is unregistered.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            // Only DOWNLOADED and INSTALLED are handled; pending, downloading and failed states
            // pass through without effect.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateReadySnackbar();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            }

        }
    };

    /**
     * When an update is available, FLEXIBLE is chosen if allowed, even when IMMEDIATE is also
     * allowed; IMMEDIATE is used only when flexible is not allowed. With no update available but a
     * flexible update already downloaded, only the install prompt appears. For example,
     * availability UPDATE_AVAILABLE with both types allowed takes the first branch.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // A failed intent send is only printed, and the user sees no prompt for this launch.
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, RC_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateReadySnackbar();
        }
    }

    /**
     * Called from onResume. It reacts only to DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS and restarts
     * the flow as IMMEDIATE, so a blocking update the user left mid-way comes back when the screen
     * is shown again.
     */
    private void resumeInProgressUpdate(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, RC_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The indefinite length keeps the prompt up until the user taps Install, so a downloaded
     * update is not lost to a timeout.
     */
    public final void showUpdateReadySnackbar() {
        Snackbar snackbar = Snackbar.make(rootLayout, "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> completeFlexibleUpdate(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.MyGreen));
        snackbar.show();
    }

    /**
     * completeUpdate installs the downloaded flexible update, and the Play update library restarts
     * the app to apply it. The null check covers a click that arrives when no manager was created.
     */
    private void completeFlexibleUpdate(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    @SuppressLint({"ShowToast", "ClickableViewAccessibility"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default "1" the system bars stay visible. Only a stored "0" hides the
        // navigation bar in sticky immersive mode.
        if (SharePrefUtils.getString(Constant_ad.SHOW_SYSTEM_BARS, "1").equals("0")) {
            // hide the navigation bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Inflating the layout here is what lets findAllIds and the later findViewById calls find
        // their views.
        setContentView(R.layout.rk1_activity_main_start);

        // firebase
        analytics = FirebaseAnalytics.getInstance(this);

        // SharedPref
        prefs = getSharedPreferences("GCM", Context.MODE_PRIVATE);

        // ids
        findAllIds();

        // onclick
        clicks();

        // update
        checkForAppUpdate();


        // native ad
        mNativeAdNew();

        // setting banner ads
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        // An empty stored registration id is the only trigger for registering a push token on this
        // screen.
        registrationId = prefs.getString(PushUser.REGISTRATION_ID, "");

        if (registrationId.equals("")) {
            //Register Device
            registerPushToken();
        }


        // The recommended-apps cache is the raw server response plus the date it was saved, both
        // written by fetchRecommendedApps.
        String cachedResponse = SharePrefUtils.getString(Constant_ad.RECOMMENDED_APPS_RESPONSE, "");
        String cachedDate = SharePrefUtils.getString(Constant_ad.RECOMMENDED_APPS_DATE, "");

        // A missing date or response forces a network fetch. Otherwise a date strictly before
        // today, such as yesterday's, also fetches, while today's date reuses the cached JSON with
        // no request.
        if (cachedDate.equals("") || cachedResponse.equals("")) {
            fetchRecommendedApps();
        } else {
            if (isDateBefore(cachedDate)) {
                fetchRecommendedApps();
            } else {
                // A cached string that no longer parses is only printed. The list stays empty and
                // the cache is kept until its date goes stale.
                try {
                    JSONObject jsonObject = new JSONObject(cachedResponse);
                    parseRecommendedApps(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        ImageView IconApp1 = findViewById(R.id.IconApp1);
        ImageView IconApp2 = findViewById(R.id.IconApp2);
        ImageView IconApp3 = findViewById(R.id.IconApp3);
        ImageView IconApp4 = findViewById(R.id.IconApp4);
        // Under this key, "0" (also the default) hides all four icons. The images below are still
        // loaded and the listeners still attached, so setting the key to any other value shows
        // working icons.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {// if ad is 0 hide other 1 for showing ad
            IconApp1.setVisibility(View.GONE);
            IconApp2.setVisibility(View.GONE);
            IconApp3.setVisibility(View.GONE);
            IconApp4.setVisibility(View.GONE);

        }
        // Each icon gets a bundled drawable through Glide, whatever its visibility.
        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.qureka1))
                .into(IconApp1);

        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.qureka2))
                .into(IconApp2);

        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.qureka3))
                .into(IconApp3);

        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.qureka4))
                .into(IconApp4);
        // All four icons call the same RK1_Utility helper with this activity, so they differ only
        // in their images.
        IconApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_FirstActivity.this);
            }
        });

        IconApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_FirstActivity.this);
            }
        });

        IconApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_FirstActivity.this);
            }
        });

        IconApp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_FirstActivity.this);
            }
        });

        // Runs after the recommended-apps logic and before the ad SDK setup. It only decides
        // whether to call the ad config API.
        requestAdConfig();

        // Passes an empty array of data processing options to the ad settings before any ad is
        // requested.
        AdSettings.setDataProcessingOptions(new String[]{});

        //setup ads
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The consent, age and do-not-sell flags are set before initializeSdk so that
        // initialization reads them.
        AppLovinPrivacySettings.setHasUserConsent(true, this);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, this);
        AppLovinPrivacySettings.setDoNotSell(false, this);

        // The initialization callback is empty, so the ad loading below does not wait for
        // initialization to finish.
        AppLovinSdk.initializeSdk(this, new com.applovin.sdk.AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });

        nativeAdLoader = new Custom_Admob_Native_Ad_Get_Ad(this);

        // setting full ads
        if (SharePrefUtils.getString(Constant_ad.AD_PLATFORM, "").equals("0")) {
            // The timer is loaded first, and startFullAdTimer then attaches the listener that
            // posts the refresh runnable again after the ad closes or fails.
            customFullAdTimer = new RK1_MyApplication().getFullAdTimer();
            customFullAdTimer.loadAd(this);
            startFullAdTimer();

        } else {
            // Same sequence for AppLovin: load the interstitial, then attach the listener through
            // startAppLovinTimer.
            customAppLovinTimer = new RK1_MyApplication().getAppLovinTimer();
            customAppLovinTimer.loadInterstitialAd(this);
            startAppLovinTimer();
        }

        // Both settings default to 0, and a zero rate schedules nothing. The listeners above read
        // refreshRunnable and refreshRateInterval only when they fire, so the values set here are
        // the ones they use.
        startRefreshTimer(
                SharePrefUtils.getInt(Constant_ad.AD_REFRESH_RATE, 0),
                SharePrefUtils.getInt(Constant_ad.AD_REFRESH_TIME_GAP, 0)
        );

        // Only a stored "1" shows the promo. showPromoDialog also blanks every stored ad unit id
        // before it shows the dialog.
        if (SharePrefUtils.getString(Constant_ad.PROMO_ENABLED, "0").equals("1")) {
            showPromoDialog(
                    SharePrefUtils.getString(Constant_ad.PROMO_LINK, "")
            );
        }

        // checking VPN active or not
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetwork needs API 23, so on older devices the flag stays false and the VPN
        // dialog never appears.
        boolean isVPNActive = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // Null capabilities, for example with no active network, count as no VPN.
            isVPNActive = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }

        // Must run before vpnDialog.show, and it also fills the text views and progress_circular
        // that fetchLocationInfo uses.
        setupVpnDialog();
        // BLOCK_VPN defaults to "1", so an active VPN shows the dialog unless blocking is turned
        // off. The dialog and its location request are set up whether or not a VPN is active.
        if (isVPNActive && SharePrefUtils.getString(Constant_ad.BLOCK_VPN, "1").equals("1")) {
            vpnDialog.show();
        }
    }

    /**
     * With ALWAYS_CALL_AD_CONFIG at its default "0", the API is called only when the stored date
     * or app version is empty, or the date is before today. Any other value calls it on every
     * launch. The stored app version is only checked for emptiness, never compared with a version
     * number.
     */
    public void requestAdConfig() {

        // Ad config
        adConfigDate = SharePrefUtils.getString(Constant_ad.AD_CONFIG_DATE, "");
        String adConfigAppVersion = SharePrefUtils.getString(Constant_ad.AD_CONFIG_APP_VERSION, "");

        if (SharePrefUtils.getString(Constant_ad.ALWAYS_CALL_AD_CONFIG, "0").equals("0")) {

            if (adConfigDate.equals("") || adConfigAppVersion.equals("")) {
                Custom_Ad_Call_Api.callAdConfigApi(RK1_FirstActivity.this);
            } else {

                if (isDateBefore(adConfigDate)) {
                    //Call ad config api
                    Custom_Ad_Call_Api.callAdConfigApi(RK1_FirstActivity.this);
                }
            }
        } else {
            Custom_Ad_Call_Api.callAdConfigApi(RK1_FirstActivity.this);

        }

    }

    /**
     * The dialog fills the screen, cannot be cancelled and has a transparent background, so the
     * only way out is tv_finish, which calls finishAffinity and closes this activity and those
     * below it in the task. It also binds the text views and progress_circular that
     * fetchLocationInfo updates.
     */
    public void setupVpnDialog() {
        vpnDialog = new Dialog(RK1_FirstActivity.this);
        vpnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vpnDialog.setCancelable(false);
        vpnDialog.setContentView(R.layout.rk1_loading_dialog);
        Window window = vpnDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // AND with the inverse clears just the blur bit and leaves the other window flags
        // unchanged.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        vpnDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        vpnDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_finish = vpnDialog.findViewById(R.id.tv_finish);
        progress_circular = vpnDialog.findViewById(R.id.progress_circular);
        tv_city = vpnDialog.findViewById(R.id.tv_city);
        tv_region = vpnDialog.findViewById(R.id.tv_region);
        tv_country = vpnDialog.findViewById(R.id.tv_country);
        tv_query = vpnDialog.findViewById(R.id.tv_query);
        tv_timezone = vpnDialog.findViewById(R.id.tv_timezone);
        tv_zip = vpnDialog.findViewById(R.id.tv_zip);
        ll_ipinfo = vpnDialog.findViewById(R.id.ll_ipinfo);
        // The request starts while the dialog is built, before anyone decides to show it.
        fetchLocationInfo();

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }

    /**
     * Sends a GET to an IP lookup service whose path ends with the query string stored under
     * IP_API_QUERY. The response callbacks run on the main thread, so they can update the dialog
     * views directly.
     */
    public void fetchLocationInfo() {

        progress_circular.setVisibility(View.VISIBLE);

        String URL = "https://pro.ip-api.com/json/" + SharePrefUtils.getString(Constant_ad.IP_API_QUERY, "") +
                "?key=YOUR_IP_API_KEY";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is hidden and the info panel is shown before parsing. If a
                        // key is missing, getString throws, and the panel keeps the fields filled
                        // before that key while the rest keep their layout text.
                        progress_circular.setVisibility(View.GONE);
                        ll_ipinfo.setVisibility(View.VISIBLE);
                        try {
                            JSONObject obj = new JSONObject(response);
                            tv_city.setText(obj.getString("city"));
                            tv_region.setText(obj.getString("regionName"));
                            tv_country.setText(obj.getString("country"));
                            tv_query.setText(obj.getString("query"));
                            tv_timezone.setText(obj.getString("timezone"));
                            tv_zip.setText(obj.getString("zip"));
                        } catch (JSONException e) {
                            progress_circular.setVisibility(View.GONE);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error only the spinner is hidden. ll_ipinfo is left
                        // as the layout defines it.
                        progress_circular.setVisibility(View.GONE);
                    }
                }) {

            // Volley sends getParams only in the body of POST and PUT requests, so this empty map
            // has no effect on a GET.
            @Override
            public Map<String, String> getParams() {

                return new HashMap<>();
            }
        };
        // Creating RequestQueue to add our stringRequest in it.
        Volley.newRequestQueue(RK1_FirstActivity.this).add(stringRequest);

    }

    /**
     * Without a network, nothing is requested and the progress bar is never shown. Otherwise a
     * POST is sent with the API key and token as form parameters, and the reply is cached and
     * parsed.
     */
    public final void fetchRecommendedApps() {
        if (RK1_Utility.isNetworkAvailable(RK1_FirstActivity.this)) {
            Prog_LoadRecommendedApps.setVisibility(View.VISIBLE);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Server.buildUrl("/recommended"),
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The response is parsed before anything is stored, so only valid
                                // JSON is cached along with today's date.
                                JSONObject jsonObject = new JSONObject(response);
                                Prog_LoadRecommendedApps.setVisibility(View.GONE);
                                SharePrefUtils.putString(Constant_ad.RECOMMENDED_APPS_RESPONSE, response);
                                SharePrefUtils.putString(Constant_ad.RECOMMENDED_APPS_DATE, getCurrentDate());
                                parseRecommendedApps(jsonObject);
                            } catch (JSONException e) {
                                // A malformed response is not stored; the progress bar goes.
                                Prog_LoadRecommendedApps.setVisibility(View.GONE);
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Clearing the date makes the next onCreate fetch again instead of
                            // reusing an older cached response.
                            SharePrefUtils.putString(Constant_ad.RECOMMENDED_APPS_DATE, "");
                            Prog_LoadRecommendedApps.setVisibility(View.GONE);
                        }
                    }) {

                @Override
                public Map<String, String> getParams() {

                    Map<String, String> map = new HashMap<>();
                    map.put(PushUser.API_KEY_PARAM, PushUser.API_KEY_VALUE);
                    // Sends the same fixed string that registerPushToken stores when Firebase
                    // returns no token.
                    map.put(PushUser.TOKEN_PARAM, "1234");
                    return map;
                }
            };
            Volley.newRequestQueue(RK1_FirstActivity.this).add(stringRequest);
        }
    }

    /**
     * With AD_PLATFORM "0", ADAPTIVE_BANNER picks a standard ("0") or an adaptive AdMob banner.
     * Each reuses a cached banner when its cache check returns non-null, and loads a new one
     * otherwise. Any other platform value always loads an AppLovin banner.
     */
    public void Call_banner() {

        LinearLayout bannerLayout = findViewById(R.id.ad_view_container);
        Custom_Banner_Ad customBannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_PLATFORM, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (customBannerAd.CheckAdCache() != null) {
                    customBannerAd.loadBannerFromCache(this, bannerLayout);
                } else {
                    customBannerAd.reload_admob_banner_Ad(this, bannerLayout);
                }
            } else {
                // adaptive banner
                if (customBannerAd.Adaptive_CheckAdCache() != null) {
                    customBannerAd.Adaptive_loadBannerFromCache(this, bannerLayout);
                } else {
                    customBannerAd.reload_admob_adaptive_banner_Ad(this, bannerLayout);
                }
            }
        } else {

            customBannerAd.reload_applovin_banner_ad(this, bannerLayout);
        }

    }

    /**
     * Writes an empty string to each of the thirteen stored AdMob and AppLovin unit ids, so ad
     * code that reads them later finds no id. The dialog cannot be cancelled, and its button opens
     * the link without dismissing it.
     */
    public final void showPromoDialog(String promoLink) {
        SharePrefUtils.putString(Constant_ad.ADMOB_BANNER_ID, "");
        SharePrefUtils.putString(Constant_ad.ADMOB_INTERSTITIAL_ID, "");
        SharePrefUtils.putString(Constant_ad.ADMOB_NATIVE_ID, "");
        SharePrefUtils.putString(Constant_ad.ADMOB_NATIVE_BANNER_ID, "");
        SharePrefUtils.putString(Constant_ad.ADMOB_ADAPTIVE_BANNER_ID, "");
        SharePrefUtils.putString(Constant_ad.ADMOB_APP_OPEN_ID, "");
        SharePrefUtils.putString(Constant_ad.ADMOB_REWARDED_ID, "");
        SharePrefUtils.putString(Constant_ad.APPLOVIN_BANNER_ID, "");
        SharePrefUtils.putString(Constant_ad.APPLOVIN_INTERSTITIAL_ID, "");
        SharePrefUtils.putString(Constant_ad.APPLOVIN_NATIVE_ID, "");
        SharePrefUtils.putString(Constant_ad.APPLOVIN_NATIVE_BANNER_ID, "");
        SharePrefUtils.putString(Constant_ad.APPLOVIN_APP_OPEN_ID, "");

        SharePrefUtils.putString(Constant_ad.APPLOVIN_REWARDED_ID, "");
        promoDialog = new Dialog(RK1_FirstActivity.this);
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.setCancelable(false);
        promoDialog.setContentView(R.layout.rk1_promo_dailog);
        Window window = promoDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        promoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView openLinkButton = promoDialog.findViewById(R.id.tv_finish);

        openLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the parsed link lets the system choose an app for the URI;
                // Uri.parse does not check the string.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promoLink)));
            }
        });
        promoDialog.show();


    }

    /**
     * Returns true only when the stored date is strictly before today at day precision. Yesterday
     * returns true, while today or a later date returns false. An unparsable stored date leaves
     * date1 null; the NullPointerException is caught by the last try, and the method returns
     * false, so that value never triggers a refetch.
     */
    public final boolean isDateBefore(String strDate) {
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Today is formatted and parsed again so both dates lose their time of day before they
            // are compared.
            date2 = sdf.parse(getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            if (date1.compareTo(date2) < 0) {
                System.out.println("strCurrentDate is Greater than strDate");
                return true;
            }
        } catch (Exception exception) {

            exception.printStackTrace();
        }

        return false;
    }


    /**
     * Formats the current time with sdf, producing the same dd-MMM-yyyy form that the cache dates
     * use, and prints the full time to standard output.
     */
    public final String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        return sdf.format(c.getTime());
    }

    /**
     * After the AppLovin interstitial fails to display or closes, the refresh runnable is posted
     * again with the current interval. An open does nothing.
     */
    public void startAppLovinTimer() {
        customAppLovinTimer.setListener(new RK1_Custom_AppLovin_Timer.MyAdViewAdListener() {
            @Override
            public void onAdDisplayFailed() {
                handler.postDelayed(refreshRunnable, refreshRateInterval);
            }

            @Override
            public void onAdClosed() {
                handler.postDelayed(refreshRunnable, refreshRateInterval);
            }

            @Override
            public void onAdOpened() {
            }

        });
    }


    /**
     * Same rule for the AdMob timer: close and load failure post the refresh runnable, while open
     * and loaded do nothing.
     */
    public void startFullAdTimer() {
        customFullAdTimer.setListener(new RK1_Custom_Full_Ad_Timer.MyAdViewAdListener() {

            @Override
            public void onAdClosed() {

                handler.postDelayed(refreshRunnable, refreshRateInterval);
            }

            @Override
            public void onAdFailed() {
                handler.postDelayed(refreshRunnable, refreshRateInterval);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Each analytics event is logged under "FirstActivity" with one bundle entry whose key and
     * value are the same string naming the control.
     */
    public final void clicks() {
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("btnStart_F", "btnStart_F");
                analytics.logEvent("FirstActivity", bundle);

                // When any permission is missing, checkStoragePermissions requests it and returns
                // false. The flow then continues in onRequestPermissionsResult.
                if (checkStoragePermissions(RK1_FirstActivity.this)) {

                    // Navigation happens in onFinished, after the frequency-capped ad step.
                    // SHOW_SECOND_START_SCREEN defaults to "1", which opens
                    // RK1_Second_StartScreen. Any other value opens the mirroring screen directly.
                    RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_FirstActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            if (SharePrefUtils.getString(Constant_ad.SHOW_SECOND_START_SCREEN, "1").equals("1")) {
                                Intent cl = new Intent(RK1_FirstActivity.this, RK1_Second_StartScreen.class);
                                startActivity(cl);
                            } else {
                                Intent cl = new Intent(RK1_FirstActivity.this, RK1_ScreenMirroringActivity.class);
                                startActivity(cl);
                            }
                        }
                    });


                }

            }
        });

        ImgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("mTextPrivacyPolicy", "mTextPrivacyPolicy");
                analytics.logEvent("FirstActivity", bundle);

                // The privacy screen is opened only when a network is available; otherwise a toast
                // is shown.
                if (!RK1_Utility.isNetworkAvailable(RK1_FirstActivity.this)) {
                    Toast.makeText(RK1_FirstActivity.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                } else {
                    Intent privacy = new Intent(RK1_FirstActivity.this, RK1_PrivacyPolicyActivity.class);
                    startActivity(privacy);

                }
            }
        });
        ImgMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open Google Play store
                try {

                    // The stored DEVELOPER_ID is appended to the store developer page URL. If no
                    // app can handle the link, a toast is shown.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + SharePrefUtils.getString(Constant_ad.DEVELOPER_ID, "")));
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {

                    Toast.makeText(RK1_FirstActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImgRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("mRateApp", "mRateApp");
                analytics.logEvent("FirstActivity", bundle);
                // Opens the store details page for this app's package name.
                RK1_FirstActivity.this.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + RK1_FirstActivity.this.getApplicationContext()
                                        .getPackageName())));
            }
        });
        ImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("mShareApp", "mShareApp");
                analytics.logEvent("FirstActivity", bundle);
                // Plain-text share whose body is the Share string resource followed by the store
                // link for this package, offered through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT,
                        "Title Of The Post");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share) + " \n" +
                        " https://play.google.com/store/apps/details?id=" + RK1_FirstActivity.this.getApplicationContext()
                        .getPackageName());
                startActivity(Intent.createChooser(share,
                        "Share link!"));
            }
        });

        tv_disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDisclaimer();
            }
        });
        ImgHowToUse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Uses the same frequency-capped ad step as the start button, then opens the
                // how-to screen.
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_FirstActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent cl = new Intent(RK1_FirstActivity.this, RK1_HowToUseActivity.class);
                        startActivity(cl);
                    }
                });
            }
        });
    }

    /**
     * Must run after setContentView. It scrolls to the top and gives each of the three lists a
     * horizontal layout manager. parseRecommendedApps sets an adapter only on recommendedAppsList.
     */
    public final void findAllIds() {
        Prog_LoadRecommendedApps = findViewById(R.id.Prog_LoadRecommendedApps);
        bt_start = findViewById(R.id.Main_button);
        ImgPrivacy = findViewById(R.id.ImgPrivacy);
        ImgMoreApps = findViewById(R.id.btn_mor_apps);
        ImgRate = findViewById(R.id.btn_Rate);
        ImgHowToUse = findViewById(R.id.btn_howToUse);
        ImgShare = findViewById(R.id.btn_Share);
        recommendedAppsLayout = findViewById(R.id.RecyclerViewLinearLayout);
        tv_disclaimer = findViewById(R.id.txt_freeCopyWright);

        recommendedAppsTitle = findViewById(R.id.txt_Recomended_Apps_Title);
        scrollView = findViewById(R.id.scrollView);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        scrollView.scrollTo(0, 0);

        second_list_of_apps = findViewById(R.id.second_list_of_apps);
        first_list_of_apps = findViewById(R.id.first_recyclerview);
        recommendedAppsList = findViewById(R.id.recomended_recycler_app_list);
        first_list_of_apps.setLayoutManager(new LinearLayoutManager(RK1_FirstActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recommendedAppsList.setLayoutManager(new LinearLayoutManager(RK1_FirstActivity.this, LinearLayoutManager.HORIZONTAL, false));
        second_list_of_apps.setLayoutManager(new LinearLayoutManager(RK1_FirstActivity.this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The AsyncTask only starts the Firebase task. The success listener has no executor, so it
     * runs on the main thread. On a registration error the listener calls this method again, which
     * checks connectivity first.
     */
    @SuppressLint({"StaticFieldLeak", "HardwareIds"})
    public void registerPushToken() {

        // first check if connected to the internet
        if (!FCMActivity.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(getBaseContext(), "No Internet Available",
                    Toast.LENGTH_SHORT).show();
        } else {

            new AsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... params) {

                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String token = instanceIdResult.getToken();
                            SharedPreferences prefs = getSharedPreferences("GCM", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed = prefs.edit();
                            new Server().setListener(new Server.RegListener() {
                                @Override
                                public void onSuccess(String msg) {

                                }

                                @Override
                                public void onError(String msg) {
                                    registerPushToken();
                                }
                            });
                            // A null token registers the fixed string and stores it. A later real
                            // token then replaces it through the first branch below.
                            if (token == null) {
                                Server.registerDevice(RK1_FirstActivity.this, "1234");

                                ed.putString(PushUser.FCM_TOKEN, "1234");
                                // commit writes synchronously, so the token is stored before
                                // registerDevice runs in the branches that follow.
                                ed.commit();
                            } else {
                                // A real token is stored and registered only when the stored value
                                // is the fixed string or empty. Any other stored token is left as
                                // it is and not sent again.
                                if (prefs.getString(PushUser.FCM_TOKEN, "").equals("1234")) {
                                    ed.putString(PushUser.FCM_TOKEN, token);
                                    ed.commit();
                                    Server.registerDevice(RK1_FirstActivity.this, token);
                                } else if (prefs.getString(PushUser.FCM_TOKEN, "").equals("")) {
                                    ed.putString(PushUser.FCM_TOKEN, token);
                                    ed.commit();
                                    Server.registerDevice(RK1_FirstActivity.this, token);
                                }
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }

    }

    /**
     * Reads App_Version first. A missing key jumps to the outer catch, which clears the cache date
     * so the next launch fetches again. Each list item needs all six keys. A missing key ends the
     * inner loop at that item, keeps the items before it, and the rest of the method still runs.
     */
    public final void parseRecommendedApps(JSONObject jsonResponse) {

        try {

            SharePrefUtils.putString(PushUser.APP_VERSION, jsonResponse.getString("App_Version").toString());

            Prog_LoadRecommendedApps.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = jsonResponse.getJSONArray("RecomendedApps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    RK1_RecommandDatabaseModel feedItem = new RK1_RecommandDatabaseModel();
                    feedItem.setName((jsonObject.getString("name")));
                    feedItem.setIcon(jsonObject.getString("icon"));
                    feedItem.setIcon2(jsonObject.getString("icon2"));
                    feedItem.setIcon3(jsonObject.getString("icon3"));
                    feedItem.setLink(jsonObject.getString("link"));
                    feedItem.setType(jsonObject.getString("type"));
                    mList.add(feedItem);
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
            ArrayList<RK1_RecommandDatabaseModel> recommendedApps = new ArrayList<>();
            ArrayList<RK1_RecommandDatabaseModel> otherApps = new ArrayList<>();

            // Items of type "1" go to the recommended list and type "3" to a second list. Any
            // other type is skipped.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType().equals("1")) {
                    recommendedApps.add(mList.get(i));
                } else if (mList.get(i).getType().equals("3")) {
                    otherApps.add(mList.get(i));
                }
            }
            // With no recommended items, the title and list are hidden and no adapter is set.
            if (recommendedApps.isEmpty()) {
                recommendedAppsTitle.setVisibility(View.GONE);
                recommendedAppsLayout.setVisibility(View.GONE);
            } else {
                // SHOW_RECOMMENDED_APPS defaults to "0", which keeps the section hidden. The
                // adapter is still attached, so switching the setting on needs no new parse.
                if (SharePrefUtils.getString(Constant_ad.SHOW_RECOMMENDED_APPS, "0").equals("1")) {
                    recommendedAppsTitle.setVisibility(View.VISIBLE);
                    recommendedAppsLayout.setVisibility(View.VISIBLE);

                } else {
                    recommendedAppsTitle.setVisibility(View.GONE);
                    recommendedAppsLayout.setVisibility(View.GONE);
                }
                mAdapter = new RK1_RecomendedAppsDailogAdapter_New(RK1_FirstActivity.this, recommendedApps, 8, "1");
                recommendedAppsList.setAdapter(mAdapter);

            }

            if (!SharePrefUtils.getString(PushUser.APP_VERSION, "" + PushUser.DEFAULT_APP_VERSION).isEmpty()) {
                Double version1 = Double.parseDouble(SharePrefUtils.getString(PushUser.APP_VERSION, "" + PushUser.DEFAULT_APP_VERSION));
                double version2 = Double.parseDouble("1.1");

            }
        } catch (JSONException e) {
            // Clearing the date makes the next onCreate fetch instead of reusing a cached response
            // that cannot be parsed.
            SharePrefUtils.putString(Constant_ad.RECOMMENDED_APPS_DATE, "");
            e.printStackTrace();
        }


    }

    public void startRefreshTimer(int refreshRate, int refreshTimeGap) {

        // A zero rate cancels any runnable already posted and schedules nothing; the handler made
        // with the activity stays, so a closed or failed full ad still finds it.
        if (refreshRate == 0) {
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
            }
            return;
        }
        // Interval in milliseconds from integer arithmetic: rate 2 with gap 1 gives 60000 * 2 / 1
        // = 120000; rate 1 with gap 4 gives 15000. This runs after the rate check above.
        refreshRateInterval = (60000 * refreshRate / refreshTimeGap);

        // The old runnable is removed from the old handler before the handler is replaced, so a
        // second call does not leave the earlier loop running.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        // A Handler without a looper argument binds to the calling thread's looper, which is the
        // main thread when called from onCreate.
        handler = new Handler();

        // On each tick, when the app is in the foreground (flag written in onResume and onPause),
        // ads are enabled again on the UI thread. In both cases the runnable posts itself again
        // after the same interval, so the loop runs until onDestroy removes it.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (SharePrefUtils.getString(Constant_ad.APP_IN_FOREGROUND, "1").equals("1")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // re-enable ads on the UI thread
                            RK1_Utility.adsEnabled = true;

                            handler.postDelayed(refreshRunnable, refreshRateInterval);
                        }
                    });

                } else {
                    handler.postDelayed(refreshRunnable, refreshRateInterval);
                }


            }
        };
        handler.postDelayed(refreshRunnable, refreshRateInterval);

    }

    /**
     * Called from onCreate and again on each onResume, so the native ad is shown again every time
     * the screen returns. NATIVE_AD_TYPE defaults to "2". Types "1" and "4" use the big ad and "2"
     * and "3" the small one, and any other value shows nothing.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            // Only type "1" resizes the container to the big native height, so type "4" shows a
            // big ad in the layout's own height.
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.mNativeAdLayoutShow).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.admob_native_ad_show_height);
            findViewById(R.id.mNativeAdLayoutShow).setLayoutParams(layoutParams);

        }
        // A background value of 0, also the default, draws the bundled native ad background.
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
            findViewById(R.id.mNativeAdLayoutShow).setBackground(getResources().getDrawable(R.drawable.admob_native_ad_bg));
        }


        if (SharePrefUtils.getString(Constant_ad.AD_PLATFORM, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

                // For AdMob, a native ad already held by RK1_SplashActivity.nativeAd is shown.
                // Only when that is null is a new one loaded into the same container.
                if (RK1_SplashActivity.nativeAd.getBigNativeAd() == null) {
                    new RK1_Custom_NativeAd_Admob().loadAdmobBigNativeAd(RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );
                } else {
                    RK1_SplashActivity.nativeAd.showBigNativeAd(RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );
                }

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

                if (RK1_SplashActivity.nativeAd.getSmallNativeAd() == null) {

                    new RK1_Custom_NativeAd_Admob().loadAdmobSmallNativeAd(RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );

                } else {
                    RK1_SplashActivity.nativeAd.showSmallNativeAd(RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );
                }

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {


                if (RK1_SplashActivity.nativeAd.getSmallNativeAd() == null) {
                    new RK1_Custom_NativeAd_Admob().loadAdmobSmallNativeAd(
                            RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );
                } else {
                    RK1_SplashActivity.nativeAd.showSmallNativeAd(
                            RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );
                }
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                if (RK1_SplashActivity.nativeAd.getBigNativeAd() == null) {

                    new RK1_Custom_NativeAd_Admob().loadAdmobBigNativeAd(
                            RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );
                } else {
                    RK1_SplashActivity.nativeAd.showBigNativeAd(
                            RK1_FirstActivity.this,
                            findViewById(R.id.mNativeAdLayoutShow),
                            findViewById(R.id.nativeAdCallToAction)
                    );
                }

            }
        } else {
            // For AppLovin there is no preloaded ad: each call loads a new big or small native ad
            // using the same type mapping.
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

                new RK1_Custom_NativeAd_Admob().loadAppLovinBigNativeAd(RK1_FirstActivity.this, findViewById(R.id.mNativeAdLayoutShow));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

                new RK1_Custom_NativeAd_Admob().loadAppLovinSmallNativeAd(RK1_FirstActivity.this, findViewById(R.id.mNativeAdLayoutShow));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAppLovinSmallNativeAd(RK1_FirstActivity.this, findViewById(R.id.mNativeAdLayoutShow));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {

                new RK1_Custom_NativeAd_Admob().loadAppLovinBigNativeAd(RK1_FirstActivity.this, findViewById(R.id.mNativeAdLayoutShow));
            }

        }
    }

    /**
     * Used instead of Call_banner when BANNER_TYPE is not "0". The container is resized only for
     * types "1" and "2", and its background is set only inside that branch. The platform choice
     * alone decides between AdMob and AppLovin.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ad_view_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.admob_native_banner_height);
            findViewById(R.id.ad_view_container).setLayoutParams(layoutParams);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.ad_view_container).setBackground(getResources().getDrawable(R.drawable.admob_native_ad_bg));
            }

        }
        if (SharePrefUtils.getString(Constant_ad.AD_PLATFORM, "0").equals("0")) {

            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(RK1_FirstActivity.this, findViewById(R.id.ad_view_container));
        } else {

            new RK1_Custom_NativeAd_Admob().loadAppLovinNativeBanner(RK1_FirstActivity.this, findViewById(R.id.ad_view_container));
        }

    }

    public final void showDisclaimer() {
        // The message is the disclaimer string, then the stored DISCLAIMER_NAME, then a period.
        // The dialog can only be closed with OK.
        new AlertDialog.Builder(RK1_FirstActivity.this, R.style.MyDialogTheme).setTitle("Disclaimer").setCancelable(false).setMessage(getString(R.string.disclaimer) + SharePrefUtils.getString(Constant_ad.DISCLAIMER_NAME, "") + ".").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    /**
     * The three permissions are requested with request code 2, the code that
     * onRequestPermissionsResult handles. Below API 23 the system grants permissions at install,
     * so the check normally passes there.
     */
    public boolean checkStoragePermissions(Activity activity) {
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!hasPermissions(activity, PERMISSIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(PERMISSIONS, 2);
            }
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {


                    RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_FirstActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            if (SharePrefUtils.getString(Constant_ad.SHOW_SECOND_START_SCREEN, "1").equals("1")) {
                                Intent cl = new Intent(RK1_FirstActivity.this, RK1_Second_StartScreen.class);
                                startActivity(cl);
                            } else {
                                Intent cl = new Intent(RK1_FirstActivity.this, RK1_ScreenMirroringActivity.class);
                                startActivity(cl);
                            }
                        }
                    });

                } else {
                    int permission_count = SharePrefUtils.getInt("permission_count", 0) + 1;
                    SharePrefUtils.putInt("permission_count", permission_count);
                    if (permission_count >= 2) {

                        SharePrefUtils.putInt("permission_count", 0);
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        Toast.makeText(RK1_FirstActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runnable reads this flag to decide whether to enable ads again on a tick.
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "1");


        mNativeAdNew();

        // Relies on appUpdateManager from onCreate, which always runs before the first onResume.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                this::resumeInProgressUpdate
        );
    }

    @Override
    public void onPause() {
        // Written before super so the flag already reads "0" when the refresh runnable next checks
        // it.
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "0");
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only forwards to super. The update flow result under RC_APP_UPDATE is not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {

        // Removing the runnable stops the refresh loop from posting after the activity is gone.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        // Stops install state updates from reaching this destroyed activity.
        appUpdateManager.unregisterListener(installStateListener);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close this screen directly. After the
        // frequency-capped back ad finishes, RK1_RecomendedAppsDialog opens.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_FirstActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                Intent cl = new Intent(RK1_FirstActivity.this, RK1_RecomendedAppsDialog.class);
                startActivity(cl);
            }
        });

    }
}
