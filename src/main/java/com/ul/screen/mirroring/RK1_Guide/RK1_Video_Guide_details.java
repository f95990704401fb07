/*
 * Shows a guide detail screen whose title depends on the "type" extra of the launching Intent,
 * with a native ad, a banner or native banner, and a promo image. onCreate sets the layout, wires
 * the promo image and back control, and reads the extra. It then loads the native ad into
 * banner_addview, picks the banner path from BANNER_TYPE, and finally sets the title. Back
 * navigation passes through RK1_Admob_Full_AD_New's frequency-capped back interstitial and
 * finishes in its callback. onResume and onPause keep SCREEN_ACTIVE at "1" in the foreground and
 * "0" otherwise.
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

public class RK1_Video_Guide_details extends AppCompatActivity{

    /**
     * Raw "type" extra: "1", "2" and "3" select the Linux, Windows and macOS title strings.
     */
    public String type;
    public TextView titleText;

    Custom_Banner_Ad custom_banner_ad=new Custom_Banner_Ad();
    /**
     * Uses AdMob when AD_NETWORK is "0", choosing the standard banner for ADAPTIVE_BANNER "0" and
     * the adaptive one otherwise. Each shows the cached ad when its cache check is non-null, else
     * requests a fresh one. Other network values request an AppLovin banner.
     */
    public void Call_banner(){
        final LinearLayout layout = findViewById(R.id.banner);
        Custom_Banner_Ad custom_admob_banner_ad = new Custom_Banner_Ad();
        if ((SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0")).equals("0")) {

            if ((SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0")).equals("0")) {
                if ((custom_admob_banner_ad.CheckAdCache() != null)) {
                    custom_admob_banner_ad.loadBannerFromCache(this, layout);
                } else {
                    custom_admob_banner_ad.reload_admob_banner_Ad(this, layout);
                }
            } else {

                if ((custom_admob_banner_ad.Adaptive_CheckAdCache() != null)) {
                    custom_admob_banner_ad.Adaptive_loadBannerFromCache(this, layout);
                } else {
                    custom_admob_banner_ad.reload_admob_adaptive_banner_Ad(this, layout);
                }
            }
        } else {
            custom_admob_banner_ad.reload_applovin_banner_ad(this, layout);
        }
    }

    /**
     * Sizing depends on NATIVE_AD_TYPE, where unset counts as "2". Type "1" gets
     * inmobi_add_height_small. Type "2" gets adview_admob_height, or adview_admob_height2 when
     * NATIVE_AD_HEIGHT is not "0". Types "3" and "4" keep the layout's size, and sized types get
     * rk1_bg_add when NATIVE_AD_BACKGROUND is 0.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner_addview).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.inmobi_add_height_small);
            findViewById(R.id.banner_addview).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner_addview).setBackground(getResources().getDrawable(R.drawable.rk1_bg_add));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner_addview).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_HEIGHT, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.adview_admob_height);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.adview_admob_height2);
            }
            findViewById(R.id.banner_addview).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner_addview).setBackground(getResources().getDrawable(R.drawable.rk1_bg_add));
            }
        }

        // Types "1" and "4" map to the small native ad and "2" and "3" to the large one, on AdMob
        // (with the call-to-action button) when AD_NETWORK is "0" and on AppLovin otherwise. Any
        // other type loads nothing.
        if ((SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0")).equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));

            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.banner_addview));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.banner_addview));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.banner_addview));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.banner_addview));

            }
        }


    }

    /**
     * For NATIVE_AD_TYPE "1" or "2", banner is resized to inmobi_ad_height and gets rk1_bg_add
     * when NATIVE_AD_BACKGROUND is 0. An AdMob or AppLovin native banner then loads according to
     * AD_NETWORK.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.inmobi_ad_height);
            findViewById(R.id.banner).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner).setBackground(getResources().getDrawable(R.drawable.rk1_bg_add));
            }
        }


        if ((SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0")).equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.banner));


        } else {

            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.banner));

        }

    }

    @Override
    public void onBackPressed() {
        // finish runs only inside onFinished, so the activity stays open until the back
        // interstitial step calls back.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_Video_Guide_details.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    public RK1_Video_Guide_details() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            // Hide the navigation bar (immersive sticky)
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_activity_video_guide_details);

        ImageView imgQureka = this.findViewById(R.id.qureka_ad);

        // AD_QUREKA_Ad defaults to "0", so the image is hidden unless the preference says
        // otherwise. Glide loading and the click handler still run.
        if ((SharePrefUtils.getString("AD_QUREKA_Ad", "0")).equals("0")){
            imgQureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_ad2)).into(imgQureka);
        imgQureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Video_Guide_details.this);
            }
        });
        findViewById(R.id.con_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the overridden onBackPressed, so the on-screen back control also passes
                // the back interstitial.
                onBackPressed();


            }
        });
        titleText=findViewById(R.id.title);
        // The launching Intent must carry a "type" string extra. getStringExtra returns null when
        // it is absent, and the type.equals checks further down would then throw.
        type=getIntent().getStringExtra("type");
        // Runs after setContentView so banner_addview and btn_ad_call_to_action can be found.
        mNativeAdNew();

        // BANNER_TYPE "0", its default, loads a banner ad; any other value loads a native banner
        // into the same container.
        if ((SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0")).equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        // Values other than "1", "2" and "3" leave titleText unchanged.
        if(type.equals("1")){
            titleText.setText(R.string.string_screen_mirroring_for_linux);
        }else if(type.equals("2")){
            titleText.setText(R.string.string_screen_mirroring_for_windows);
        }else if(type.equals("3")){
            titleText.setText(R.string.string_screen_mirroring_for_macos);
        }
    }

    @Override
    public void onPause() {
        // Cleared before the superclass pause, the reverse of onResume, which sets it after super.
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as active in SCREEN_ACTIVE while it is in the foreground.
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "1");
    }
}
