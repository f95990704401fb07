/*
 * Shows a guide screen with three video entries, a header image and two ad slots, all configured
 * from shared-preference flags. onCreate inflates the layout, binds the three image views,
 * attaches their click handlers and fills the native ad slot. It then picks either a standard
 * banner or a native banner for the bottom container. Tapping an entry goes through the
 * full-screen ad helper and opens RK1_Video_Guide_details with a "type" string from "1" to "3"
 * once the helper calls back. Back navigation waits on the same helper before finishing, and
 * onPause and onResume write "0" and "1" to APP_FOREGROUND.
 */
package com.ul.screen.mirroring.RK1_Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_Video_Projector_Guide extends AppCompatActivity {
    /**
     * These stay null until bindViews runs, so setupClickListeners and the slide-in calls must
     * come after it.
     */
    public ImageView firstVideoView, secondVideoView, thirdVideoView;

    public RK1_Video_Projector_Guide() {
        new Custom_Banner_Ad();
    }

    /**
     * Fills ad_view_container from two preference flags. With AD_NETWORK "0", BANNER_ADAPTIVE
     * chooses between the fixed and the adaptive banner, and a non-null cache check loads the
     * cached ad; otherwise a new one is requested. Any other AD_NETWORK value goes straight to
     * reload_applovin_banner_ad. Example: AD_NETWORK "0", BANNER_ADAPTIVE "1" and a null
     * Adaptive_CheckAdCache() end in reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {
        LinearLayout adContainerView = findViewById(R.id.ad_view_container);
        Custom_Banner_Ad customBanner = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.BANNER_ADAPTIVE, "0").equals("0")) {
                if (customBanner.CheckAdCache() != null) {
                    customBanner.loadBannerFromCache(this, adContainerView);
                } else {
                    customBanner.reload_admob_banner_Ad(this, adContainerView);
                }
            } else {
                if (customBanner.Adaptive_CheckAdCache() != null) {
                    customBanner.Adaptive_loadBannerFromCache(this, adContainerView);
                } else {
                    customBanner.reload_admob_adaptive_banner_Ad(this, adContainerView);
                }
            }
        } else {
            customBanner.reload_applovin_banner_ad(this, adContainerView);
        }
    }

    /**
     * The three handlers differ only in the "type" extra. It is put as a String, so the details
     * screen has to read it as a String. Navigation happens inside onFinished, so nothing opens
     * until the ad helper calls back.
     */
    public final void setupClickListeners() {
        firstVideoView.setOnClickListener(v -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Video_Projector_Guide.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_Video_Projector_Guide.this, RK1_Video_Guide_details.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
        });
        secondVideoView.setOnClickListener(v -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Video_Projector_Guide.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_Video_Projector_Guide.this, RK1_Video_Guide_details.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            });
        });
        thirdVideoView.setOnClickListener(v -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Video_Projector_Guide.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_Video_Projector_Guide.this, RK1_Video_Guide_details.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }
            });
        });
    }

    public final void bindViews() {
        firstVideoView = findViewById(R.id.ivVideo1);
        secondVideoView = findViewById(R.id.ivVideo2);
        thirdVideoView = findViewById(R.id.ivVideo3);
    }

    /**
     * Sizes template_container and then loads an ad into it, reading NATIVE_TYPE with "2" passed
     * as the default. Type "1" gets smaller_Ad_height. Type "2" gets one of two card heights
     * chosen by NATIVE_HEIGHT. Types "3" and "4" keep the inflated height. A NATIVE_BACKGROUND of
     * 0 adds ad_bg only in the two resized cases.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.template_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.smaller_Ad_height);
            findViewById(R.id.template_container).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
                findViewById(R.id.template_container).setBackground(getResources().getDrawable(R.drawable.ad_bg));
            }

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams layoutParams = findViewById(R.id.template_container).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_HEIGHT, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.cardViewFull_banner_height);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.cardViewFull_banner_height1);
            }
            findViewById(R.id.template_container).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
                findViewById(R.id.template_container).setBackground(getResources().getDrawable(R.drawable.ad_bg));
            }

        }


        // Types "1" and "4" load a small native and types "2" and "3" a large one; the network "0"
        // loaders also receive btnAdClick. Any other type value neither resizes nor loads.
        // Example: type "3" on network "0" keeps the inflated height and calls
        // loadAdmobLargeNative.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.template_container), findViewById(R.id.btnAdClick));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.template_container), findViewById(R.id.btnAdClick));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.template_container), findViewById(R.id.btnAdClick));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.template_container), findViewById(R.id.btnAdClick));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.template_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.template_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.template_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.template_container));
            }
        }
    }

    /**
     * Used instead of Call_banner when BANNER_TYPE is not "0". The container is resized only for
     * NATIVE_TYPE "1" or "2", but a native banner is requested for every type, and AD_NETWORK
     * picks the loader.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ad_view_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.banner_native_height);
            findViewById(R.id.ad_view_container).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
                findViewById(R.id.ad_view_container).setBackground(getResources().getDrawable(R.drawable.ad_bg));
            }

        }

        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.ad_view_container));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.ad_view_container));
        }
    }

    /**
     * finish() runs in the helper's callback, so the screen stays open until the helper reports it
     * is done.
     */
    @Override
    public void onBackPressed() {

        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_Video_Projector_Guide.this, new RK1_Admob_Full_AD_New.MyCallback() {

            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the content view. A NAVIGATION_BAR of "0" hides the
        // navigation bar in sticky immersive mode; the default "1" leaves it visible.
        if (SharePrefUtils.getString(Constant_ad.NAVIGATION_BAR, "1").equals("0")){
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_rk1_casting_guide);

        ImageView imageView = findViewById(R.id.headerImageView);
        // Only visibility depends on this flag. Glide still loads the image and the click listener
        // is still attached when the header is hidden.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            imageView.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_head_2)).into(imageView);

        //Click Listener
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Video_Projector_Guide.this);
            }
        });


        // Sends the on-screen back arrow through onBackPressed, so it gets the same ad-then-finish
        // flow.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Order matters here. bindViews fills the fields that setupClickListeners and slideInView
        // dereference, and every lookup relies on setContentView having already run.
        bindViews();
        setupClickListeners();
        mNativeAdNew();
        // With the default "0" a standard banner fills ad_view_container; any other value puts a
        // native banner there instead.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }




        // Only the three video entries are animated, and each gets a larger value than the entry
        // above it.
        RK1_Utility.slideInView(firstVideoView, 1000);
        RK1_Utility.slideInView(secondVideoView, 2000);
        RK1_Utility.slideInView(thirdVideoView, 3000);
    }

    /**
     * APP_FOREGROUND is written "0" before super.onPause and "1" after super.onResume, so while
     * this screen is resumed the last value it wrote is "1".
     */
    @Override
    public void onPause() {
        SharePrefUtils.putString(Constant_ad.APP_FOREGROUND, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_FOREGROUND, "1");
    }
}
