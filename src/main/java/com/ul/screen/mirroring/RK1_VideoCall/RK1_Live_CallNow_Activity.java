/*
 * Shows a countdown on a call-now screen and fills it with banner and native ads chosen by stored
 * preference strings. When the countdown finishes with a network connection, it shows a
 * frequency-capped full-screen ad and then opens RK1_DownloadPlayActivity with "from" set to
 * "live". Without a connection, it shows a toast and takes the back path. The back path cancels
 * the countdown and shows a back ad before finishing. onPause and onResume write "0" and "1" to
 * the ACTIVITY_VISIBLE preference.
 */
package com.ul.screen.mirroring.RK1_VideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Utils.RK1_CountDownAnimation;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_Live_CallNow_Activity extends AppCompatActivity {
    /**
     * Set in onCreate and read again in onResume, so onCreate must run first.
     */
    public TextView countdownText;
    public RK1_CountDownAnimation countDownAnimation;

    /**
     * Loads the banner into banner_ad_container. onCreate calls this only when BANNER_TYPE is "0";
     * otherwise it calls mNativeBanner on the same container.
     */
    public void Call_banner() {
        LinearLayout banner_ad_container = findViewById(R.id.banner_ad_container);
        Custom_Banner_Ad custom_banner_ad = new Custom_Banner_Ad();
        // An AD_NETWORK of "0", also the default when unset, selects the AdMob loaders; any other
        // value uses the applovin banner.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            // ADAPTIVE_BANNER "0" picks the standard banner and any other value picks the adaptive
            // one. In both cases a cached ad is reused when the cache check is non-null, and a
            // fresh load is started otherwise.
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (custom_banner_ad.CheckAdCache() != null) {
                    custom_banner_ad.loadBannerFromCache(this, banner_ad_container);
                } else {
                    custom_banner_ad.reload_admob_banner_Ad(this, banner_ad_container);
                }
            } else if (custom_banner_ad.Adaptive_CheckAdCache() != null) {
                custom_banner_ad.Adaptive_loadBannerFromCache(this, banner_ad_container);
            } else {
                custom_banner_ad.reload_admob_adaptive_banner_Ad(this, banner_ad_container);
            }
        } else {
            custom_banner_ad.reload_applovin_banner_ad(this, banner_ad_container);
        }
    }

    public final void setupAdLayout() {
        // NATIVE_AD_TYPE defaults to "2". Type "1" gets a dp200 slot and "2" gets dp116 or dp125
        // depending on NATIVE_AD_HEIGHT. Types "3" and "4" keep the height from the layout.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ad_view_layout).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp200);
            findViewById(R.id.ad_view_layout).setLayoutParams(layoutParams);
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ad_view_layout).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_HEIGHT, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp116);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp125);
            }
            findViewById(R.id.ad_view_layout).setLayoutParams(layoutParams);
        }

        // The drawable background is applied only when the int NATIVE_AD_BACKGROUND is 0, which is
        // also its default.
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
            findViewById(R.id.ad_view_layout).setBackground(getResources().getDrawable(R.drawable.rk1_native_bg));
        }

        // Types "1" and "4" load the large native ad and "2" and "3" load the small one. An
        // unknown type loads nothing, and the applovin branch is not given the btnclick view.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.ad_view_layout), findViewById(R.id.btnclick));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.ad_view_layout), findViewById(R.id.btnclick));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.ad_view_layout), findViewById(R.id.btnclick));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.ad_view_layout), findViewById(R.id.btnclick));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.ad_view_layout));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.ad_view_layout));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.ad_view_layout));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.ad_view_layout));
            }
        }
    }

    public final void mNativeBanner() {
        // Only native types "1" and "2" resize the container to dp260; other types keep the layout
        // height.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner_ad_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp260);
            findViewById(R.id.banner_ad_container).setLayoutParams(layoutParams);
        }
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
            findViewById(R.id.banner_ad_container).setBackground(getResources().getDrawable(R.drawable.rk1_native_bg));
        }
        // Uses the same AD_NETWORK rule as Call_banner: "0" means AdMob and anything else means
        // applovin.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.banner_ad_container));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.banner_ad_container));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown first so its finish listener cannot start navigation while the back
        // ad is showing.
        countDownAnimation.cancel();
        RK1_Admob_Full_AD_New.getInstance().
                showBackAdWithFrequencyCap(RK1_Live_CallNow_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        // finish runs only from the ad callback, so the screen stays open until
                        // the back ad flow reports it is done.
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an explicit "0" hides the navigation bar with sticky immersive mode; the default
        // "1" leaves the system bars alone.
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN_MODE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.rk1_activity_live_callnow);

        // The ad setup must follow setContentView because every ad method looks its containers up
        // with findViewById.
        setupAdLayout();
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        countdownText = findViewById(R.id.countdown_text);

        // Create a new CountDownAnimation
        countDownAnimation = new RK1_CountDownAnimation(countdownText, 5);

        // Start the animation
        countDownAnimation.start();

        // Scale each number down around its centre
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Pivots of 0.5 relative to the view itself make each number shrink from full size to
        // nothing about its own centre.
        countDownAnimation.setAnimation(scaleAnimation);

        // Set a listener to perform action after countdown finishes
        countDownAnimation.setListener(new RK1_CountDownAnimation.CountDownListener() {
            @Override
            public void onCountDownFinished(RK1_CountDownAnimation animation) {
                // Connectivity is checked only at the moment the countdown ends, not while it
                // runs.
                if (RK1_Utility.isNetworkAvailable(RK1_Live_CallNow_Activity.this)) {
                    // Cancelled before the full-screen ad so no further countdown callbacks reach
                    // the screen while the ad is up.
                    countDownAnimation.cancel();
                    RK1_Admob_Full_AD_New.getInstance().
                            showAdWithFrequencyCap(RK1_Live_CallNow_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                                @Override
                                public void onFinished() {
                                    // Finished here, so back from the next screen does not
                                    // resume this one and run the countdown again.
                                    Intent myintent = new Intent(RK1_Live_CallNow_Activity.this, RK1_DownloadPlayActivity.class);
                                    myintent.putExtra("from", "live");
                                    startActivity(myintent);
                                    finish();
                                }
                            });
                } else {
                    countDownAnimation.cancel();
                    Toast.makeText(RK1_Live_CallNow_Activity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    // Reuses the back path, which cancels the countdown again, shows the back ad
                    // and then finishes.
                    onBackPressed();
                }

            }
        });

    }
    @Override
    public void onPause() {
        // The visibility flag is stored as the string "0" and written before super.onPause.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start is called on every resume, including the one right after onCreate, so coming back
        // to this screen runs the countdown again.
        countDownAnimation.start();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "1");
    }
}
