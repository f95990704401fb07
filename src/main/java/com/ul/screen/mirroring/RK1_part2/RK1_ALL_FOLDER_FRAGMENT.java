/*
 * Shows the device's media folders as a one-column list, loaded off the main thread by
 * FolderLoadTask through RK1_GetMedia and reloaded by pull-to-refresh, with ad slots around the
 * list. onCreate sets up the window, the heart button, the native ad and the banner, then calls
 * getIds, and only after that starts the first FolderLoadTask, because the task reads mediaLoader,
 * emptyView and swipeRefreshLayout. The folder list and its adapter are static fields, so the last
 * loaded list is shared by every instance of this screen. Back navigation waits for the
 * frequency-capped full-screen ad, and onPause and onResume record in shared preferences whether
 * the screen is in the foreground.
 */
package com.ul.screen.mirroring.RK1_part2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;
import com.ul.screen.mirroring.RK1_part2.RK1_Adapter.RK1_FOLDER_ADAPTER;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_FOLDER_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_GetMedia;

import java.util.ArrayList;
import java.util.List;

public class RK1_ALL_FOLDER_FRAGMENT extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyView;
    /**
     * Static and null until the first non-empty load; each non-empty result in onPostExecute
     * replaces it with a new adapter built on this activity.
     */
    public static RK1_FOLDER_ADAPTER folderAdapter = null;
    /**
     * Static list replaced in doInBackground; the old list is cleared first, so any code still
     * holding the previous instance sees it emptied.
     */
    public static ArrayList<RK1_FOLDER_MODEL> folderList;
    public RK1_GetMedia mediaLoader;

    /**
     * Picks how to fill the banner slot from preferences: AD_NETWORK "0" uses the first network,
     * where BANNER_TYPE "0" means a standard banner and any other value an adaptive one, and a
     * cached ad is shown when the cache check is non-null, otherwise a new load starts. Any other
     * AD_NETWORK loads the other network's banner. Example: AD_NETWORK "0", BANNER_TYPE "1", no
     * cached adaptive ad, leads to reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {
        LinearLayout banner = findViewById(R.id.adView_banner);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
                if (bannerAd.CheckAdCache() != null) {
                    bannerAd.loadBannerFromCache(this, banner);
                } else {
                    bannerAd.reload_admob_banner_Ad(this, banner);
                }
            } else {
                if (bannerAd.Adaptive_CheckAdCache() != null) {
                    bannerAd.Adaptive_loadBannerFromCache(this, banner);
                } else {
                    bannerAd.reload_admob_adaptive_banner_Ad(this, banner);
                }
            }
        } else {
            bannerAd.reload_applovin_banner_ad(this, banner);
        }
    }
    /**
     * Must run after setContentView and before any FolderLoadTask, whose callbacks use every field
     * set here.
     */
    public void getIds() {
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyView = findViewById(R.id.emptyView);
        mediaLoader = new RK1_GetMedia(this);


    }

    /**
     * Sizes the customads slot, then loads a native ad into it. NATIVE_TYPE reads as "2" when
     * unset; only "1" (small height) and "2" (large height, or large2 when NATIVE_LARGE_TYPE is
     * not "0") resize the slot, and with AD_BACKGROUND 0 they also set its background. Types "3"
     * and "4" keep the layout height but still load a large and a small ad; any other value loads
     * nothing.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams params = findViewById(R.id.customads).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_small);
            findViewById(R.id.customads).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.customads).setBackground(getResources().getDrawable(R.drawable.ad_bg_color));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.customads).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_LARGE_TYPE, "0").equals("0")){
                params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_large);
            }else {
                params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_large2);
            }
            findViewById(R.id.customads).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.customads).setBackground(getResources().getDrawable(R.drawable.ad_bg_color));
            }
        }

        // AD_NETWORK "0" uses the loaders that also take the loadAdButton view; any other value
        // uses the loaders that take only the container.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.customads));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.customads));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.customads));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.customads));
            }
        }
    }
    /**
     * Used instead of Call_banner when BANNER_STYLE is not "0": fills the banner slot with a
     * native banner. Only NATIVE_TYPE "1" or "2" resizes the slot to the native-banner height; the
     * network choice follows AD_NETWORK as in the other ad methods.
     */
    public final void mNativeBanner() {
        if(SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")|| SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.adView_banner).getLayoutParams();
            // Changes the height to the specified *pixels*
            params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_banner_native);
            findViewById(R.id.adView_banner).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.adView_banner).setBackground(getResources().getDrawable(R.drawable.ad_bg_color));
            }
        }
        if(SharePrefUtils.getString(Constant_ad.AD_NETWORK,"0").equals("0"))
        {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.adView_banner));
        }else
        {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.adView_banner));

        }
    }

    @Override
    public void onBackPressed() {
       // finish() runs only from the ad callback, so the screen stays open until showBackAdWithFrequencyCap
       // reports it is done.
       RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }



    /**
     * Each run hides the empty view, fetches folders on a worker thread, then on the main thread
     * either installs a new adapter or shows the empty view. A new task is created for the first
     * load and for every pull-to-refresh.
     */
    public class FolderLoadTask extends AsyncTask<String, String, List<RK1_FOLDER_MODEL>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            emptyView.setVisibility(View.GONE);
        }

        @Override
        public List<RK1_FOLDER_MODEL> doInBackground(String... strings) {
            // The null check covers the first load, when no shared list exists yet; later loads
            // empty the previous list before replacing it.
            if (folderList != null) {
                folderList.clear();
            }
            // The stored list and the returned list come from two separate getFolderList calls, so
            // onPostExecute receives the second result, not the static field.
            folderList = mediaLoader.getFolderList();

            return mediaLoader.getFolderList();
        }

        @Override
        public void onPostExecute(List<RK1_FOLDER_MODEL> folderList) {
            super.onPostExecute(folderList);
            // A non-empty result gets a fresh single-column grid and adapter each time. An empty
            // result leaves any earlier adapter in place and only shows emptyView.
            if (folderList.size() != 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(RK1_ALL_FOLDER_FRAGMENT.this, 1));
                folderAdapter = new RK1_FOLDER_ADAPTER(RK1_ALL_FOLDER_FRAGMENT.this, folderList, RK1_ALL_FOLDER_FRAGMENT.this);
                recyclerView.setAdapter(folderAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Runs on both branches, stopping the spinner started in onCreate or by the pull
            // gesture.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SHOW_SYSTEM_BARS reads as "1" when unset; only "0" hides the navigation bar in sticky
        // immersive mode, set before the layout is inflated.
        if (SharePrefUtils.getString(Constant_ad.SHOW_SYSTEM_BARS,"1").equals("0")){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_activity_all_folders);

        ImageView adsButton = findViewById(R.id.adsButton);

        // Hidden when AD_QUREKA_Ad is "0", which is also the default for a missing key, so the
        // button shows only once that preference holds another value.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            adsButton.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.heart)).into(adsButton);
        adsButton.setOnClickListener(view -> {
            RK1_Utility.openQurekaAd(RK1_ALL_FOLDER_FRAGMENT.this);

        });

        // The ad methods look up their own views, so they do not depend on the fields getIds sets
        // later.
        mNativeAdNew();
        if (SharePrefUtils.getString(Constant_ad.BANNER_STYLE,"0").equals("0")){
            Call_banner();
        }else{
            mNativeBanner();
        }
        getIds();

        // onPostExecute is posted to the main thread and can only run after onCreate returns, so
        // its setRefreshing(false) always comes after the setRefreshing(true) on the next line.
        new FolderLoadTask().execute();
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new FolderLoadTask().execute();
        });
        ImageView backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(v -> onBackPressed());
    }
    @Override
    public void onPause() {
        super.onPause();
        // APP_VISIBLE holds "0" while paused and "1" while resumed, so shared preferences show
        // whether this screen is in the foreground.
        SharePrefUtils.putString(Constant_ad.APP_VISIBLE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_VISIBLE, "1");
    }
}
