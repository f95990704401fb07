/*
 * Shows a how-to screen and fills its ad slots according to string flags read through
 * SharePrefUtils. onCreate sets system UI, shows or hides the iv_qureka image, loads a native ad
 * into nativeAdContainer, then fills banner_container with either a standard banner or a native
 * banner. Because onResume calls mNativeAdNew again and follows onCreate, the native ad is
 * requested twice on first display. onResume and onPause write ACTIVITY_VISIBLE as "1" and "0".
 * Back presses go through a frequency-capped full-screen ad, and the screen finishes only from
 * that ad's callback.
 */
package com.ul.screen.mirroring.RK1_Activity;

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

public class RK1_HowToUseActivity  extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the value "0" hides the bars. The default "1" leaves them visible, and the flags
        // are set before the layout is inflated.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_UI_VISIBLE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_howto);
        ImageView iv_qureka = findViewById(R.id.iv_qureka);

        // The image is hidden unless AD_QUREKA_Ad holds something other than "0", so a missing key
        // hides it. Glide still loads the drawable and the click listener is still attached when
        // it is hidden.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            iv_qureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_zenlaek)).into(iv_qureka);

        iv_qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_HowToUseActivity.this);
            }
        });

        // The close icon calls onBackPressed so it takes the same ad-then-finish path as the
        // system back button.
        ImageView img_back = findViewById(R.id.iv_close);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mNativeAdNew();

        // The default BANNER_TYPE "0" selects a standard banner. Any other value puts a native
        // banner into the same banner_container.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
    }


    /**
     * Builds the banner from nested flags. AD_NETWORK "0" with ADAPTIVE_BANNER "0" uses the
     * regular banner, and any other ADAPTIVE_BANNER value uses the adaptive one. Each of these
     * shows the cached ad when its cache check is non-null and reloads otherwise. Any other
     * AD_NETWORK value skips the cache and calls reload_applovin_banner_ad.
     */
    public void Call_banner() {
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        Custom_Banner_Ad customBannerAd = new Custom_Banner_Ad();
        if(SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (customBannerAd.CheckAdCache() != null) {
                    customBannerAd.loadBannerFromCache(this, bannerContainer);
                }else
                    customBannerAd.reload_admob_banner_Ad(this, bannerContainer);
            } else {
                if (customBannerAd.Adaptive_CheckAdCache() != null) {
                    customBannerAd.Adaptive_loadBannerFromCache(this, bannerContainer);
                }else
                    customBannerAd.reload_admob_adaptive_banner_Ad(this,bannerContainer);
            }
        }else
            customBannerAd.reload_applovin_banner_ad(this, bannerContainer);
    }


    /**
     * Sizing comes first and loading second. NATIVE_AD_TYPE "1" sets the small height, and "2"
     * sets the medium or big height depending on NATIVE_BIG_SIZE. Other types keep the layout
     * height. The rounded background is applied only when NATIVE_BACKGROUND is 0. For loading,
     * types "1" and "4" use the small loader and "2" and "3" use the medium one. For example, type
     * "3" gets no resize but a medium ad. Unknown types load nothing.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams params = findViewById(R.id.nativeAdContainer).getLayoutParams();
            params.height = (int) this.getResources().getDimension(R.dimen.nativesmall_height);
            findViewById(R.id.nativeAdContainer).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0)
                findViewById(R.id.nativeAdContainer).setBackground(getResources().getDrawable(R.drawable.draw_round));

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.nativeAdContainer).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_BIG_SIZE, "0").equals("0")) {
                params.height = (int) this.getResources().getDimension(R.dimen.nativemedium_height);
            } else {
                params.height = (int) this.getResources().getDimension(R.dimen.nativebig_height);
            }
            findViewById(R.id.nativeAdContainer).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0)
                findViewById(R.id.nativeAdContainer).setBackground(getResources().getDrawable(R.drawable.draw_round));
        }

        // Only the AD_NETWORK "0" branch passes the btnCta view to the loader. The other branch
        // supplies just the container.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            // admob
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadSmallAdmobNative(this, findViewById(R.id.nativeAdContainer), findViewById(R.id.btnCta));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadMediumAdmobNative(RK1_HowToUseActivity.this, findViewById(R.id.nativeAdContainer), findViewById(R.id.btnCta));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadMediumAdmobNative(RK1_HowToUseActivity.this, findViewById(R.id.nativeAdContainer), findViewById(R.id.btnCta));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadSmallAdmobNative(RK1_HowToUseActivity.this, findViewById(R.id.nativeAdContainer), findViewById(R.id.btnCta));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadSmallApplovinNative(RK1_HowToUseActivity.this, findViewById(R.id.nativeAdContainer));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadMediumApplovinNative(RK1_HowToUseActivity.this, findViewById(R.id.nativeAdContainer));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadMediumApplovinNative(RK1_HowToUseActivity.this, findViewById(R.id.nativeAdContainer));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadSmallApplovinNative(RK1_HowToUseActivity.this, findViewById(R.id.nativeAdContainer));
            }
        }

    }


    /**
     * Resizes banner_container to nativebanner_height only for NATIVE_AD_TYPE "1" or "2". The
     * native banner is loaded for every type, with the network chosen by AD_NETWORK.
     */
    public final void mNativeBanner() {


        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")){
            ViewGroup.LayoutParams params = findViewById(R.id.banner_container).getLayoutParams();
            params.height = (int) this.getResources().getDimension(R.dimen.nativebanner_height);
            findViewById(R.id.banner_container).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0)
                findViewById(R.id.banner_container).setBackground(getResources().getDrawable(R.drawable.draw_round));
        }

        if(SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            // admob
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(RK1_HowToUseActivity.this, findViewById(R.id.banner_container));
        }else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(RK1_HowToUseActivity.this, findViewById(R.id.banner_container));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mNativeAdNew();
        // ACTIVITY_VISIBLE stays "1" while this screen is in the foreground. onPause resets it to
        // "0".
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "1");
    }

    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "0");
    }

    /**
     * super.onBackPressed is not called. The activity closes only when the ad helper invokes
     * onFinished.
     */
    @Override
    public void onBackPressed()
    {
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        finish();
                    }
                });
    }


}
