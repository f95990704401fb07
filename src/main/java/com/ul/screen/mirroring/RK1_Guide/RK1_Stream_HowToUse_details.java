/*
 * Shows the how-to details screen and fills its native_container and banner_container slots with
 * ads picked from settings read through SharePrefUtils. onCreate sets the content view, then calls
 * mNativeAdNew for the native slot and, depending on BANNER_TYPE, either Call_banner or
 * mNativeBanner for the banner slot; all three look up views, so they must run after
 * setContentView. In each loader, an AD_NETWORK value of "0" selects the admob helpers and any
 * other value the applovin ones. Back presses, from the system or from ivBack, pass through a
 * capped full-screen ad before the screen finishes, and onResume and onPause set the pdfactivity
 * flag to "1" and "0".
 */
package com.ul.screen.mirroring.RK1_Guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_Stream_HowToUse_details extends AppCompatActivity {

    public RK1_Stream_HowToUse_details() {
        new Custom_Banner_Ad();
    }

    /**
     * Checks three settings in turn: AD_NETWORK "0" (the default) selects admob, then
     * ADAPTIVE_BANNER "0" (the default) selects the standard banner over the adaptive one, then a
     * non-null cache is shown instead of loading anew; for example, AD_NETWORK unset,
     * ADAPTIVE_BANNER "1" and an empty adaptive cache lead to reload_admob_adaptive_banner_Ad, and
     * any AD_NETWORK other than "0" goes straight to the applovin banner.
     */
    public void Call_banner() {
        LinearLayout layout = findViewById(R.id.banner_container);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (bannerAd.CheckAdCache() != null) {
                    bannerAd.loadBannerFromCache(this, layout);
                } else {
                    bannerAd.reload_admob_banner_Ad(this, layout);
                }
            } else if (bannerAd.Adaptive_CheckAdCache() != null) {
                bannerAd.Adaptive_loadBannerFromCache(this, layout);
            } else {
                bannerAd.reload_admob_adaptive_banner_Ad(this, layout);
            }
        } else {
            bannerAd.reload_applovin_banner_ad(this, layout);
        }
    }

    /**
     * Sizes native_container first and then loads into it: NATIVE_AD_TYPE "1" uses
     * native_ad_height, and "2", the default, uses native_ad_big_height when NATIVE_AD_SIZE is "0"
     * and native_ad_big_height_other otherwise; "3" and "4" keep the layout's own height and
     * background. getDimension returns pixels as a float and the cast drops the fraction, so 250.6
     * becomes 250.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.native_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.native_ad_height);
            findViewById(R.id.native_container).setLayoutParams(layoutParams);

            // A NATIVE_AD_BACKGROUND of 0, the default, adds the box_bg_ad frame.
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.native_container).setBackground(getResources().getDrawable(R.drawable.box_bg_ad));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.native_container).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.native_ad_big_height);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.native_ad_big_height_other);
            }

            findViewById(R.id.native_container).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.native_container).setBackground(getResources().getDrawable(R.drawable.box_bg_ad));
            }
        }

        // Types "1" and "4" load the small native ad and "2" and "3" the big one, while any other
        // type value loads nothing; only the admob loaders also receive the btn_lang view.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadAdmobNative(this, findViewById(R.id.native_container), findViewById(R.id.btn_lang));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadAdmobBigNative(this, findViewById(R.id.native_container), findViewById(R.id.btn_lang));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadAdmobBigNative(this, findViewById(R.id.native_container), findViewById(R.id.btn_lang));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadAdmobNative(this, findViewById(R.id.native_container), findViewById(R.id.btn_lang));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadApplovinNative(this, findViewById(R.id.native_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadApplovinBigNative(this, findViewById(R.id.native_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadApplovinBigNative(this, findViewById(R.id.native_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob()
                        .loadApplovinNative(this, findViewById(R.id.native_container));
            }

        }
    }

    /**
     * Types "1" and "2" resize banner_container to native_ad_b_height and may add the box_bg_ad
     * frame; other types keep the layout's size, but a native banner loads in every case, from
     * admob when AD_NETWORK is "0" and from applovin otherwise.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.native_ad_b_height);
            findViewById(R.id.banner_container).setLayoutParams(layoutParams);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner_container).setBackground(getResources().getDrawable(R.drawable.box_bg_ad));
            }
        }

        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.banner_container));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.banner_container));
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the back-press capped full-screen ad, and the activity finishes only in
        // its callback.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An unset SHOW_NAVIGATION_BAR reads as "1", so the navigation bar is hidden only when the
        // value is explicitly "0".
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            // hide navigation bar in immersive mode
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_activity_stream_howto_details);
        TextView tvTitle = findViewById(R.id.tv_Title);

        // Must come after setContentView: it looks up native_container, and a null lookup would
        // fail at getLayoutParams.
        mNativeAdNew();

        // BANNER_TYPE "0", the default, gives a regular banner, and any other value gives a native
        // banner in the same container.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        ImageView imgQureka = findViewById(R.id.imgQureka);
        // The view is hidden when the "AD_QUREKA_Ad" flag is "0", its default, but the image and
        // the click listener below are set up either way.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            imgQureka.setVisibility(View.GONE);
        }

        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.refer_queka))
                .into(imgQureka);

        imgQureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Stream_HowToUse_details.this);
            }
        });

        // Sends the on-screen back button through onBackPressed, so it shares the ad-then-finish
        // path.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onPause() {
        // Written before super.onPause, and in onResume after super.onResume, so the flag reads
        // "1" from this screen's resume to its pause.
        SharePrefUtils.putString(Constant_ad.pdfactivity, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.pdfactivity, "1");
    }
}
