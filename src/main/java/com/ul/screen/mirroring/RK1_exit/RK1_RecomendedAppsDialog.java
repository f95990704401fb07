/*
 * Shows an exit screen that lists recommended apps in a three-column grid and can show a native ad
 * and interstitial ads. Preference values pick the ad layout and network, and they also choose
 * what each button does. The app list comes from a JSON response cached in preferences with the
 * day it was saved. The cache is reused on the same day, and otherwise a POST request fetches and
 * stores a fresh copy. Both paths end in parseRecommendedApps. That method keeps only type "2"
 * entries and sets the adapter on the RecyclerView that initViews configures, so initViews must
 * run before any parsing.
 */
package com.ul.screen.mirroring.RK1_exit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.github.evtevia.Notification.Push.PushUser;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;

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

public class RK1_RecomendedAppsDialog extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    /**
     * Collects every parsed entry before filtering. It is only appended to, so each parse adds to
     * what is already here.
     */
    public ArrayList<RK1_RecommandDatabaseModel> appList = new ArrayList<>();

    /**
     * Used both to stamp the cache and to read the stamp back. A date-only pattern means two
     * stamps from the same day compare equal.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

    public RK1_RecomendedAppsDailogAdapter_New adapter;
    public ImageView closeButton;
    public ImageView thankYouButton;
    public LinearLayout adContainer;

    public TextView titleText;

    public GridLayoutManager gridLayoutManager;

    /**
     * Sizes the ad placeholder and then fills it. Size "1" uses the small height, and size "2"
     * uses one of two large heights. Sizes "3" and "4" keep the layout height. The default "2"
     * applies when the preference is unset.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("1")) {

            ViewGroup.LayoutParams params = findViewById(R.id.fl_adplaceholder).getLayoutParams();

            params.height = (int) getResources().getDimension(R.dimen.exit_small_native_height);
            findViewById(R.id.fl_adplaceholder).setLayoutParams(params);
            // The default background is drawn only when NATIVE_AD_BACKGROUND is 0, so any other
            // value leaves the placeholder unstyled.
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.fl_adplaceholder).setBackground(getResources().getDrawable(R.drawable.ads_background));
            }

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.fl_adplaceholder).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.LARGE_NATIVE_HEIGHT, "0").equals("0")) {
                params.height = (int) getResources().getDimension(R.dimen.exit_large_native_height);
            } else {
                params.height = (int) getResources().getDimension(R.dimen.exit_large_native_height2);
            }
            findViewById(R.id.fl_adplaceholder).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.fl_adplaceholder).setBackground(getResources().getDrawable(R.drawable.ads_background));
            }
        }

        // Network "0" reuses an ad already held by the splash screen when one exists and loads a
        // new one otherwise. Sizes "1" and "4" map to the small ad, and "2" and "3" map to the
        // large ad.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("1")) {
                if (RK1_SplashActivity.nativeAd.getSmallNativeAd() == null) {
                    new RK1_Custom_NativeAd_Admob().loadSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                } else {
                    RK1_SplashActivity.nativeAd.showSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                }
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("2")) {

                if (RK1_SplashActivity.nativeAd.getLargeNativeAd() == null) {
                    new RK1_Custom_NativeAd_Admob().loadLargeNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                } else {
                    RK1_SplashActivity.nativeAd.showLargeNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                }
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("3")) {

                if (RK1_SplashActivity.nativeAd.getLargeNativeAd() == null) {
                    new RK1_Custom_NativeAd_Admob().loadLargeNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                } else {
                    RK1_SplashActivity.nativeAd.showLargeNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                }
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("4")) {

                if (RK1_SplashActivity.nativeAd.getSmallNativeAd() == null) {
                    new RK1_Custom_NativeAd_Admob().loadSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                } else {
                    RK1_SplashActivity.nativeAd.showSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.btn_unsed));
                }
            }
        } else
        {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("1")) {

                new RK1_Custom_NativeAd_Admob().loadSmallNativeAdWithoutButton(this, findViewById(R.id.fl_adplaceholder));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("2")) {

                new RK1_Custom_NativeAd_Admob().loadLargeNativeAdWithoutButton(this, findViewById(R.id.fl_adplaceholder));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("3")) {

                new RK1_Custom_NativeAd_Admob().loadLargeNativeAdWithoutButton(this, findViewById(R.id.fl_adplaceholder));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "2").equals("4")) {

                new RK1_Custom_NativeAd_Admob().loadSmallNativeAdWithoutButton(this, findViewById(R.id.fl_adplaceholder));

            }
        }

    }

    @Override
    public void onBackPressed() {

        // Back does not close the screen at once. finish runs only from the callback, after the
        // capped back ad has been shown or skipped.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {

                finish();

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode "0" hides the navigation bar in immersive mode. This is set before the content view
        // is inflated.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_UI_MODE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        setContentView(R.layout.rk1_activity_recommended_app_dialog);

        progressBar = findViewById(R.id.progressBar_loader);

        adContainer = findViewById(R.id.adContainer);
        titleText = findViewById(R.id.title_text);
        // Must come before any parse, because parseRecommendedApps sets its adapter on the
        // RecyclerView created here.
        initViews();
        if (SharePrefUtils.getString(Constant_ad.RECOMMENDED_ADS_VISIBLE, "0").equals("1")) {
            adContainer.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);

        }

        // Any value other than "0" enables the exit native ad.
        if (!SharePrefUtils.getString(Constant_ad.EXIT_NATIVE_AD,"0").equals("0")) {
            mNativeAdNew();
        }

        // The cached response is reused until the stored date is older than today.
        String data = SharePrefUtils.getString(Constant_ad.RECOMMENDED_APPS_RESPONSE, "");
        String dateText = SharePrefUtils.getString(Constant_ad.RECOMMENDED_APPS_DATE, "");
        // Both the response and its date must be non-empty before the cache is considered. An
        // empty date, which the error listener writes, forces a network fetch. For example, a date
        // saved yesterday compares below today and triggers a refetch, while one saved today
        // compares equal and the cached JSON is parsed.
        if (!dateText.equals("") && !data.equals("")) {

            if (isCacheExpired(dateText)) {

                fetchRecommendedApps();

            } else {
                try {
                    JSONObject jObject = new JSONObject(data);

                    parseRecommendedApps(jObject);

                } catch (JSONException e) {
                    // If the cached text is not valid JSON, the grid stays empty for this visit
                    // and no fetch is tried.
                    e.printStackTrace();
                }

            }

        } else {
            fetchRecommendedApps();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Other ad code can read this shared flag to tell whether the app is in the foreground.
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the buttons again and installs a new three-column layout manager on every resume.
        // The adapter already set stays attached.
        initViews();

        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "1");

    }

    public final String getTodayDate() {
        // Formats with the shared pattern, so the result parses back to midnight of the current
        // day.
        return dateFormat.format(Calendar.getInstance().getTime());

    }

    public final void fetchRecommendedApps() {
        // When offline, no request is sent and the list keeps whatever it already shows.
        if (RK1_Utility.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.recommend.example/v1/recommended", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JSONObject jObject = null;
                    try {
                        // Parsing comes first, so a malformed body throws before the cache is
                        // written and the old cache stays in place.
                        jObject = new JSONObject(response);
                        progressBar.setVisibility(View.GONE);
                        SharePrefUtils.putString(Constant_ad.RECOMMENDED_APPS_RESPONSE, response.toString());
                        // Stamping today's date makes later opens on the same day reuse this
                        // response instead of calling the server.
                        SharePrefUtils.putString(Constant_ad.RECOMMENDED_APPS_DATE, getTodayDate());
                        parseRecommendedApps(jObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Clearing the date makes the next open fetch again even if an older response
                    // is still cached.
                    SharePrefUtils.putString(Constant_ad.RECOMMENDED_APPS_DATE, "");
                    progressBar.setVisibility(View.GONE);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put(PushUser.HEADER_NAME, PushUser.HEADER_VALUE);
                    headers.put(PushUser.EXTRA_HEADER_NAME, "1234");
                    return headers;
                }
            };

            // Creates a new request queue for each call rather than sharing one.
            Volley.newRequestQueue(this).add(stringRequest);

        }

    }

    // Returns true when the given date lies before today.
    public final boolean isCacheExpired(String  date1) {
        Date date1Date = null, date2Date = null;

        try {
            // A parse failure leaves the matching Date null.
            date1Date = dateFormat.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            date2Date = dateFormat.parse( getTodayDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Either date being null makes this comparison throw. The generic catch handles it and
            // the method returns false, so an unreadable stamp counts as fresh and the cached data
            // is used.
            if (date1Date.compareTo(date2Date) < 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void initViews() {

        thankYouButton = findViewById(R.id.thankYouButton);

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each button turns itself off and is turned back on 500 ms later. Fast repeated
                // taps therefore cannot queue several ads or activity starts.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeButton.setClickable(true);
                    }
                }, 500);

                closeButton.setClickable(false);

                // The screen closes only after the capped interstitial finishes or is skipped.
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_RecomendedAppsDialog.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        finish();

                    }
                });

            }
        });
        thankYouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thankYouButton.setClickable(true);
                    }
                }, 500);

                thankYouButton.setClickable(false);

                // When THANK_YOU_SCREEN is "1", the ad is followed by the thank-you activity.
                // Otherwise splashDone is reset and finishAffinity closes every activity in this
                // task below and including this one, with no ad shown.
                if (SharePrefUtils.getString(Constant_ad.THANK_YOU_SCREEN, "0").equals("1")) {
                    RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_RecomendedAppsDialog.this, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            Intent i = new Intent(RK1_RecomendedAppsDialog.this, RK1_ThankYou_Screen.class);
                            startActivity(i);
                            finish();
                        }
                    });
                } else {
                    RK1_SplashActivity.splashDone = false;
                    finishAffinity();
                }
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns per row. The application context is used for the layout manager.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    public final void parseRecommendedApps(JSONObject response) {

        try {
            // App_Version is read first. If it is missing, the outer catch skips everything below,
            // including hiding the progress bar and setting the adapter.
            SharePrefUtils.putString(PushUser.APP_VERSION, response.getString("App_Version").toString());

            progressBar.setVisibility(View.GONE);

            try {
                // A missing array or a missing field in any entry stops the loop at that point.
                // Entries added before it are kept, and the adapter is still built from them.
                JSONArray feedArray = response.getJSONArray("RecomendedApps");

                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject feedObj = feedArray.getJSONObject(i);

                    RK1_RecommandDatabaseModel item = new RK1_RecommandDatabaseModel();
                    item.setName(feedObj.getString("name"));

                    item.setIcon(feedObj.getString("icon"));
                    item.setIcon2(feedObj.getString("icon2"));
                    item.setIcon3(feedObj.getString("icon3"));
                    item.setLink(feedObj.getString("link"));
                    item.setType(feedObj.getString("type"));

                    appList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ArrayList<RK1_RecommandDatabaseModel> newList = new ArrayList<>();

            for (int i = 0; i < appList.size(); i++) {

                // Only entries whose type is exactly "2" reach the grid. All other types are
                // parsed but dropped.
                if (appList.get(i).getType().equals("2")) {
                    newList.add(appList.get(i));
                }

            }

            adapter = new RK1_RecomendedAppsDailogAdapter_New(this, newList, 9, "1");
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
