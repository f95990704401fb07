/*
 * Shows the videos of one media bucket, named by the "Bucket" intent extra, in a pull-to-refresh
 * grid with ad slots around it. onCreate sets up the ad views first, then binds the list views and
 * creates the media loader in getIds, and only then starts a VideoLoaderTask. The task queries the
 * loader off the main thread, then installs a two-column adapter or shows the empty view. Each
 * swipe refresh starts another task. The ad loaders that run are chosen from settings read through
 * SharePrefUtils, and leaving the screen goes through the back-ad flow, which finishes the
 * activity in its callback.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ul.screen.mirroring.RK1_part2.RK1_Adapter.RK1_VIDEO_ADAPTER;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_VIDEO_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_GetMedia;

import java.util.ArrayList;
import java.util.List;

public class RK1_VIDEO_LIST_ACTIVITY extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;

    /**
     * Created in getIds. Every VideoLoaderTask uses it, so getIds must run before the first task.
     */
    public RK1_GetMedia mediaLoader;
    /**
     * Replaced by each task's background step with the loader's result.
     */
    public List<RK1_VIDEO_MODEL> videoList;
    public RK1_VIDEO_ADAPTER videoAdapter;

    /**
     * Picks the banner source from settings. With network "0" (the default), ADAPTIVE_BANNER "0"
     * uses the standard banner and any other value uses the adaptive one. Each is served from
     * cache when its cache check returns non-null and reloaded otherwise. Any other network uses
     * reload_applovin_banner_ad.
     */
    public void Call_banner() {
        LinearLayout mBannerholder = findViewById(R.id.bannerHolder);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (bannerAd.CheckAdCache() != null) {
                    bannerAd.loadBannerFromCache(this, mBannerholder);
                } else {
                    bannerAd.reload_admob_banner_Ad(this, mBannerholder);
                }
            } else {
                if (bannerAd.Adaptive_CheckAdCache() != null) {
                    bannerAd.Adaptive_loadBannerFromCache(this, mBannerholder);
                } else {
                    bannerAd.reload_admob_adaptive_banner_Ad(this, mBannerholder);
                }
            }

        } else {
            bannerAd.reload_applovin_banner_ad(this, mBannerholder);
        }
    }

    public final void getIds() {
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        emptyView = findViewById(R.id.emptyView);
        // Starts as a single column; onPostExecute switches to two columns once videos are found.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mediaLoader = new RK1_GetMedia(this);
    }

    public final void setupUi() {

        findViewById(R.id.toolActionBarBack).setSelected(true);

        if (getIntent().hasExtra("my_boolean_key")) {
            getIntent().getBooleanExtra("my_boolean_key", false);
        }
    }

    /**
     * Sizes the full native slot by NATIVE_AD_TYPE, then loads a native ad into it. Type "1" gets
     * one fixed height, and type "2" one of two heights picked by NATIVE_AD_HEIGHT_MODE. Any other
     * type keeps the layout's own height. The slot background is replaced only while AD_BACKGROUND
     * is 0.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.bannerHolderNativeFull).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(2131166367);
            findViewById(R.id.bannerHolderNativeFull).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.bannerHolderNativeFull).setBackground(getResources().getDrawable(2131232112));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.bannerHolderNativeFull).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_HEIGHT_MODE, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(2131166365);
            } else {
                layoutParams.height = (int) getResources().getDimension(2131166366);
            }
            findViewById(R.id.bannerHolderNativeFull).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.bannerHolderNativeFull).setBackground(getResources().getDrawable(2131232112));
            }
        }
        // On either network, types "1" and "4" load the large native ad and "2" and "3" the small
        // one; any other type value loads nothing. Only network "0" is given the call-to-action
        // view.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeLarge(this, findViewById(R.id.bannerHolderNativeFull), findViewById(R.id.callToAction_tv));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeSmall(this, findViewById(R.id.bannerHolderNativeFull), findViewById(R.id.callToAction_tv));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeSmall(this, findViewById(R.id.bannerHolderNativeFull), findViewById(R.id.callToAction_tv));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeLarge(this, findViewById(R.id.bannerHolderNativeFull), findViewById(R.id.callToAction_tv));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeLarge(this, findViewById(R.id.bannerHolderNativeFull));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeSmall(this, findViewById(R.id.bannerHolderNativeFull));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeSmall(this, findViewById(R.id.bannerHolderNativeFull));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeLarge(this, findViewById(R.id.bannerHolderNativeFull));
            }
        }

    }

    /**
     * Used instead of Call_banner when BANNER_TYPE is not "0". It resizes the banner slot only for
     * native types "1" and "2", then loads a native banner from the network chosen by AD_NETWORK.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.bannerHolder).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(2131166370);
            findViewById(R.id.bannerHolder).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.bannerHolder).setBackground(getResources().getDrawable(2131232112));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.bannerHolder));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.bannerHolder));
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad callback, so the screen stays open until the back-ad flow
        // reports it is done. The close button goes through this same path.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this,new RK1_Admob_Full_AD_New.MyCallback() {
        @Override
        public void onFinished() {
            finish();
        }
    });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before the content view, and only when FULLSCREEN_MODE is "0".
        if (SharePrefUtils.getString(Constant_ad.FULLSCREEN_MODE,"1").equals("0")){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(2131558705);
        ImageView mQurekaAd = findViewById(R.id.qurekaAd);

        // The image ad is hidden when its setting is "0", which is also the default, but its image
        // is still loaded and its click handler still installed.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            mQurekaAd.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(getResources().getDrawable(2131232009))
                .into(mQurekaAd);
        mQurekaAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_VIDEO_LIST_ACTIVITY.this);
            }
        });
        // The full native slot is always filled; the banner slot gets either a banner or a native
        // banner, depending on BANNER_TYPE.
        mNativeAdNew();
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        // getIds binds swipeRefresh and creates mediaLoader, so it has to come before the first
        // task and the refresh listener below.
        getIds();
        setupUi();
        new VideoLoaderTask().execute();
        // Each pull starts a fresh task, which may begin while an earlier one is still running.
        // Each task sets the adapter from its own result.
        swipeRefresh.setOnRefreshListener(() ->
                new VideoLoaderTask().execute()
        );

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records through SharePrefUtils that this screen has left the foreground.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set to "1" each time the screen comes to the foreground, including the first time after
        // onCreate.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "1");
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, around doInBackground, which runs off
     * it. So only those two touch views.
     */
    public class VideoLoaderTask extends AsyncTask<String, String, List<RK1_VIDEO_MODEL>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the empty message while loading, so a previous empty result is not shown
            // during a refresh.
            emptyView.setVisibility(View.GONE);
        }

        @Override
        public List<RK1_VIDEO_MODEL> doInBackground(String... voids) {
            videoList = new ArrayList<>();
            if (videoList != null) {
                videoList.clear();
            }
            // Load the videos of the bucket passed in the intent
            videoList = mediaLoader.getBucketVideos(getIntent().getStringExtra("Bucket"));
            // The same list is stored in videoList and passed on to onPostExecute.
            return videoList;
        }

        @Override
        public void onPostExecute(List<RK1_VIDEO_MODEL> videos) {
            super.onPostExecute(videos);
            // Reads this task's own result, not the field that a later task may have replaced.
            if (!(videos.size() == 0)) {
                // Replaces the one-column grid set in getIds with two columns and builds a new
                // adapter around this result.
                recyclerView.setLayoutManager(new GridLayoutManager(RK1_VIDEO_LIST_ACTIVITY.this, 2));
                videoAdapter = new RK1_VIDEO_ADAPTER(RK1_VIDEO_LIST_ACTIVITY.this, RK1_VIDEO_LIST_ACTIVITY.this, videos);
                recyclerView.setAdapter(videoAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Runs on both branches, so the refresh spinner always stops once a task completes.
            swipeRefresh.setRefreshing(false);
        }
    }
}
