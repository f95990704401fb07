/*
 * A list screen shows seven TV model cards, and every card opens RK1_SelectYearActivity once the
 * full-screen ad helper calls back through onFinished. onCreate applies the navigation-bar
 * preference and inflates the layout. It then sets up the promotional video image, fills the
 * native ad frame and the banner slot, and finally binds and wires the cards. Ad choices come from
 * the same SharePrefUtils string flags and defaults that the option menu uses. onPause and
 * onResume toggle the shared IS_SCREEN_ACTIVE flag.
 */
package com.ul.screen.mirroring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_SelectTvModelActivity extends AppCompatActivity {

    /**
     * These fields are filled by bindViews. setClickListeners dereferences all seven, so every
     * tv_model_card id must exist in activity_select_tv_model.
     */
    public RelativeLayout tvModelCard1, tvModelCard2, tvModelCard3, tvModelCard4, tvModelCard5, tvModelCard6, tvModelCard7;


    @Override
    public void onPause() {
        super.onPause();

        // RK1_ScreenMirroringOptionActivity writes the same key. Arriving here from that screen
        // runs its onPause first and then this onResume, so the flag ends at "1".
        SharePrefUtils.putString(Constant_ad.IS_SCREEN_ACTIVE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();

        SharePrefUtils.putString(Constant_ad.IS_SCREEN_ACTIVE, "1");
    }

    /**
     * Uses the same selection as the option screen. AD_NETWORK picks the network, ADAPTIVE_BANNER
     * picks the standard or adaptive Admob banner, and a non-null cache check reuses the cached
     * banner. For example, unset flags with a null standard cache check end in
     * reload_admob_banner_Ad.
     */
    public void Call_banner() {
        LinearLayout adaptiveContainer = findViewById(R.id.adaptiveContainer);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();

        // Check which ad network to use: Applovin or Admob
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) { // Admob

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) { // Standard banner
                if (bannerAd.CheckAdCache() != null) {
                    // Load cached banner ad
                    bannerAd.loadBannerFromCache(RK1_SelectTvModelActivity.this, adaptiveContainer);
                } else {
                    // Load fresh banner ad
                    bannerAd.reload_admob_banner_Ad(RK1_SelectTvModelActivity.this, adaptiveContainer);
                }
            } else { // Adaptive banner
                if (bannerAd.Adaptive_CheckAdCache() != null) {
                    // Load cached adaptive ad
                    bannerAd.Adaptive_loadBannerFromCache(RK1_SelectTvModelActivity.this, adaptiveContainer);
                } else {
                    // Load fresh adaptive ad
                    bannerAd.reload_admob_adaptive_banner_Ad(RK1_SelectTvModelActivity.this, adaptiveContainer);
                }
            }

        } else { // Applovin
            // Load Applovin banner ad
            bannerAd.reload_applovin_banner_ad(this, adaptiveContainer);
        }
    }

    /**
     * Must run after setContentView, because it dereferences headerContainer from
     * activity_select_tv_model.
     */
    public final void initSelectedView() {
        findViewById(R.id.headerContainer).setSelected(true);
        if (getIntent().hasExtra("my_boolean_key")) {
            getIntent().getBooleanExtra("my_boolean_key", false);
        }
    }


    /**
     * Runs after bindViews. All seven cards register identical listeners: each one routes through
     * showAdWithFrequencyCap and starts RK1_SelectYearActivity from onFinished. A tap therefore
     * navigates only after the ad helper calls back, and the destination is the same whichever
     * card was tapped.
     */
    public final void setClickListeners() {

        tvModelCard7.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    // The Intent carries no extras. This activity does not call finish, so it
                    // stays beneath the year screen on the back stack.
                    Intent intent = new Intent(RK1_SelectTvModelActivity.this, RK1_SelectYearActivity.class);
                    startActivity(intent);
                }
            });
        });
        tvModelCard6.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_SelectTvModelActivity.this, RK1_SelectYearActivity.class);
                    startActivity(intent);
                }
            });
        });
        tvModelCard1.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_SelectTvModelActivity.this, RK1_SelectYearActivity.class);
                    startActivity(intent);
                }
            });
        });
        tvModelCard5.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_SelectTvModelActivity.this, RK1_SelectYearActivity.class);
                    startActivity(intent);
                }
            });
        });
        tvModelCard2.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_SelectTvModelActivity.this, RK1_SelectYearActivity.class);
                    startActivity(intent);
                }
            });
        });
        tvModelCard3.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_SelectTvModelActivity.this, RK1_SelectYearActivity.class);
                    startActivity(intent);
                }
            });
        });
        tvModelCard4.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_SelectTvModelActivity.this, RK1_SelectYearActivity.class);
                    startActivity(intent);
                }
            });
        });
    }

    public final void bindViews() {
        // The assignments are not in card-number order, but each field gets its matching id, for
        // example tvModelCard7 from tv_model_card_7.
        tvModelCard7 = findViewById(R.id.tv_model_card_7);
        tvModelCard6 = findViewById(R.id.tv_model_card_6);
        tvModelCard1 = findViewById(R.id.tv_model_card_1);
        tvModelCard5 = findViewById(R.id.tv_model_card_5);
        tvModelCard2 = findViewById(R.id.tv_model_card_2);
        tvModelCard3 = findViewById(R.id.tv_model_card_3);
        tvModelCard4 = findViewById(R.id.tv_model_card_4);
    }

    /**
     * Follows the same two passes as the option screen. NATIVE_AD_TYPE, default "2", first sets
     * the height of native_frame_new: a fixed height for "1", a small height for "2", and no
     * change for "3" or "4". It then picks the loader: full for "1" and "4", small for "2" and
     * "3". Any other value leaves the frame untouched and loads nothing.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.native_frame_new).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.new_native_fixed_height);
            findViewById(R.id.native_frame_new).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.native_frame_new).setBackground(getResources().getDrawable(R.drawable.ic_frame_bg));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.native_frame_new).getLayoutParams();
            // For example, with NATIVE_AD_TYPE, NATIVE_SMALL_HEIGHT_TYPE and AD_NETWORK all unset,
            // the type is "2" and the height is new_native_small_height. Later in this method,
            // loadAdmobSmallNativeAd runs.
            if (SharePrefUtils.getString(Constant_ad.NATIVE_SMALL_HEIGHT_TYPE,"0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.new_native_small_height);
            } else{
                layoutParams.height = (int) getResources().getDimension(R.dimen.new_native_small_height_two);
            }
            findViewById(R.id.native_frame_new).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.native_frame_new).setBackground(getResources().getDrawable(R.drawable.ic_frame_bg));
            }
        }

        // Any value other than "0" falls to the Applovin loaders below, which receive only the
        // frame and not native_cta_new.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK,"0").equals("0")) {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadAdmobNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadAdmobSmallNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("3")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadAdmobSmallNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("4")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadAdmobNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

        }

        } else {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadApplovinNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new));

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadApplovinSmallNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new));

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("3")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadApplovinSmallNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new));

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("4")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadApplovinNativeAd(RK1_SelectTvModelActivity.this, findViewById(R.id.native_frame_new));

        }

        }

    }

    /**
     * onCreate calls this only when BANNER_TYPE is not "0". It resizes adaptiveContainer to
     * new_adaptive_fixed_height only for NATIVE_AD_TYPE "1" or "2", so other types keep the layout
     * height. The loader choice depends on AD_NETWORK alone.
     */
    public final void mNativeBanner() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")) {

            ViewGroup.LayoutParams layoutParams = findViewById(R.id.adaptiveContainer).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.new_adaptive_fixed_height);
            findViewById(R.id.adaptiveContainer).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.adaptiveContainer).setBackground(getResources().getDrawable(R.drawable.ic_frame_bg));
            }

        }

        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK,"0").equals("0")) {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadAdmobNativeBanner(RK1_SelectTvModelActivity.this, findViewById(R.id.adaptiveContainer));

        } else {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadApplovinNativeBanner(RK1_SelectTvModelActivity.this, findViewById(R.id.adaptiveContainer));

        }

    }

    /**
     * super.onBackPressed is not called, so the screen closes only when the ad helper invokes
     * onFinished and finish runs. backButton in onCreate routes here as well, so both exits go
     * through showBackAdWithFrequencyCap.
     */
    @Override
    public void onBackPressed() {
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_SelectTvModelActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }
    /**
     * setContentView must precede every findViewById below. The ad slots are filled before
     * bindViews, and setClickListeners must follow bindViews because it uses the card fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an explicit "0" hides the navigation bar; with the default "1" the bar stays
        // visible.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.activity_select_tv_model);

        ImageView ad_qureka_video = findViewById(R.id.ad_qureka_video);

        // AD_QUREKA_Ad defaults to "0", which hides the video image. Glide still loads the
        // drawable and the click listener is still set, so the view is fully prepared even while
        // it is hidden.
        if (SharePrefUtils.getString("AD_QUREKA_Ad","0").equals("0")){
            ad_qureka_video.setVisibility(View.GONE);
        }

        Glide.with(this)
                .load(this.getResources().getDrawable(R.drawable.ad_qureka_video))
                .into(ad_qureka_video);

        ad_qureka_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_SelectTvModelActivity.this);

            }
        });

        mNativeAdNew();

        // BANNER_TYPE "0", which is also the value when unset, loads a regular banner. Any other
        // value loads a native banner into the same adaptiveContainer.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE,"0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        initSelectedView();
        bindViews();
        setClickListeners();
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RK1_SelectTvModelActivity.this.onBackPressed();
            }
        });
    }
}
