/*
 * Lists one album's photos in a grid that can be refreshed by a swipe. onCreate reads the album
 * index "pos" and sets up qureka_iv and the banner area. It then calls getIds to bind the views
 * and create the media loader, and starts PhotoListLoadTask. Every swipe refresh starts a new
 * task. Each run hides the empty message, reads the album's photos on a worker thread, then shows
 * them in a 3-column grid through RK1_IMG_LIST_ADAPTER or shows the empty message, and always
 * stops the refresh spinner.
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
import com.ul.screen.mirroring.RK1_part2.RK1_Adapter.RK1_IMG_LIST_ADAPTER;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_PHOTO_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_GetMedia;

import java.util.List;

public class RK1_IMAGE_LIST_ACTIVITY extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public RK1_GetMedia mediaLoader;
    /**
     * Read from the "pos" extra and handed to the adapter; the load task reads the extra again
     * rather than this field.
     */
    public int position;

    /**
     * The flag-driven choice between standard, adaptive and other-network banners, each reusing a
     * cached banner when the check is non-null.
     */
    public void Call_banner() {
        LinearLayout adView = findViewById(R.id.banner_container);

        Custom_Banner_Ad custom_banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            // Google Ad Call
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (custom_banner_ad.CheckAdCache() != null) {
                    custom_banner_ad.loadBannerFromCache(RK1_IMAGE_LIST_ACTIVITY.this, adView);
                } else {
                    custom_banner_ad.reload_admob_banner_Ad(RK1_IMAGE_LIST_ACTIVITY.this, adView);
                }
            } else {
                if (custom_banner_ad.Adaptive_CheckAdCache() != null) {
                    custom_banner_ad.Adaptive_loadBannerFromCache(RK1_IMAGE_LIST_ACTIVITY.this, adView);
                } else {
                    custom_banner_ad.reload_admob_adaptive_banner_Ad(RK1_IMAGE_LIST_ACTIVITY.this, adView);
                }

            }
        } else {
            // Applovin Ad Call
            custom_banner_ad.reload_applovin_banner_ad(RK1_IMAGE_LIST_ACTIVITY.this, adView);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() is reached only through the ad helper's callback.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_IMAGE_LIST_ACTIVITY.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.rk1_image_list_activity);

        ImageView qureka_iv = findViewById(R.id.qureka_iv);
        // Literal key with default "0", so qureka_iv is hidden unless the flag is set to another
        // value.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qureka_iv.setVisibility(View.GONE);
        }

        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_tag)).into(qureka_iv);

        qureka_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_IMAGE_LIST_ACTIVITY.this);
            }
        });

        // Defaults to 0, the first album, when the extra is missing.
        position = getIntent().getIntExtra("pos", 0);
        // BANNER_TYPE "0" loads a banner ad into banner_container, and any other value loads a
        // native banner there.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        // setSelected(true) on the header lets a TextView set up for marquee scrolling actually
        // scroll.
        initHeader();
        // Must run before the first load and before the refresh listener is attached, because both
        // use swipeRefresh, emptyView and mediaLoader.
        getIds();
        new PhotoListLoadTask().execute();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new task object is created each time because an AsyncTask instance can be
                // executed only once.
                new PhotoListLoadTask().execute();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    public final void getIds() {
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        emptyView = findViewById(R.id.empty_view);
        // A 1-column manager is used until photos arrive; the load task then swaps in a 3-column
        // grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Created once here and reused by every load, including each refresh.
        mediaLoader = new RK1_GetMedia(this);
    }

    public final void initHeader() {
        findViewById(R.id.header_tv).setSelected(true);
        if (getIntent().hasExtra("my_boolean_key")) {
            getIntent().getBooleanExtra("my_boolean_key", false);
        }
    }

    /**
     * Types "1" and "2" set the container to 60sdp before the native banner is requested;
     * AD_NETWORK "0" selects the full form, and any other value the compact one.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.banner_container).getLayoutParams();
            params.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._60sdp);
            findViewById(R.id.banner_container).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner_container).setBackground(getResources().getDrawable(R.drawable.ad_bg_shadow));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().showNativeBanner(RK1_IMAGE_LIST_ACTIVITY.this, findViewById(R.id.banner_container));
        } else {
            new RK1_Custom_NativeAd_Admob().showNativeBannerCompact(RK1_IMAGE_LIST_ACTIVITY.this, findViewById(R.id.banner_container));
        }
    }


    public class PhotoListLoadTask extends AsyncTask<String, String, List<RK1_MODEL_GALLERY_PHOTO_MODEL>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Cleared first, so a refresh that finds photos does not leave an earlier empty
            // message showing.
            emptyView.setVisibility(View.GONE);
        }

        @Override
        public List<RK1_MODEL_GALLERY_PHOTO_MODEL> doInBackground(String... strings) {
            // Re-reads every album and takes the one at "pos", which must be a valid index into
            // the returned list.
            return mediaLoader.getAlbums(RK1_IMAGE_LIST_ACTIVITY.this).get(getIntent().getIntExtra("pos", 0)).getPhotos();
        }

        @Override
        public void onPostExecute(List<RK1_MODEL_GALLERY_PHOTO_MODEL> photoModelList) {
            super.onPostExecute(photoModelList);
            // A non-empty result gets a fresh 3-column manager and a fresh adapter on every run.
            // An empty result only shows the message and leaves any earlier adapter in place.
            if (photoModelList.size() != 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(RK1_IMAGE_LIST_ACTIVITY.this, 3));
                recyclerView.setAdapter(
                        new RK1_IMG_LIST_ADAPTER(RK1_IMAGE_LIST_ACTIVITY.this, RK1_IMAGE_LIST_ACTIVITY.this,
                                photoModelList,
                                position));

            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Runs in both branches, so the pull-to-refresh spinner stops whether or not photos
            // were found.
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Written as "0" on pause and "1" on resume, the same flag the other activities here use.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }


}
