/*
 * Shows a picker of four streaming-guide tiles, with header and row images and ad slots driven by
 * shared-preference flags. onCreate inflates the layout and sets up the header and image row. It
 * then binds the four tiles, attaches their handlers, fills the native slot, and adds either a
 * banner or a native banner. The first two tiles record a choice in the static selectedType and
 * stay on this screen. The last two open RK1_Stream_setting_Activity or
 * RK1_Stream_HowToUse_details once the full-screen ad helper calls back. Back navigation also
 * waits on that helper, and onPause and onResume write "0" and "1" to APP_FOREGROUND.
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

public class RK1_Video_Streaming_Type_Activity extends AppCompatActivity {
    /**
     * Because the field is static, the last choice is shared by every instance and visible to
     * other classes for the life of the process. It is 0 until the first or second tile is tapped,
     * and each later tap overwrites it with 1 or 2.
     */
    public static int selectedType;
    /**
     * These are null until bindViews runs; setClickListeners and the slide-in calls depend on them
     * being set.
     */
    public ImageView firstTypeView, secondTypeView, thirdTypeView, fourthTypeView;

    public RK1_Video_Streaming_Type_Activity() {
        new Custom_Banner_Ad();
    }

    /**
     * Network "0" chooses the fixed or adaptive banner by BANNER_ADAPTIVE and uses a cached ad
     * whenever the matching cache check is non-null; otherwise it requests a new one. Any other
     * network value loads that network's banner directly. Example: AD_NETWORK "0", BANNER_ADAPTIVE
     * "0" and a non-null CheckAdCache() end in loadBannerFromCache.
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
     * Looks up its own views instead of using the tile fields, so it can safely run before
     * bindViews. The header and the ll_Banner_Ad row are hidden under the same condition, when the
     * AD_QUREKA_Ad key reads "0", which is also the default.
     */
    public final void setupViews() {
        ImageView imageView = findViewById(R.id.headerImageView);
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            imageView.setVisibility(View.GONE);
        }

        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_head)).into(imageView);

        //Click Listener
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Video_Streaming_Type_Activity.this);
            }
        });

        LinearLayout adLayout = findViewById(R.id.ll_Banner_Ad);
        ImageView addImage1 = findViewById(R.id.img_top_ad_q);
        ImageView addImage2 = findViewById(R.id.img_bottom_ad_q);
        ImageView addImage3 = findViewById(R.id.img_middle_ad_q);
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            adLayout.setVisibility(View.GONE);
        }
        // Images and listeners are set whatever the flag says, and all four images call the same
        // RK1_Utility method with this activity.
        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_head_1)).into(addImage1);
        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_head)).into(addImage2);
        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_head_2)).into(addImage3);

        addImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_Video_Streaming_Type_Activity.this);
            }
        });
        addImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_Video_Streaming_Type_Activity.this);
            }
        });
        addImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_Video_Streaming_Type_Activity.this);
            }
        });


    }

    /**
     * Tiles one and two store only a number, with no ad and no navigation. Tiles three and four
     * pass no extras and start their screen only from inside onFinished.
     */
    public final void setClickListeners() {
        firstTypeView.setOnClickListener(v -> {
            selectedType = 1;
        });
        secondTypeView.setOnClickListener(v -> {
            selectedType = 2;
        });
        thirdTypeView.setOnClickListener(v -> {

            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Video_Streaming_Type_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_Video_Streaming_Type_Activity.this, RK1_Stream_setting_Activity.class);
                    startActivity(intent);
                }
            });

        });
        fourthTypeView.setOnClickListener(v -> {

            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Video_Streaming_Type_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_Video_Streaming_Type_Activity.this, RK1_Stream_HowToUse_details.class);
                    startActivity(intent);
                }
            });
        });
    }

    public final void bindViews() {
        firstTypeView = findViewById(R.id.ivType1);
        secondTypeView = findViewById(R.id.ivType2);
        thirdTypeView = findViewById(R.id.ivType3);
        fourthTypeView = findViewById(R.id.ivType4);
    }

    /**
     * NATIVE_TYPE, with "2" as the default passed in, sets the template_container height for "1"
     * and "2". For "2", NATIVE_HEIGHT picks between two card heights. A NATIVE_BACKGROUND of 0
     * adds ad_bg in those two cases, while "3" and "4" keep the inflated height.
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


        // Types "1" and "4" map to small natives and "2" and "3" to large ones; on network "0"
        // btnAdClick is passed too. Other type values skip both sizing and loading. Example: type
        // "4" on a non-"0" network keeps the inflated height and calls loadApplovinSmallNative.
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
     * Runs when BANNER_TYPE is not "0". It sizes ad_view_container to banner_native_height only
     * for NATIVE_TYPE "1" or "2", then requests a native banner for any type from the loader that
     * AD_NETWORK selects.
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
     * Defers finish() to the helper callback, so the screen closes only after the helper is done;
     * iv_back delegates here as well.
     */
    @Override
    public void onBackPressed() {

        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_Video_Streaming_Type_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {

            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky immersive mode hides the navigation bar only when NAVIGATION_BAR is "0"; the
        // default "1" keeps the bar visible.
        if (SharePrefUtils.getString(Constant_ad.NAVIGATION_BAR, "1").equals("0")){
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_rk1_type_guide);
        // setupViews needs only the inflated layout. bindViews must precede setClickListeners and
        // the slide-in calls, which dereference the tile fields.
        setupViews();
        bindViews();
        setClickListeners();
        mNativeAdNew();
        // Exactly one of the two banner kinds is loaded into ad_view_container; "0" is the default
        // and selects the standard banner.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the two navigating tiles are animated, and the fourth tile gets the larger value.
        RK1_Utility.slideInView(thirdTypeView, 1000);
        RK1_Utility.slideInView(fourthTypeView, 2000);

    }

    /**
     * APP_FOREGROUND goes to "0" before super.onPause and to "1" after super.onResume, so while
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
