/*
 * A menu screen offers several casting-related destinations, and it opens most of them only after
 * the shared full-screen ad helper calls back through onFinished. onCreate applies the saved
 * navigation-bar preference and inflates the layout. It then fills the promotional images, the
 * native ad frame and the banner slot, and finally binds, wires and animates the buttons. String
 * flags read from SharePrefUtils decide which ads load and how tall their frames are, and a
 * default applies when a flag was never stored. onPause and onResume toggle the shared
 * IS_SCREEN_ACTIVE flag between "0" and "1" as this screen leaves or enters the foreground.
 */
package com.ul.screen.mirroring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.RK1_Activity.RK1_HowToUseActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;
import com.ul.screen.mirroring.RK1_part2.RK1_AllMedia;

public class RK1_ScreenMirroringOptionActivity extends AppCompatActivity {

    /**
     * These fields are assigned in bindViews and stay null until then, so setClickListeners and
     * the slideInView calls in onCreate must run after it.
     */
    public ImageView selectTvButton, allMediaButton, castSettingsButton, utilityButton;
    public TextView howToUseText;

    @Override
    public void onPause() {
        super.onPause();

        // RK1_SelectTvModelActivity writes the same key. The leaving screen's onPause runs before
        // the arriving screen's onResume, so after moving between these screens the stored value
        // ends at "1".
        SharePrefUtils.putString(Constant_ad.IS_SCREEN_ACTIVE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();

        SharePrefUtils.putString(Constant_ad.IS_SCREEN_ACTIVE, "1");
    }

    /**
     * Fills adaptiveContainer with a banner chosen by two flags. If AD_NETWORK is "0" or unset,
     * the Admob path runs, and ADAPTIVE_BANNER "0" or unset picks the standard banner. Any other
     * ADAPTIVE_BANNER value picks the adaptive banner. For example, AD_NETWORK "0" and
     * ADAPTIVE_BANNER "1" with a null adaptive cache check end in reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {
        LinearLayout adaptiveContainer = findViewById(R.id.adaptiveContainer);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();

        // Check which ad network to use: Applovin or Admob
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) { // Admob

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) { // Standard banner
                // A non-null cache check means a banner is already available and is reused. A new
                // request is made only when the check returns null.
                if (bannerAd.CheckAdCache() != null) {
                    // Load cached banner ad
                    bannerAd.loadBannerFromCache(RK1_ScreenMirroringOptionActivity.this, adaptiveContainer);
                } else {
                    // Load fresh banner ad
                    bannerAd.reload_admob_banner_Ad(RK1_ScreenMirroringOptionActivity.this, adaptiveContainer);
                }
            } else { // Adaptive banner
                if (bannerAd.Adaptive_CheckAdCache() != null) {
                    // Load cached adaptive ad
                    bannerAd.Adaptive_loadBannerFromCache(RK1_ScreenMirroringOptionActivity.this, adaptiveContainer);
                } else {
                    // Load fresh adaptive ad
                    bannerAd.reload_admob_adaptive_banner_Ad(RK1_ScreenMirroringOptionActivity.this, adaptiveContainer);
                }
            }

        } else { // Applovin
            // Load Applovin banner ad
            bannerAd.reload_applovin_banner_ad(this, adaptiveContainer);
        }
    }

    public final void initSelectedView() {
        // The layout must contain headerContainer, because this call dereferences the result of
        // findViewById directly.
        findViewById(R.id.headerContainer).setSelected(true);
        if (getIntent().hasExtra("my_boolean_key")) {
            getIntent().getBooleanExtra("my_boolean_key", false);
        }
    }

    /**
     * This must run after bindViews because it dereferences the bound fields. Four of the five
     * targets open from the onFinished callback of showAdWithFrequencyCap, so navigation waits
     * until the ad helper calls back. utilityButton skips the ad helper and calls
     * RK1_Utility.openQurekaAd directly.
     */
    public final void setClickListeners() {
        selectTvButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringOptionActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_ScreenMirroringOptionActivity.this, RK1_SelectTvModelActivity.class);
                    startActivity(intent);
                }});

        });

        allMediaButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringOptionActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_ScreenMirroringOptionActivity.this, RK1_AllMedia.class);
                    startActivity(intent);
                }
            });
        });

        castSettingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringOptionActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        // startActivity throws when no installed activity handles the
                        // cast-settings action. The catch turns that into a long toast instead of
                        // letting the activity crash.
                        try {
                            RK1_ScreenMirroringOptionActivity.this.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                        } catch (Exception e) {
                            Toast.makeText(RK1_ScreenMirroringOptionActivity.this.getApplicationContext(), RK1_ScreenMirroringOptionActivity.this.getString(R.string.no_support_cast_found), Toast.LENGTH_LONG).show();
                        }
                    }
                });


            }
        });

        howToUseText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringOptionActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(RK1_ScreenMirroringOptionActivity.this, RK1_HowToUseActivity.class);
                        startActivity(intent);
                    }
                });


            }
        });
         utilityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_ScreenMirroringOptionActivity.this);
            }
        });

    }

    /**
     * SHOW_EXTRA_BUTTONS defaults to "0", so selectTvButton and utilityButton are GONE and take no
     * layout space unless the flag is exactly "1". Their click listeners are still attached
     * afterwards either way.
     */
    public final void bindViews() {
        selectTvButton = findViewById(R.id.select_tv_button);
        allMediaButton = findViewById(R.id.all_media_button);
        castSettingsButton = findViewById(R.id.cast_settings_button);
        howToUseText = findViewById(R.id.how_to_use_text);
        utilityButton = findViewById(R.id.utility_button);
        if (SharePrefUtils.getString(Constant_ad.SHOW_EXTRA_BUTTONS,"0").equals("1")){
            selectTvButton.setVisibility(View.VISIBLE);
            utilityButton.setVisibility(View.VISIBLE);
        } else {
            selectTvButton.setVisibility(View.GONE);
            utilityButton.setVisibility(View.GONE);
        }
    }

    /**
     * Works in two passes over NATIVE_AD_TYPE, whose default is "2". The first pass sizes
     * native_frame_new: types "1" and "2" get a set height, while "3" and "4" keep the layout's
     * height. The second pass loads the ad: "1" and "4" load the full native ad, and "2" and "3"
     * load the small one. Any other value changes nothing and loads nothing.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.native_frame_new).getLayoutParams();
            // getDimension returns pixels as a float, and the cast truncates it, so 250.75 becomes
            // 250.
            layoutParams.height = (int) getResources().getDimension(R.dimen.new_native_fixed_height);
            findViewById(R.id.native_frame_new).setLayoutParams(layoutParams);
            // NATIVE_AD_BACKGROUND is read as an int with default 0. Only 0 applies the
            // ic_frame_bg background; any other value keeps whatever background the layout
            // defines.
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.native_frame_new).setBackground(getResources().getDrawable(R.drawable.ic_frame_bg));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.native_frame_new).getLayoutParams();
            // NATIVE_SMALL_HEIGHT_TYPE "0", which is also the value when unset, uses
            // new_native_small_height. Every other value uses new_native_small_height_two.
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

        // Any AD_NETWORK value other than "0" falls to the Applovin loaders, which receive only
        // the frame and not native_cta_new.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK,"0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadAdmobNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadAdmobSmallNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("3")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadAdmobSmallNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("4")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadAdmobNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new), findViewById(R.id.native_cta_new));

            }

        } else {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadApplovinNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadApplovinSmallNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("3")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadApplovinSmallNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("4")) {

                RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
                nativeAdCustom.loadApplovinNativeAd(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.native_frame_new));

            }

        }

    }

    /**
     * onCreate uses this instead of Call_banner when BANNER_TYPE is not "0". It sets a fixed
     * container height only for NATIVE_AD_TYPE "1" or "2", so types "3" and "4" keep the layout
     * height. It always loads a native banner, and AD_NETWORK alone picks the loader.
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
            nativeAdCustom.loadAdmobNativeBanner(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.adaptiveContainer));

        } else {

            RK1_Custom_NativeAd_Admob nativeAdCustom = new RK1_Custom_NativeAd_Admob();
            nativeAdCustom.loadApplovinNativeBanner(RK1_ScreenMirroringOptionActivity.this, findViewById(R.id.adaptiveContainer));

        }

    }

    /**
     * Sets up the promotional images. When AD_QUREKA_Ad is "0", which is also the default when
     * unset, the video image and the three-image row are hidden. Glide still loads their
     * drawables, and their click listeners are still attached. Every one of these views opens the
     * same RK1_Utility.openQurekaAd target.
     */
    public final void loadImages(){
        final ImageView ad_qureka = findViewById(R.id.ad_qureka_video);
        if (SharePrefUtils.getString("AD_QUREKA_Ad","0").equals("0")){
            ad_qureka.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(this.getResources().getDrawable(R.drawable.ad_qureka_video))
                .into(ad_qureka);

        ad_qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_ScreenMirroringOptionActivity.this);

            }
        });
        final LinearLayout ad_qureka_layout = findViewById(R.id.ad_qureka_layout);
        final ImageView ad_qureka1 = findViewById(R.id.ad_qureka1);
        final ImageView ad_qureka2 = findViewById(R.id.ad_qureka2);
        final ImageView ad_qureka3 = findViewById(R.id.ad_qureka3);
        if (SharePrefUtils.getString("AD_QUREKA_Ad","0").equals("0")){
            // Hiding the parent layout hides all three child images at once, so they need no
            // visibility calls of their own.
            ad_qureka_layout.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(this.getResources().getDrawable(R.drawable.ad_qureka1))
                .into(ad_qureka1);

        Glide.with(this)
                .load(this.getResources().getDrawable(R.drawable.ad_qureka3))
                .into(ad_qureka2);

        Glide.with(this)
                .load(this.getResources().getDrawable(R.drawable.ad_qureka2))
                .into(ad_qureka3);


        ad_qureka1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_ScreenMirroringOptionActivity.this);
            }
        });
        ad_qureka2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_ScreenMirroringOptionActivity.this);
            }
        });
        ad_qureka3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_ScreenMirroringOptionActivity.this);
            }
        });

    }

    /**
     * super.onBackPressed() is never called, so the screen closes only when the ad helper invokes
     * onFinished. This uses showBackAdWithFrequencyCap, separate from the call on forward
     * navigation.
     */
    @Override
    public void onBackPressed() {
        // Both the system back key and backButton end up here, because the listener set in
        // onCreate calls onBackPressed.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_ScreenMirroringOptionActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }


    /**
     * Order matters here. setContentView must precede every findViewById, and bindViews must
     * precede setClickListeners and the slideInView calls, which read the fields that bindViews
     * fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SHOW_NAVIGATION_BAR defaults to "1", and only an explicit "0" hides the navigation bar.
        // IMMERSIVE_STICKY lets a swipe reveal the bar briefly before it hides again.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.activity_main);

        loadImages();
        mNativeAdNew();

        // BANNER_TYPE "0", which is also the value when unset, shows a regular banner. Any other
        // value puts a native banner in the same adaptiveContainer instead.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE,"0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RK1_ScreenMirroringOptionActivity.this.onBackPressed();
            }
        });

        initSelectedView();
        bindViews();
        setClickListeners();

        // The second argument rises by 1000 per button, from 1000 for castSettingsButton to 5000
        // for utilityButton, giving each button its own staggered value in this order.
        RK1_Utility.slideInView(castSettingsButton, 1000);
        RK1_Utility.slideInView(allMediaButton, 2000);
        RK1_Utility.slideInView(howToUseText, 3000);
        RK1_Utility.slideInView(selectTvButton, 4000);
        RK1_Utility.slideInView(utilityButton, 5000);
    }
}
