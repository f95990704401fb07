/*
 * Hub screen that fills two ad slots and wires five slide-in image buttons that lead to a guide, a
 * screen list, themes and two external pages. onCreate reads shared-preference settings to decide
 * on immersive mode, whether the logo is visible, and which routine fills nativeAdContainer
 * (Call_banner or mNativeBanner), while mNativeAdNew fills native_frame. bindViews must run before
 * setupClickListeners and the slide-in calls, because both dereference the button fields it
 * assigns. In-app navigation and back press both go through RK1_Admob_Full_AD_New's
 * frequency-capped calls and act only inside their onFinished callback.
 */
package com.ul.screen.mirroring;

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
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_Projector_Guide;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_ScreenListActivity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_Video_Projector_Themes;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_HDVideoProActivity extends AppCompatActivity {
    // UI Components
    public ImageView firstButton;
    public ImageView gamezopButton;
    public ImageView guideButton;
    public ImageView screenListButton;
    public ImageView qurekaButton;
    public ImageView themesButton;
    // Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set immersive mode if configured
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            // FULL_SCREEN defaults to "1", so sticky immersive mode with hidden navigation applies
            // only when the stored value is exactly "0".
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // Every findViewById below depends on this layout already being set, so nothing that looks
        // up views may move above this call.
        setContentView(R.layout.rk1_activity_hdvideo_pro);

        // Setup Qureka ad logo
        ImageView logo = findViewById(R.id.imgview_ads);
        // AD_QUREKA_Ad defaults to "0", which hides the logo; hiding does not skip the Glide load
        // or the click listener attached below.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            logo.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.rk1_logo_glow))
                .into(logo);
        logo.setOnClickListener(view -> RK1_Utility.openQurekaAd(this));

        // Load Native Ad
        mNativeAdNew();

        // Load Banner Ad
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            // BANNER_TYPE "0", which is also the default, loads a regular banner into
            // nativeAdContainer; any other value puts a native-style banner into the same
            // container.
            Call_banner();
        } else {

            mNativeBanner();
        }

        // Bind UI Components
        bindViews();

        // Setup Click Listeners
        setupClickListeners();



        // Setup back button
        ImageView backButton = findViewById(R.id.btn_back);
        // Routes the on-screen back arrow through onBackPressed, so it gets the same
        // interstitial-then-finish handling as the system back key.
        backButton.setOnClickListener(view -> onBackPressed());

        // Apply Animations
        RK1_Utility.slideInView(themesButton, 1000);
        // The second argument rises from 1000 to 4000 across the buttons; qureka and guide share
        // 4000.
        RK1_Utility.slideInView(gamezopButton, 2000);
        RK1_Utility.slideInView(screenListButton, 3000);
        RK1_Utility.slideInView(qurekaButton, 4000);
        RK1_Utility.slideInView(guideButton, 4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the shared APP_IN_FOREGROUND flag to "0" while this screen is paused; onResume
        // writes "1" back.
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "1");
    }


    /**
     * Provider "0" picks a standard or adaptive banner by ADAPTIVE_BANNER, reusing the cached ad
     * when the matching cache check returns non-null and requesting a fresh one otherwise. Any
     * other provider value calls reload_applovin_banner_ad with no cache check. Example:
     * AD_PROVIDER "0", ADAPTIVE_BANNER "1" and Adaptive_CheckAdCache() returning null lead to
     * reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {
            LinearLayout linearLayout = findViewById(R.id.nativeAdContainer);
            Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
            if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {

                if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {

                    if (bannerAd.CheckAdCache() != null) {
                        bannerAd.loadBannerFromCache(RK1_HDVideoProActivity.this, linearLayout);
                    } else {
                        bannerAd.reload_admob_banner_Ad(RK1_HDVideoProActivity.this, linearLayout);
                    }
                } else if (bannerAd.Adaptive_CheckAdCache() != null) {
                    bannerAd.Adaptive_loadBannerFromCache(RK1_HDVideoProActivity.this, linearLayout);
                } else {
                    bannerAd.reload_admob_adaptive_banner_Ad(RK1_HDVideoProActivity.this, linearLayout);
                }

            } else  {
                bannerAd.reload_applovin_banner_ad(RK1_HDVideoProActivity.this, linearLayout);
            }
    }

    // UI Initialization Methods
    public final void bindViews() {
        // View ids do not follow the field names: themesButton is fifth_image_buttons and
        // screenListButton is fifth_image_button, so check the layout before renaming either.
        firstButton = findViewById(R.id.second_image_button);
        gamezopButton = findViewById(R.id.fourth_image_button);
        guideButton = findViewById(R.id.sixth_image_button);
        screenListButton = findViewById(R.id.fifth_image_button);
        qurekaButton = findViewById(R.id.third_image_button);
        themesButton = findViewById(R.id.fifth_image_buttons);
    }

    /**
     * Must run after bindViews. Guide, screen list and themes start their activity only from the
     * onFinished callback of showAdWithFrequencyCap, so navigation waits until that call reports
     * it is done; gamezop and qureka open directly through RK1_Utility.
     */
    public final void setupClickListeners() {
        // First Button - Empty action
        firstButton.setOnClickListener(view -> {
            // No action
        });

        // Gamezop Button
        gamezopButton.setOnClickListener(view -> RK1_Utility.openGamezopPage(this));

        // Guide Button
        guideButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_HDVideoProActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_HDVideoProActivity.this, RK1_Video_Projector_Guide.class);
                    startActivity(intent);
                }
            });
        });

        // Screen List Button
        screenListButton.setOnClickListener(view -> {

            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_HDVideoProActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_HDVideoProActivity.this, RK1_ScreenListActivity.class);
                    startActivity(intent);
                }
            });
        });

        // Themes Button
        themesButton.setOnClickListener(view -> {

            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_HDVideoProActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {

                    Intent intent = new Intent(RK1_HDVideoProActivity.this, RK1_Video_Projector_Themes.class);
                    startActivity(intent);
                }
            });

        });
        // Qureka Button
        qurekaButton.setOnClickListener(view -> RK1_Utility.openQurekaAd(this));
    }

    /**
     * Sizes native_frame and then loads a native ad into it, both driven by NATIVE_AD_TYPE
     * (default "2"). Only types "1" and "2" resize: "1" sets _290sdp, "2" sets _100sdp, or _120sdp
     * when NATIVE_AD_HEIGHT is not "0". Loading maps "1" and "4" to style one and "2" and "3" to
     * style two; any other value loads nothing. Example: type "3" with AD_PROVIDER "0" keeps the
     * layout height and calls loadNativeStyleTwo.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

            ViewGroup.LayoutParams params = findViewById(R.id.native_frame).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen._290sdp);
            findViewById(R.id.native_frame).setLayoutParams(params);

            // NATIVE_AD_BACKGROUND is read as an int with default 0; only 0 applies rk1_ad_bg, and
            // any other value leaves the frame's layout background.
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND,0) == 0) {
                findViewById(R.id.native_frame).setBackground(getResources().getDrawable(R.drawable.rk1_ad_bg));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams params1 = findViewById(R.id.native_frame).getLayoutParams();

           if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_HEIGHT,"0").equals("0")) {
               params1.height = (int) getResources().getDimension(R.dimen._100sdp);
           }else{
               params1.height = (int) getResources().getDimension(R.dimen._120sdp);
           }

            findViewById(R.id.native_frame).setLayoutParams(params1);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND,0) == 0) {
                findViewById(R.id.native_frame).setBackground(getResources().getDrawable(R.drawable.rk1_ad_bg));
            }
        }


        // Provider "0" also passes fl_adplaceholder to the loader; other providers use the
        // loadCustom variants, which take only native_frame.
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleOne(RK1_HDVideoProActivity.this,  findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleTwo(RK1_HDVideoProActivity.this,   findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleTwo(RK1_HDVideoProActivity.this,   findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleOne(RK1_HDVideoProActivity.this,   findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            }

        } else  {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleOne(RK1_HDVideoProActivity.this,  findViewById(R.id.native_frame));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleTwo(RK1_HDVideoProActivity.this,   findViewById(R.id.native_frame));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleTwo(RK1_HDVideoProActivity.this,   findViewById(R.id.native_frame));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleOne(RK1_HDVideoProActivity.this,   findViewById(R.id.native_frame));
            }
        }


    }

    /**
     * Used when BANNER_TYPE is not "0". nativeAdContainer is resized to _300sdp only for native
     * types "1" and "2"; other types keep the layout height, but an ad is still requested.
     * Provider "0" calls loadAdmobNativeBanner and any other value calls loadAltNativeBanner.
     */
    public final void mNativeBanner() {


        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2") ) {
            ViewGroup.LayoutParams params = findViewById(R.id.nativeAdContainer).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen._300sdp);
            findViewById(R.id.nativeAdContainer).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND,0) == 0) {
                findViewById(R.id.nativeAdContainer).setBackground(getResources().getDrawable(R.drawable.rk1_ad_bg));
            }
        }

        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {


            RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
            nativeAdCustomModel.loadAdmobNativeBanner(RK1_HDVideoProActivity.this,   findViewById(R.id.nativeAdContainer));

        } else  {

            RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
            nativeAdCustomModel.loadAltNativeBanner(RK1_HDVideoProActivity.this,   findViewById(R.id.nativeAdContainer));

        }


    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called; the activity closes only when
        // showBackAdWithFrequencyCap calls onFinished.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_HDVideoProActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }
}
