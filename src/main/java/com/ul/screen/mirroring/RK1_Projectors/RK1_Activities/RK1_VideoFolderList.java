/*
 * Lists the device's video folders in a single-column RecyclerView, loading them off the main
 * thread with an AsyncTask and reloading on each swipe-to-refresh. onCreate sets up the window and
 * ads and stores the intent's "background" value in a static field. It then binds the views and
 * media loader in getIds and starts the first load. Each load hides the empty view, fetches
 * folders from RK1_GetMedia, and either builds a new RK1_VideoFolderAdapter or shows the empty
 * view. The folder list and adapter are static, so their latest values are shared across
 * instances. Back navigation waits on an ad callback before finishing.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.material.navigation.NavigationView;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Adapters.RK1_VideoFolderAdapter;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_FOLDER_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_GetMedia;

import java.util.ArrayList;
import java.util.List;

@Keep

public class RK1_VideoFolderList extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and overwritten on each load; it holds the result
     * of the first getVideoFolders call in doInBackground.
     */
    public static ArrayList<RK1_FOLDER_MODEL> folderModelList;
    /**
     * Static reference to the adapter from the most recent non-empty load; an empty load clears
     * the RecyclerView's adapter but leaves this field unchanged.
     */
    public static RK1_VideoFolderAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView rvFolderList;
    public RK1_GetMedia mediaLoader;
    public LinearLayout llEmpty;
    public ImageView  back ;
    public RelativeLayout gift;
    public DrawerLayout drawer_layout;
    public NavigationView nav_view;
    public LinearLayout mNativeBannerAd;
    /**
     * Theme number from the intent extra "background" (default 0), static so it outlives this
     * instance and is shared across instances.
     */
    public static int background;
    private LinearLayout nativeAdContainer2;
    private String  mediation;

    /**
     * One task object per load: an AsyncTask may execute only once, which is why onCreate and the
     * refresh listener each construct a new one. onPreExecute and onPostExecute run on the main
     * thread and touch views, while doInBackground runs on a worker thread.
     */
    public class FolderLoadTask extends AsyncTask<String, String, List<RK1_FOLDER_MODEL>> {

        public FolderLoadTask() {
        }

        @Override
        public List<RK1_FOLDER_MODEL> doInBackground(String... strArr) {
            // Clears the list object left by the previous load before the field is replaced; the
            // null check covers the first load, when the field is still null.
            if (folderModelList != null) {
                folderModelList.clear();
            }
            // getVideoFolders is called twice, once for the static field and once for the value
            // handed to onPostExecute, so the adapter is built from the second result.
            folderModelList = mediaLoader.getVideoFolders();
            return mediaLoader.getVideoFolders();
        }

        @Override
        public void onPostExecute(List<RK1_FOLDER_MODEL> list) {
            super.onPostExecute(list);
            // An empty result shows the empty view and drops any earlier adapter.
            if (list.size() != 0) {
                // A new single-column GridLayoutManager and a new adapter are created on every
                // non-empty load; the activity is passed both as the context and as the adapter's
                // third argument.
                rvFolderList.setLayoutManager(new GridLayoutManager(RK1_VideoFolderList.this, 1));
                adapter = new RK1_VideoFolderAdapter(RK1_VideoFolderList.this, list, RK1_VideoFolderList.this);
                rvFolderList.setAdapter(adapter);
            } else {
                rvFolderList.setAdapter(null);
                llEmpty.setVisibility(View.VISIBLE);
            }
            // Runs in both branches, so the spinner started in onCreate or by a swipe always stops
            // once a load completes.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the empty view before each load, so a refresh that finds folders does not
            // leave an earlier empty message showing.
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes and loads ll_native from NATIVE_AD_TYPE (default "2"). Type 1 gets comman_h_1; type 2
     * gets comman_h_3 when NATIVE_AD_SIZE is "0", otherwise comman_h_2; types 3 and 4 keep the
     * layout height. The border is applied for types 1 and 2 only when NATIVE_AD_BORDER is 0.
     */
    private void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_native).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_1);
            findViewById(R.id.ll_native).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_native).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_native).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_3);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_2);
            }
            findViewById(R.id.ll_native).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_native).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }
        }
        // Types 1 and 4 load the type-one layout and types 2 and 3 the type-two layout; other
        // values load nothing. Only the AD_NETWORK "0" branch also passes btn_native.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeOne(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeTwo(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeTwo(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeOne(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeOne(this, findViewById(R.id.ll_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeTwo(this, findViewById(R.id.ll_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeTwo(this, findViewById(R.id.ll_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeOne(this, findViewById(R.id.ll_native));
            }
        }
    }

    /**
     * Used instead of Call_banner when BANNER_TYPE is not "0". Types 1 and 2 set ll_adview to
     * comman_h_6 with an optional border, and the native banner loads for every type value, with
     * the loader picked by network.
     */
    private void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_adview).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_6);
            findViewById(R.id.ll_adview).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_adview).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_adview).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_6);
            findViewById(R.id.ll_adview).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_adview).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.ll_adview));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.ll_adview));
        }
    }

    /**
     * With AD_NETWORK "0", ADAPTIVE_BANNER selects the standard ("0") or adaptive path, each
     * showing a cached banner when its cache check is non-null and otherwise requesting a new one.
     * Any other network value calls reload_applovin_banner_ad directly.
     */
    public void Call_banner() {
        LinearLayout adContainerView = findViewById(R.id.ll_adview);
        Custom_Banner_Ad admob_banner_ad = new Custom_Banner_Ad();

        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (admob_banner_ad.CheckAdCache() != null) {
                    admob_banner_ad.loadBannerFromCache(this, adContainerView);
                } else {
                    admob_banner_ad.reload_admob_banner_Ad(this, adContainerView);
                }

            } else {
                if (admob_banner_ad.Adaptive_CheckAdCache() != null) {
                    admob_banner_ad.Adaptive_loadBannerFromCache(this, adContainerView);
                } else {
                    admob_banner_ad.reload_admob_adaptive_banner_Ad(this, adContainerView);
                }
            }

        } else {
            admob_banner_ad.reload_applovin_banner_ad(this, adContainerView);

        }
    }

    /**
     * Must run before any FolderLoadTask starts. onPreExecute uses llEmpty and doInBackground uses
     * mediaLoader.
     */
    public void getIds() {
        rvFolderList = findViewById(R.id.rv_video_folder);
        refreshLayout = findViewById(R.id.refreshFolderLayout);
        llEmpty = findViewById(R.id.empty_folder);
        mediaLoader = new RK1_GetMedia(this);
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the frequency-capped back ad flow calls onFinished; the back
        // arrow in onCreate also routes here.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_VideoFolderList.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            // Applied before setContentView when FULL_SCREEN is "0": it hides the navigation bar
            // in sticky immersive mode.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // Must precede every findViewById below, including those in the ad helpers and getIds.
        setContentView(R.layout.rk1_activity_video_folder_list);

        ImageView qureka = findViewById(R.id.img_qureka_ad);
        // AD_QUREKA_Ad "0" (the default) only hides the image; loading and the click handler are
        // set up regardless.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.rk1_backvideo)).into(qureka);

        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_VideoFolderList.this);
            }
        });

        mNativeAdNew();
        // BANNER_TYPE "0" (default) puts a classic banner in ll_adview; any other value puts a
        // native banner there.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        // Stored in the static field before the views are bound and the first load starts.
        background = getIntent().getIntExtra("background", 0);
        getIds();
        // setRefreshing(true) on the next line still takes effect first, because onPostExecute is
        // posted to the main thread and cannot run until onCreate returns.
        new FolderLoadTask().execute(new String[0]);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each swipe starts a fresh task; the swipe gesture shows the spinner itself, and
                // onPostExecute hides it.
                new FolderLoadTask().execute(new String[0]);
            }
        });
        back=findViewById(R.id.img_back_folderlist);
        // Sends the toolbar back arrow through onBackPressed so it gets the same ad-gated exit as
        // system back.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Here super.onPause runs before "0" is written; onResume writes "1" after super, keeping
        // ACTIVITY_RESUMED in step with this screen's foreground state.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }
}
