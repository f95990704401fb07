/*
 * Shows ten theme thumbnails in a two-column grid, with an empty slot before themes 4 and 8. After
 * an interstitial, it starts RK1_VideoFolderList for the tapped item. loadThemeItems builds the
 * item list before the adapter is created, and the span lookup reaches the adapter through
 * getThemeAdapter to size each cell. SCREEN_ACTIVE is 1 while the screen is in front and 0 after
 * onPause. A 1010 result closes the screen, and back waits for the back interstitial before
 * finishing.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Utils.RK1_ThemesModel;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.util.ArrayList;

public class RK1_ScreenListActivity extends AppCompatActivity implements RK1_ImageListAdapter_Themes_New.OnImageItemClickListner {

    public RecyclerView themeRecyclerView;
    public GridLayoutManager layoutManager;
    public ArrayList<Object> themeItems;
    public RK1_ImageListAdapter_Themes_New themeAdapter;
    public int[] themeImageIds;

    {
        new Custom_Banner_Ad();
        // The array order gives the theme index that loadThemeItems stores in each
        // RK1_ThemesModel.
        this.themeImageIds = new int[]{R.drawable.vt1, R.drawable.vt2, R.drawable.vt3, R.drawable.vt4, R.drawable.vt5, R.drawable.vt6, R.drawable.vt7, R.drawable.vt8, R.drawable.vt9, R.drawable.vt10};
    }

    //banner_Custom
    public void Call_banner() {
        LinearLayout ad_container = findViewById(R.id.ad_container);
        Custom_Banner_Ad custom_banner_ad = new Custom_Banner_Ad();
        // Same choice as RK1_MainActivity.Call_banner: an AdMob standard or adaptive banner from
        // cache or freshly loaded, otherwise an AppLovin banner.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {

                if (custom_banner_ad.CheckAdCache() != null) {
                    custom_banner_ad.loadBannerFromCache(this, ad_container);
                } else {
                    custom_banner_ad.reload_admob_banner_Ad(this, ad_container);
                }
            } else {
                if (custom_banner_ad.Adaptive_CheckAdCache() != null) {
                    custom_banner_ad.Adaptive_loadBannerFromCache(this, ad_container);
                } else {
                    custom_banner_ad.reload_admob_adaptive_banner_Ad(this, ad_container);
                }
            }
        } else {
            custom_banner_ad.reload_applovin_banner_ad(this, ad_container);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Nothing is saved or started until the interstitial's onFinished runs. position goes
        // unchanged into SELECTED_THEME and the background extra, without mapping it back through
        // the null slots that loadThemeItems inserts.
        RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenListActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                SharePrefUtils.putInt(Constant_ad.SELECTED_THEME, position);
                Intent intent = new Intent(RK1_ScreenListActivity.this.getApplicationContext(), RK1_VideoFolderList.class);
                intent.putExtra("background", position);

                RK1_ScreenListActivity.this.startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any OK result for request 1010 closes this screen. RESULT_OK is passed
        // on only when the returned intent has isExit set to true.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            if (intent != null && intent.getBooleanExtra("isExit", false)) {
                setResult(RESULT_OK);
            }
            finish();
        }

    }

    // Every fourth theme after the first is preceded by an empty slot
    public final void loadThemeItems() {
        this.themeItems = new ArrayList<>();
        for (int i = 0; i < this.themeImageIds.length; i++) {
            RK1_ThemesModel themeModel = new RK1_ThemesModel();
            themeModel.setImage(this.themeImageIds[i]);
            themeModel.setPosition(i);
            // With 10 themes, nulls go before i = 4 and i = 8, giving 12 items. Theme 4 then sits
            // at list position 5 and theme 8 at position 10. setPosition keeps the array index
            // regardless of the slots.
            if (i % 4 == 0 && i != 0) {
                this.themeItems.add(null);
            }
            this.themeItems.add(themeModel);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the back interstitial's onFinished callback.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_ScreenListActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                RK1_ScreenListActivity.this.finish();
            }
        });
    }

    public final void mNativeBanner() {
        // Same container sizing and border rule as in RK1_MainActivity.mNativeBanner.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_BANNER_SIZE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_BANNER_SIZE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ad_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dim_200);
            findViewById(R.id.ad_container).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BANNER_BORDER, 0) == 0) {
                findViewById(R.id.ad_container).setBackground(getResources().getDrawable(R.drawable.border));
            }
        }
        // AD_NETWORK 0 uses the AdMob theme native banner; any other value uses AppLovin's.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().showAdmobThemeNativeBanner(this, findViewById(R.id.ad_container));
        } else {
            new RK1_Custom_NativeAd_Admob().showApplovinThemeNativeBanner(this, findViewById(R.id.ad_container));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            // Navigation bar is hidden only when SHOW_NAVIGATION_BAR is 0.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // The layout must be in place before the ad methods look up ad_container.
        setContentView(R.layout.theme_activity);
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        ImageView iv_qureka = findViewById(R.id.iv_qureka_eng);
        // iv_qureka is hidden when AD_QUREKA_Ad is 0, which is also the default, yet its image and
        // click listener are still set below.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            iv_qureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.ic_banner_eng)).into(iv_qureka);

        iv_qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_ScreenListActivity.this);
            }
        });

        // The back arrow shares onBackPressed, so it also waits for the back interstitial.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_ScreenListActivity.this.onBackPressed();
            }
        });

        this.themeRecyclerView = findViewById(R.id.theme_recyclerview);
        this.layoutManager = new GridLayoutManager(this, 2);
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes one of the two columns and type 2 the whole row; any other
                // type returns -1. This runs during layout, by which time onCreate has assigned
                // themeAdapter.
                int itemViewType = getThemeAdapter(RK1_ScreenListActivity.this).getItemViewType(position);
                if (itemViewType == 0) {
                    return 1;
                }

                return itemViewType != 2 ? -1 : 2;
            }
        });
        // The items must exist before the adapter is built on this list.
        loadThemeItems();
        this.themeAdapter = new RK1_ImageListAdapter_Themes_New(this, this, this.themeItems);
        this.themeRecyclerView.setLayoutManager(this.layoutManager);
        this.themeRecyclerView.setNestedScrollingEnabled(false);
        this.themeRecyclerView.setAdapter(this.themeAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        // SCREEN_ACTIVE is 0 while this screen is not in front; onResume sets it back to 1.
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.themeAdapter != null) {
            // Rebinds every item each time the screen returns to the front.
            this.themeAdapter.notifyDataSetChanged();
        }
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "1");
    }

    /**
     * Static accessor the span lookup uses to reach this instance's adapter; it returns null until
     * onCreate assigns it.
     */
    public static RK1_ImageListAdapter_Themes_New getThemeAdapter(RK1_ScreenListActivity themeListActivity) {
        return themeListActivity.themeAdapter;
    }
}
