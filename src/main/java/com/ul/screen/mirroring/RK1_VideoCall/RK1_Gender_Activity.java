/*
 * Lets the user mark male or female and then moves on to the name-entry screen through the same ad
 * gate used by that screen. onCreate does all the setup once: it hides the system bars if
 * configured, wires the optional app-icon image and the back button, and binds the three views. It
 * then installs the click handlers and loads the native ad frame and either a standard or a native
 * banner. The submit handler leaves only from the capped ad call's onFinished callback, and back
 * does the same. SCREEN_ACTIVE is "1" between onResume and onPause and "0" after pausing.
 */
package com.ul.screen.mirroring.RK1_VideoCall;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class RK1_Gender_Activity extends AppCompatActivity {

    /**
     * The choice is tracked only through the views' selected state, set by their click handlers.
     * The Intent to the next screen carries no extras.
     */
    public RadioButton maleButton;
    public RadioButton femaleButton;
    public TextView submitView;

    /**
     * This is the same five-way choice as the name screen. AdMob uses a fixed or adaptive banner
     * by ADAPTIVE_BANNER, each from cache when its check returns non-null and otherwise freshly
     * requested. Any AD_NETWORK other than "0" requests an AppLovin banner.
     */
    public void Call_banner() {
        LinearLayout container = findViewById(R.id.rabbit_banner_container);
        Custom_Banner_Ad custom_Banner_Ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (custom_Banner_Ad.CheckAdCache() != null) {
                    custom_Banner_Ad.loadBannerFromCache(RK1_Gender_Activity.this, container);
                } else {
                    custom_Banner_Ad.reload_admob_banner_Ad(RK1_Gender_Activity.this, container);
                }
            } else {
                if (custom_Banner_Ad.Adaptive_CheckAdCache() != null) {
                    custom_Banner_Ad.Adaptive_loadBannerFromCache(RK1_Gender_Activity.this, container);
                } else {
                    custom_Banner_Ad.reload_admob_adaptive_banner_Ad(RK1_Gender_Activity.this, container);
                }
            }
        } else {
            custom_Banner_Ad.reload_applovin_banner_ad(RK1_Gender_Activity.this, container);
        }
    }
    public int mode;
    /**
     * Example: NATIVE_TYPE "2" with NATIVE_LARGE "1" gives the large height and the large loader.
     * "4" keeps the layout's own height and loads the small ad. An unknown value such as "5"
     * resizes nothing and leaves the frame empty.
     */
    public final void loadNativeAdLayout() {
        // Size the native ad frame for the configured layout type
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.frame_layout_nativeoption_ad).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.rabbit_native_size_small);
            findViewById(R.id.frame_layout_nativeoption_ad).setLayoutParams(layoutParams);
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.frame_layout_nativeoption_ad).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_LARGE, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.rabbit_native_size_medium);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.rabbit_native_size_large);
            }
            findViewById(R.id.frame_layout_nativeoption_ad).setLayoutParams(layoutParams);
        }

        // The white curved background is applied only when NATIVE_BACKGROUND is 0, the default for
        // an unset key.
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
            findViewById(R.id.frame_layout_nativeoption_ad).setBackground(getResources().getDrawable(R.drawable.rabbit_white_curved_shape));
        }
        // The AdMob loaders also get the call-to-action view, while the AppLovin ones get only the
        // frame.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeSmall(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeLarge(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeLarge(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeSmall(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeSmall(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeLarge(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeLarge(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeSmall(RK1_Gender_Activity.this, findViewById(R.id.frame_layout_nativeoption_ad));
            }
        }
    }

    /**
     * Submit does not check that a gender is selected. Every tap disables the button and schedules
     * its re-enable 500 ms later on the main thread. It then requests a capped full-screen ad
     * whose onFinished opens name entry and finishes this screen.
     */
    public final void setupClickListeners() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mode = SharePrefUtils.getInt(Constant_ad.AD_MODE, 1);

                // This is posted before the disable below, but both run on the main thread, so the
                // re-enable still comes after it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitView.setClickable(true);
                    }
                }, 500);

                submitView.setClickable(false);
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Gender_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        // finish() drops this screen from the stack, so pressing back on the name
                        // screen does not return here.
                        Intent intent = new Intent(RK1_Gender_Activity.this, RK1_EnterName_Activty.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        // After any tap, exactly one of the pair is selected. These handlers change only the
        // selected state, and each RadioButton's checked state is left to the widget itself.
        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                femaleButton.setSelected(false);
                maleButton.setSelected(true);
            }
        });

        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleButton.setSelected(false);
                femaleButton.setSelected(true);
            }
        });
    }

    /**
     * This must follow setContentView. setupClickListeners dereferences all three fields, so
     * calling it first would throw a NullPointerException.
     */
    public final void bindViews() {
        submitView = findViewById(R.id.rabbit_submit_txt);
        maleButton = findViewById(R.id.rabbit_male_rdo);
        femaleButton = findViewById(R.id.rabbit_female_rdo);
        LinearLayout container = findViewById(R.id.rabbit_native_ad_container);
    }

    /**
     * Used instead of Call_banner when NATIVE_BANNER is not "0", and it fills the same container.
     * The container gets the native card height only for NATIVE_TYPE "1" or "2".
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.rabbit_banner_container).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.nativemincarddimen);
            findViewById(R.id.rabbit_banner_container).setLayoutParams(params);
        }
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
            findViewById(R.id.rabbit_banner_container).setBackground(getResources().getDrawable(R.drawable.rabbit_white_curved_shape));
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(RK1_Gender_Activity.this, findViewById(R.id.rabbit_banner_container));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(RK1_Gender_Activity.this, findViewById(R.id.rabbit_banner_container));
        }
    }

    /**
     * Back closes the screen only from the callback of the back-press capped ad call; ivback routes
     * here too.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so nothing closes the screen except this callback.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_Gender_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView. Only the value "0" hides the navigation bar in sticky
        // immersive mode.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_BARS_VISIBLE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(R.layout.activity_choice_gender);

        ImageView iv_splash = findViewById(R.id.iv_splash);

        // The image is hidden when the key is unset, but the icon is still loaded into it and its
        // click handler is still set.
        if (SharePrefUtils.getString("AD_QUREKA_Ad","0").equals("0")) {
            iv_splash.setVisibility(View.GONE);
        }

        Drawable appIcon = getResources().getDrawable(R.drawable.rabbit_appicon);

        Glide.with(this)
                .load(appIcon)
                .into(iv_splash);

        iv_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Gender_Activity.this);
            }
        });

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String adNetwork = SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0");



        // Binding must come before the listener setup. Ads load once here rather than in onStart,
        // so returning to this screen from the background does not request new ads.
        bindViews();
        setupClickListeners();
        loadNativeAdLayout();

        // NATIVE_BANNER "0", the default, gives a standard banner. Any other value gives a native
        // banner in the same container.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_BANNER, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

    }

    @Override
    public void onPause() {
        // The flag is written before super.onPause and after super.onResume, so it is "1" only
        // while the screen is resumed.
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "1");
    }

    @Override
    public void onStart() {
        // Unlike the name screen, onStart here has no SKIP_INTRO redirect and no ad loading.
        super.onStart();
    }
}
