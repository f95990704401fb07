/*
 * Shows an incoming-call style screen with accept and decline buttons, a native ad slot and a
 * banner slot. Every choice is read from shared preferences through SharePrefUtils, and the given
 * defaults apply when a key is unset. onCreate may hide the navigation bar, inflates the layout,
 * fills the native slot, then fills the banner container with either Call_banner or mNativeBanner.
 * Accept shows a frequency-capped full-screen ad and, in its callback, opens
 * RK1_DownloadPlayActivity and finishes. Decline goes through onBackPressed, which finishes after
 * a back ad, while onPause and onResume keep APP_IN_FOREGROUND at "0" or "1".
 */
package com.ul.screen.mirroring.RK1_VideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;

public class RK1_Calling_Activity extends AppCompatActivity {
    /**
     * Set to 1 on each accept tap and never reset in this class.
     */
    public int clickFlag;

    /**
     * Picks the banner source from two preferences: AD_NETWORK "0" (the default) takes the admob
     * paths and any other value calls reload_applovin_banner_ad; within admob, ADAPTIVE_BANNER "0"
     * picks the standard banner and anything else the adaptive one. For example, with AD_NETWORK
     * unset and ADAPTIVE_BANNER "1", Adaptive_CheckAdCache is consulted, and a null result leads
     * to reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {
        LinearLayout mBannerContainer = findViewById(R.id.banner_container_call);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                // A non-null cache check reuses the cached banner; null loads a fresh one into the
                // same container.
                if (bannerAd.CheckAdCache() != null) {
                    bannerAd.loadBannerFromCache(RK1_Calling_Activity.this, mBannerContainer);
                } else {
                    bannerAd.reload_admob_banner_Ad(RK1_Calling_Activity.this, mBannerContainer);
                }
            } else {
                if (bannerAd.Adaptive_CheckAdCache() != null) {
                    bannerAd.Adaptive_loadBannerFromCache(RK1_Calling_Activity.this, mBannerContainer);
                } else {
                    bannerAd.reload_admob_adaptive_banner_Ad(RK1_Calling_Activity.this, mBannerContainer);
                }
            }
        } else {
            bannerAd.reload_applovin_banner_ad(RK1_Calling_Activity.this, mBannerContainer);
        }
    }

    /**
     * Sizes the nativeHome_sm container, optionally sets its background, then loads the native ad.
     * Type "1" gets the medium height, and type "2" gets the small or mini height depending on
     * SMALL_NATIVE_MINI. Types "3" and "4" keep the layout's height. For loading, types "1" and
     * "4" use the medium loader and "2" and "3" the small one. Any other value loads nothing.
     * Unset, the type defaults to "2": small height and a small ad.
     */
    public final void setupNativeAd() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            // The height is changed on the params object and then reapplied with setLayoutParams
            // so the view lays out again with it.
            ViewGroup.LayoutParams params = findViewById(R.id.nativeHome_sm).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.__semedium_native_ad);
            findViewById(R.id.nativeHome_sm).setLayoutParams(params);
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.nativeHome_sm).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.SMALL_NATIVE_MINI, "0").equals("0")) {
                params.height = (int) getResources().getDimension(R.dimen.__small_native_ad);
            } else {
                params.height = (int) getResources().getDimension(R.dimen.__small_native_ad_mini_version);
            }
            findViewById(R.id.nativeHome_sm).setLayoutParams(params);
        }

        // getInt defaults to 0, so the gradient is applied unless the preference holds a non-zero
        // value.
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
            findViewById(R.id.nativeHome_sm).setBackground(getResources().getDrawable(R.drawable.gradient_background));
        }
        // The admob loaders also receive the adBtnMedia view, while the applovin loaders get only
        // the container.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobMediumNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm), findViewById(R.id.adBtnMedia));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm), findViewById(R.id.adBtnMedia));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm), findViewById(R.id.adBtnMedia));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobMediumNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm), findViewById(R.id.adBtnMedia));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinMediumNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinMediumNative(RK1_Calling_Activity.this, findViewById(R.id.nativeHome_sm));
            }
        }
    }

    /**
     * Reuses banner_container_call to hold a native banner instead of a standard one. The height
     * is changed to the medium native banner size only for NATIVE_AD_TYPE "1" or "2", and because
     * "2" is the default, an unset type also resizes it. Types "3" and "4" keep the layout's
     * height.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.banner_container_call).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.__medium_native_ad_banner);
            findViewById(R.id.banner_container_call).setLayoutParams(params);
        }

        if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
            findViewById(R.id.banner_container_call).setBackground(getResources().getDrawable(R.drawable.gradient_background));
        }

        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(RK1_Calling_Activity.this, findViewById(R.id.banner_container_call));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(RK1_Calling_Activity.this, findViewById(R.id.banner_container_call));
        }
    }

    /**
     * super is not called, so the screen closes only when the back ad's callback runs finish. The
     * decline button also ends up here.
     */
    @Override
    public void onBackPressed() {

        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_Calling_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "0" hides the navigation bar in sticky immersive mode, while the default "1" leaves it
        // shown.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.__activity_call);


        // Both ad setups look up views from the inflated layout, so they have to follow
        // setContentView. Before it, findViewById returns null.
        setupNativeAd();

        // BANNER_TYPE "0" (the default) loads a regular banner, and any other value loads a native
        // banner into the same container.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }


        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFlag = 1;
                //Prevent Multiple Click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.btn_accept).setClickable(true);
                    }
                }, 500);
                findViewById(R.id.btn_accept).setClickable(false);

                // Navigation happens only in onFinished, after the ad flow completes. The finish
                // that follows removes the call screen from the back stack.
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Calling_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(RK1_Calling_Activity.this, RK1_DownloadPlayActivity.class);
                        // Passes an origin tag that the next screen receives under the key "from".
                        intent.putExtra("from", "random");
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });

        findViewById(R.id.btn_declined).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause and set only after super.onResume, so it reads
        // "1" only while this screen is resumed.
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "1");
    }
}
