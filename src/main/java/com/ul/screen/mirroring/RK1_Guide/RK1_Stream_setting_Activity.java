/*
 * Shows a settings screen with two actions, Wi-Fi and language, alongside native, banner and promo
 * ad areas. onCreate sets the layout and then runs, in order, setupAdViews, bindViews,
 * setupButtonListeners, the native ad load and the banner choice. It finishes by wiring one more
 * promo image and the back control. Both action buttons and the back key first pass through
 * RK1_Admob_Full_AD_New's frequency-capped interstitial and act only in its onFinished callback.
 * onResume and onPause write SCREEN_ACTIVE as "1" or "0" while the screen enters or leaves the
 * foreground.
 */
package com.ul.screen.mirroring.RK1_Guide;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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

public class RK1_Stream_setting_Activity extends AppCompatActivity {

    Custom_Banner_Ad custom_banner_ad=new Custom_Banner_Ad();
    /**
     * Picks the ad network and banner kind from preferences. AD_NETWORK "0" means AdMob, where
     * ADAPTIVE_BANNER "0" selects the standard banner and any other value the adaptive one; each
     * shows its cached ad when the cache check is non-null and requests a new one otherwise. Any
     * other network value requests an AppLovin banner into the same layout.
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
     * Filled by bindViews from the tv_wifissid and tv_resolution views. Both must be set before
     * setupButtonListeners dereferences them.
     */
    public TextView wifiButton;
    public TextView languageButton;
    /**
     * First sizes banner_addview from NATIVE_AD_TYPE, where unset counts as "2". Type "1" uses
     * inmobi_add_height_small. Type "2" uses adview_admob_height, or adview_admob_height2 when
     * NATIVE_AD_HEIGHT is not "0". Types "3" and "4" keep the layout's height and background, and
     * both sized types get rk1_bg_add when NATIVE_AD_BACKGROUND is 0.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1") ) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner_addview).getLayoutParams();
            layoutParams.height = (int)getResources().getDimension(R.dimen.inmobi_add_height_small);
            findViewById(R.id.banner_addview).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0)==0){
      findViewById(R.id.banner_addview).setBackground(getResources().getDrawable(R.drawable.rk1_bg_add));
          }
        }else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2")){
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner_addview).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_HEIGHT,"0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.adview_admob_height);
            }else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.adview_admob_height2);

            }
            findViewById(R.id.banner_addview).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0)==0){              findViewById(R.id.banner_addview).setBackground(getResources().getDrawable(R.drawable.rk1_bg_add));
          }
        }

        // Types "1" and "4" load the small native ad and "2" and "3" the large one. AdMob is used
        // when AD_NETWORK is "0", passing the call-to-action button; AppLovin is used otherwise.
        // Any other type value loads nothing.
        if ((SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0")).equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1") ) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));
            }else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2") ) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("3") ) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("4") ) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.banner_addview),
                        findViewById(R.id.btn_ad_call_to_action));

            }
        }else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("1") ) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.banner_addview));
            }else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("2") ) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.banner_addview));
            }else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("3") ) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.banner_addview));
            }else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE,"2").equals("4") ) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.banner_addview));

            }
        }


    }
    public final void bindViews() {
        wifiButton = findViewById(R.id.tv_wifissid);
        languageButton = findViewById(R.id.tv_resolution);
    }

    public final void setupButtonListeners() {
        // The system Wi-Fi settings screen is started only from onFinished, after the capped
        // interstitial step hands control back.
        wifiButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Stream_setting_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });


        });

        // Same pattern for the language list: RK1_Stream_Lnaguage_Activity is opened from the
        // callback, not directly from the click.
        languageButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_Stream_setting_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_Stream_setting_Activity.this, RK1_Stream_Lnaguage_Activity.class);
                    startActivity(intent);
                }
            });


        });
    }

    /**
     * When AD_QUREKA_Ad is "0", its default, the whole lay_qureka_ad container is hidden. Its
     * three images are still loaded and wired, and every one of them calls
     * RK1_Utility.openQurekaAd.
     */
    public final void setupAdViews() {
        LinearLayout lay_qureka_ad = findViewById(R.id.lay_qureka_ad);
        ImageView imgQureka = findViewById(R.id.img_qureka_ad);
        ImageView imgIsma = findViewById(R.id.img_ismaile_ad);
        ImageView imgHudson = findViewById(R.id.img_hudson_ad);



        if ((SharePrefUtils.getString("AD_QUREKA_Ad", "0")).equals("0")){
            lay_qureka_ad.setVisibility(View.GONE);
        }


        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_ad2)).into(imgQureka);
        Glide.with(this).load(getResources().getDrawable(R.drawable.hudson_ad)).into(imgIsma);
        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_ad)).into(imgHudson);

        imgQureka.setOnClickListener(view -> RK1_Utility.openQurekaAd(this));
        imgIsma.setOnClickListener(view -> RK1_Utility.openQurekaAd(this));
        imgHudson.setOnClickListener(view -> RK1_Utility.openQurekaAd(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            // Hide the navigation bar (immersive sticky)
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_activity_stream_setting);
        // setContentView must come first so findViewById can find the views. bindViews must also
        // precede setupButtonListeners, which sets listeners on the fields that bindViews fills.
        setupAdViews();
        bindViews();
        setupButtonListeners();

        // The native ad fills banner_addview and the step below fills banner, so this screen loads
        // into both ad areas.
        mNativeAdNew();

        // BANNER_TYPE "0", also its default, selects the banner ad; any other value puts a native
        // banner into the same container.
        if ((SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0")).equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }


        // This promo image is separate from the three in setupAdViews and is hidden by the same
        // AD_QUREKA_Ad rule.
        ImageView imgQureka = this.findViewById(R.id.qureka_ad);
        if ((SharePrefUtils.getString("AD_QUREKA_Ad", "0")).equals("0")){
            imgQureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_ad)).into(imgQureka);
        imgQureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Stream_setting_Activity.this);
            }
        });
        findViewById(R.id.con_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed below, so the on-screen control also
                // passes the back interstitial.
                onBackPressed();
            }
        });
    }

    /**
     * For NATIVE_AD_TYPE "1" or "2", banner is resized to inmobi_ad_height and given rk1_bg_add
     * when NATIVE_AD_BACKGROUND is 0. Then an AdMob native banner loads when AD_NETWORK is "0",
     * and an AppLovin one otherwise.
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

    /**
     * super.onBackPressed is not called, so the screen closes only through finish inside
     * onFinished, after the back interstitial step.
     */
    @Override
    public void onBackPressed() {
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_Stream_setting_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as the active one while it is in the foreground; onPause writes "0"
        // again.
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "1");
    }

    @Override
    public void onPause() {
        // The flag is cleared before the superclass pause runs, the reverse of onResume, which
        // sets it after super.
        SharePrefUtils.putString(Constant_ad.SCREEN_ACTIVE, "0");
        super.onPause();
    }
}
