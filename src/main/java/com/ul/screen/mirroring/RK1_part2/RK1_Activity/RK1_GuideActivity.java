/*
 * Builds a guide screen whose ad areas are shaped by string flags read from SharePrefUtils each
 * time the screen is created. onCreate loads the layout and can hide the navigation bar. It shows
 * or hides qureka_iv, fills the native-ad placeholder through mNativeAdNew, and then fills
 * banner_container through either Call_banner or mNativeBanner, chosen by BANNER_TYPE. The back
 * icon and the system back key share one path: a frequency-capped back ad, then finish. onPause
 * and onResume write "0" or "1" under ACTIVITY_RESUMED.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Activity;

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

public class RK1_GuideActivity extends AppCompatActivity {

    /**
     * Two flags choose the loader. With AD_NETWORK "0", ADAPTIVE_BANNER "0" selects the standard
     * banner and any other value selects the adaptive one. Any other AD_NETWORK value goes to the
     * remaining network's reload call.
     */
    public void Call_banner() {
        LinearLayout adView = findViewById(R.id.banner_container);

        Custom_Banner_Ad custom_banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            // Google Ad Call
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                // A non-null cache check means a ready banner is reused without a new request;
                // otherwise a fresh load is made into the same container.
                if (custom_banner_ad.CheckAdCache() != null) {
                    custom_banner_ad.loadBannerFromCache(RK1_GuideActivity.this, adView);
                } else {
                    custom_banner_ad.reload_admob_banner_Ad(RK1_GuideActivity.this, adView);
                }
            } else {
                if (custom_banner_ad.Adaptive_CheckAdCache() != null) {
                    custom_banner_ad.Adaptive_loadBannerFromCache(RK1_GuideActivity.this, adView);
                } else {
                    custom_banner_ad.reload_admob_adaptive_banner_Ad(RK1_GuideActivity.this, adView);
                }

            }
        } else {
            // Applovin Ad Call
            custom_banner_ad.reload_applovin_banner_ad(RK1_GuideActivity.this, adView);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs only inside the callback, so leaving waits for the ad helper to report
        // completion.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_GuideActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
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
        setContentView(R.layout.rk1_activity_guide);


        ImageView qureka_iv = findViewById(R.id.qureka_iv);
        // The key is a literal string rather than a Constant_ad field, and its default "0" hides
        // the view when the key is missing.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qureka_iv.setVisibility(View.GONE);
        }

        // The image is loaded, and the click listener below is set, even when the view was just
        // hidden.
        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka)).into(qureka_iv);

        qureka_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_GuideActivity.this);
            }
        });

        // The native placeholder is filled first. BANNER_TYPE "0" then puts a banner ad in
        // banner_container, and any other value puts a native banner there instead.
        mNativeAdNew();
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        // The back icon calls onBackPressed, so it takes the same ad-then-finish path as the
        // system back key.
        initBackButton();
    }

    public final void initBackButton() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Works in two stages: size the placeholder, then pick a renderer. With NATIVE_AD_TYPE "1" the
     * height becomes 340sdp. With "2" it becomes 300sdp, or 250sdp when NATIVE_AD_SIZE is not "0".
     * Types "3" and "4" keep the layout's own height.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams params = findViewById(R.id.fl_adplaceholder).getLayoutParams();
            // getDimension returns pixels as a float, and the cast drops the fraction.
            params.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._340sdp);
            findViewById(R.id.fl_adplaceholder).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                // The shadow background is applied only when the integer AD_BACKGROUND flag is 0,
                // its default.
                findViewById(R.id.fl_adplaceholder).setBackground(getResources().getDrawable(R.drawable.ad_bg_shadow));
            }

        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.fl_adplaceholder).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "0").equals("0")) {
                params.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._300sdp);
            } else {
                params.height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._250sdp);
            }
            findViewById(R.id.fl_adplaceholder).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.fl_adplaceholder).setBackground(getResources().getDrawable(R.drawable.ad_bg_shadow));
            }

        }

        // With AD_NETWORK "0", types "1" and "4" use showNativeAdWithButton and types "2" and "3"
        // use the Small variant, each also given the ad_call_to_action view. A type outside "1" to
        // "4" requests no native ad at all.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob()
                        .showNativeAdWithButton(RK1_GuideActivity.this,
                                findViewById(R.id.fl_adplaceholder)
                                , findViewById(R.id.ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob()
                        .showNativeAdWithButtonSmall(RK1_GuideActivity.this,
                                findViewById(R.id.fl_adplaceholder)
                                , findViewById(R.id.ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob()
                        .showNativeAdWithButtonSmall(RK1_GuideActivity.this,
                                findViewById(R.id.fl_adplaceholder)
                                , findViewById(R.id.ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob()
                        .showNativeAdWithButton(RK1_GuideActivity.this,
                                findViewById(R.id.fl_adplaceholder)
                                , findViewById(R.id.ad_call_to_action));
            }
        } else {
            // Any other network uses showNativeAd for "1" and "4" and showNativeAdCompact for "2"
            // and "3", and passes no call-to-action view.
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().showNativeAd(RK1_GuideActivity.this, findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().showNativeAdCompact(RK1_GuideActivity.this, findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().showNativeAdCompact(RK1_GuideActivity.this, findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().showNativeAd(RK1_GuideActivity.this, findViewById(R.id.fl_adplaceholder));
            }

        }
    }

    /**
     * Only types "1" and "2" resize banner_container to 60sdp and may add the shadow; other types
     * keep the layout height. AD_NETWORK "0" then selects showNativeBanner, and any other value
     * selects the compact form.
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
            new RK1_Custom_NativeAd_Admob().showNativeBanner(RK1_GuideActivity.this, findViewById(R.id.banner_container));
        } else {
            new RK1_Custom_NativeAd_Admob().showNativeBannerCompact(RK1_GuideActivity.this, findViewById(R.id.banner_container));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The same key is written by the other activities here, so it reflects whichever of them
        // last paused or resumed.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
    }

    @Override
    public void onResume() {
        super.onResume();

        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }
}
