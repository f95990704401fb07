/*
 * Shows a screen with two image cards, each leading to a further guide screen after an
 * interstitial ad step, and fills the page with a banner or native ad chosen by string flags read
 * from SharePrefUtils. onCreate sets the order: window flags, layout, header views, then findViews
 * before setClickListeners and the slide-in animations, since those use the two image fields.
 * Forward and back navigation both happen inside MyCallback.onFinished, so the screen changes only
 * after the ad helper reports completion. onPause and onResume write ACTIVITY_RESUMED as "0" and
 * "1", so code sharing those preferences can tell whether this screen is in front.
 */
package com.ul.screen.mirroring.RK1_Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class RK1_Video_type_Activity extends AppCompatActivity {

    /**
     * Null until findViews runs; setClickListeners and slideInView dereference them, so findViews
     * must come first.
     */
    public ImageView projectorImage, streamingImage;

    public RK1_Video_type_Activity() {
        // The created banner helper is not stored; Call_banner builds its own instance.
        new Custom_Banner_Ad();
    }

    /**
     * Picks a banner path from two flags that both default to "0". AD_NETWORK "0" uses the
     * admob-named loaders, where ADAPTIVE_BANNER "0" selects the standard banner and any other
     * value the adaptive one; in each case a non-null cache check shows the cached ad, otherwise a
     * fresh load is requested. Any other AD_NETWORK value loads the applovin-named banner with no
     * cache step. For example, default flags with an empty cache end at reload_admob_banner_Ad.
     */
    public void Call_banner(){
        LinearLayout banner_container=findViewById(R.id.smallNativeLayout);
        Custom_Banner_Ad banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if(SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (banner_ad.CheckAdCache() != null) {
                    banner_ad.loadBannerFromCache(this, banner_container);
                } else {
                    banner_ad.reload_admob_banner_Ad(this, banner_container);
                }
            }else {
                if (banner_ad.Adaptive_CheckAdCache() != null) {
                    banner_ad.Adaptive_loadBannerFromCache(this, banner_container);
                } else {
                    banner_ad.reload_admob_adaptive_banner_Ad(this, banner_container);
                }

            }
        }else{
            banner_ad.reload_applovin_banner_ad(this, banner_container);
        }
    }

    public final void setClickListeners() {
        projectorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen opens only in onFinished, so whether an ad is shown or skipped
                // by the frequency cap, navigation waits for the helper's callback.
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Video_type_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(RK1_Video_type_Activity.this, RK1_Video_Projector_Guide.class);
                        startActivity(intent);
                    }
                });

            }
        });

        streamingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad-then-navigate flow as the projector card, leading to the streaming type
                // screen.
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Video_type_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(RK1_Video_type_Activity.this, RK1_Video_Streaming_Type_Activity.class);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    public final void findViews() {
        projectorImage = findViewById(R.id.projectorImage);
        streamingImage = findViewById(R.id.streamingImage);
    }

    @Override
    public void onBackPressed() {

        // Back is overridden without calling super: the activity closes only through finish in
        // this callback, after the exit-ad step completes.
        RK1_Admob_Full_AD_New.getInstance().showAdsOnExit(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the value "0" hides the navigation bar in sticky immersive mode; the default "1"
        // leaves the system bars alone. The flags are set before the layout is inflated.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_UI_MODE, "1").equals("0")) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_video_type);
        ImageView qurekaAd = findViewById(R.id.qurekaAd);
        // The default "0" hides the promo image, but the image is still loaded and its click
        // handler attached below either way.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qurekaAd.setVisibility(View.GONE);
        }
        Glide.with(RK1_Video_type_Activity.this).load(getResources().getDrawable(R.drawable.icon_please_install_qureka)).into(qurekaAd);
        qurekaAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Video_type_Activity.this);
            }
        });

        // Routes through onBackPressed so the header back button gets the same exit-ad flow as the
        // system back key.
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Video_type_Activity.this.onBackPressed();
            }
        });
        // findViews must precede setClickListeners and the slideInView calls, which use the fields
        // it sets.
        findViews();
        setClickListeners();
        mNativeAdNew();
        // BANNER_AD_TYPE "0" (the default) uses a classic banner and any other value a native
        // banner; both fill smallNativeLayout.
        if (SharePrefUtils.getString(Constant_ad.BANNER_AD_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();

        }

        RK1_Utility.slideInView(projectorImage, 1000);
        RK1_Utility.slideInView(streamingImage, 2000);

    }

    /**
     * Sizes the ad_app_noti container, then loads a native ad into it. NATIVE_AD_TYPE defaults to
     * "2" and is read again for every comparison.
     */
    public final void mNativeAdNew() {
        // Type "1" gets the _235sdp height.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams params = findViewById(R.id.ad_app_noti).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen._235sdp);
            findViewById(R.id.ad_app_noti).setLayoutParams(params);
            // The background drawable is applied only when NATIVE_AD_BACKGROUND is 0, its default.
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.ad_app_noti).setBackground(getResources().getDrawable(R.drawable.bg_btn_dialog));
            }


        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.ad_app_noti).getLayoutParams();
            // For type "2" the height depends on NATIVE_AD_SIZE: "0" (default) gives _231sdp,
            // anything else _232sdp. Types "3" and "4" keep the layout's own height.
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "0").equals("0")) {
                params.height = (int) getResources().getDimension(R.dimen._231sdp);
            } else {
                params.height = (int) getResources().getDimension(R.dimen._232sdp);
            }
            findViewById(R.id.ad_app_noti).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.ad_app_noti).setBackground(getResources().getDrawable(R.drawable.bg_btn_dialog));
            }
        }
        // Types "1" and "4" load a large native and "2" and "3" a medium one; any other value
        // loads nothing. The admob-named loaders also receive the call_to_action_noti view, the
        // other network's loaders do not.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {


            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.ad_app_noti), findViewById(R.id.call_to_action_noti));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobMediumNative(this, findViewById(R.id.ad_app_noti), findViewById(R.id.call_to_action_noti));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobMediumNative(this, findViewById(R.id.ad_app_noti), findViewById(R.id.call_to_action_noti));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.ad_app_noti), findViewById(R.id.call_to_action_noti));

            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.ad_app_noti));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinMediumNative(this, findViewById(R.id.ad_app_noti));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinMediumNative(this, findViewById(R.id.ad_app_noti));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.ad_app_noti));

            }
        }
    }

    /**
     * Native alternative to Call_banner in the same smallNativeLayout: only NATIVE_AD_TYPE "1" or
     * "2" resize it to _222sdp and may set the background, then AD_NETWORK picks the loader as in
     * Call_banner.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.smallNativeLayout).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen._222sdp);
            findViewById(R.id.smallNativeLayout).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.smallNativeLayout).setBackground(getResources().getDrawable(R.drawable.bg_btn_dialog));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.smallNativeLayout));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.smallNativeLayout));

        }
    }

    @Override
    public void onPause() {
        // Marks this screen as not in front before the superclass pause runs.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counterpart to onPause; the flag stays "1" until the next pause.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }
}
