/*
 * Shows the device's image albums in a single-column list. AlbumLoadTask fills the list by calling
 * RK1_GetMedia.getAlbums on a background thread and handing the result to RK1_IMAGE_FOLDER_ADAPTER
 * on the main thread. onCreate first applies the system-bar flag, sets the layout, sets up the
 * promo image and fills the banner slot. It then calls getIds, which binds the views, creates the
 * media helper, starts the first load and makes pull-to-refresh run a fresh load. While in the
 * foreground the screen keeps "1" under IS_ACTIVITY_VISIBLE, and "0" after it pauses.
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
import com.ul.screen.mirroring.RK1_part2.RK1_Adapter.RK1_IMAGE_FOLDER_ADAPTER;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_ALBUM_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_GetMedia;

import java.util.List;

public class RK1_IMG_FOLDER_FRAGMENT extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RK1_GetMedia mediaHelper;
    public LinearLayout emptyView;

    /**
     * Picks a banner loader from stored flags. With AD_PROVIDER "0" (also the default when unset),
     * ADAPTIVE_BANNER chooses the standard or the adaptive banner. Each shows a cached ad when its
     * cache check returns non-null and requests a new one otherwise. Any other provider value goes
     * straight to the other provider's banner request.
     */
    public void Call_banner() {
        LinearLayout adContainer = findViewById(R.id.idBannerAd);

        Custom_Banner_Ad customBannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (customBannerAd.CheckAdCache() != null) {
                    customBannerAd.loadBannerFromCache(this, adContainer);
                } else {
                    customBannerAd.reload_admob_banner_Ad(RK1_IMG_FOLDER_FRAGMENT.this, adContainer);
                }
            } else {
                if (customBannerAd.Adaptive_CheckAdCache() != null) {
                    customBannerAd.Adaptive_loadBannerFromCache(this, adContainer);
                } else {
                    customBannerAd.reload_admob_adaptive_banner_Ad(RK1_IMG_FOLDER_FRAGMENT.this, adContainer);
                }
            }
        } else {
            customBannerAd.reload_applovin_banner_ad(RK1_IMG_FOLDER_FRAGMENT.this, adContainer);
        }
    }


    /**
     * Must run after setContentView, because it looks the views up by id. mediaHelper is created
     * before the task starts because doInBackground reads it.
     */
    public void getIds() {
        recyclerView = findViewById(R.id.videoFilesRecycler);
        swipeRefresh = findViewById(R.id.swipeVideosRefresh);
        emptyView = findViewById(R.id.emptyView1);
        mediaHelper = new RK1_GetMedia(this);

        // AsyncTask.execute runs onPreExecute on this thread before it returns, so the empty view
        // is already hidden when the spinner is switched on below.
        new AlbumLoadTask().execute();

        swipeRefresh.setRefreshing(true);

        // A pull already shows the spinner, so the listener only starts a new task; onPostExecute
        // switches the spinner off again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new AlbumLoadTask().execute();
            }
        });
    }

    /**
     * NATIVE_AD_TYPE "1" or "2" (the default) enlarges the slot to the big banner height, while
     * other types keep the layout's height. The shadow background is set only when
     * NATIVE_BACKGROUND_MODE is 0, its default.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")
                || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.idBannerAd).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.n_big_banner_height);
            findViewById(R.id.idBannerAd).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND_MODE, 0) == 0) {
                findViewById(R.id.idBannerAd).setBackground(getResources().getDrawable(R.drawable.shape_shadow_bottom));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.idBannerAd));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.idBannerAd));
        }
    }

    @Override
    public void onBackPressed() {

        // finish runs only from the ad helper's onFinished callback, so closing the screen waits
        // on that callback.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_IMG_FOLDER_FRAGMENT.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sticky immersive mode hides the navigation bar only when SYSTEM_BARS_VISIBLE is "0"; the
        // default "1" leaves the bars shown. The flags are set before setContentView.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_BARS_VISIBLE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.image_activity);
        ImageView img_qureka = findViewById(R.id.img_qureka);
        // The promo image is hidden when the flag is "0" or unset, but Glide still loads the
        // drawable into it and the click listener is still attached.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            img_qureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_ad_new)).into(img_qureka);
        img_qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_IMG_FOLDER_FRAGMENT.this);
            }
        });
        // BANNER_AD_TYPE "0" (the default) gives a regular banner; any other value puts a native
        // banner in the same container.
        if (SharePrefUtils.getString(Constant_ad.BANNER_AD_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        getIds();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores "0" when paused, and onResume stores "1", so the flag tracks whether a screen
        // that writes it is in the foreground.
        SharePrefUtils.putString(Constant_ad.IS_ACTIVITY_VISIBLE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.IS_ACTIVITY_VISIBLE, "1");
    }

    /**
     * Runs once per load or refresh: it hides the empty view, reads the albums off the main
     * thread, then either sets a new adapter or shows the empty view.
     */
    public class AlbumLoadTask extends AsyncTask<String, String, List<RK1_MODEL_GALLERY_ALBUM_MODEL>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            emptyView.setVisibility(View.GONE);
        }

        @Override
        public List<RK1_MODEL_GALLERY_ALBUM_MODEL> doInBackground(String... strings) {
            return mediaHelper.getAlbums(RK1_IMG_FOLDER_FRAGMENT.this);
        }

        @Override
        public void onPostExecute(List<RK1_MODEL_GALLERY_ALBUM_MODEL> albums) {
            super.onPostExecute(albums);

            // A non-empty result replaces the layout manager and adapter on every run, so a
            // refresh rebuilds the whole list; a span count of 1 makes the grid a single column.
            // An empty result keeps whatever adapter was set before and makes the empty view
            // visible.
            if (albums.size() != 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(RK1_IMG_FOLDER_FRAGMENT.this, 1));
                recyclerView.setAdapter(new RK1_IMAGE_FOLDER_ADAPTER(RK1_IMG_FOLDER_FRAGMENT.this, albums));
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

            // Stops the spinner in both branches, whether it was started in getIds or by a pull.
            swipeRefresh.setRefreshing(false);
        }
    }
}
