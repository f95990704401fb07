/*
 * Builds a remote-control menu screen whose two buttons each run an interstitial step and then
 * open either the company list for the "Tv" category or the saved-remotes screen. onCreate reads
 * SharePrefUtils settings to decide whether to hide the navigation bar, how to size and fill the
 * native ad placeholder, and whether the bottom slot gets a banner or a native banner. The ad
 * views are set up before the header views are looked up. The back button and the system back
 * action both run a back interstitial step before finish. onPause and onResume keep a shared
 * visibility flag in preferences in step with whether this screen is in the foreground.
 */
package com.ul.screen.mirroring.RK1_part3.RK1_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class RK1_RemoteMainActivity extends AppCompatActivity {

    /**
     * These public views are filled in onCreate and stay null until setContentView and the
     * findViewById calls have run, so selectTitle and the click listeners depend on that order.
     */
    public ImageView backButton;
    public ImageView tvButton;
    public ImageView saveButton;
    public TextView titleText;

    @SuppressLint({"MissingInflatedId", "WrongThread"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key defaults to "1", so the navigation bar is hidden only when "0" has been stored.
        // IMMERSIVE_STICKY lets a swipe bring the bar back briefly before it hides again. The
        // flags are set on the window's decor view before the layout is inflated.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

        setContentView(R.layout.activity_remote_main);

        // setupAdImages, mNativeAdNew and the banner loaders all look up views by id, so they must
        // run after setContentView or findViewById would return null.
        setupAdImages();
        mNativeAdNew();
        // With the default "0" the bottom slot gets a regular banner through Call_banner. Any
        // other stored value puts a native banner into the same banner_container through
        // mNativeBanner.
        if (SharePrefUtils.getString(Constant_ad.BANNER_AD_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        backButton = findViewById(R.id.back_button);
        RelativeLayout headerLayout = findViewById(R.id.header_layout);
        tvButton = findViewById(R.id.tv_button);
        saveButton = findViewById(R.id.save_button);
        titleText = findViewById(R.id.title_text);


        // Select the title text
        selectTitle();
        // Handle TV button click
        tvButton.setOnClickListener(view -> {
            // The navigation happens only inside onFinished, so the next screen opens after the
            // interstitial step completes. RK1_Admob_Full_AD_New decides whether an ad actually
            // appears.
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    // The "cate" extra passes the category string "Tv" to the company list screen.
                    startActivity(new Intent(RK1_RemoteMainActivity.this, RK1_ActivityRemoteCompanyList.class).putExtra("cate", "Tv"));

                }
            });

        });

        // Handle Save button click
        saveButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_RemoteMainActivity.this, RK1_MyRemoteSaveActivity.class);
                    startActivity(intent);
                }
            });
        });

        // Handle back button click
        backButton.setOnClickListener(view -> onBackPressed());

        // Apply slide-in animation to the TV and Save buttons
        RK1_Utility.slideInView(tvButton, 1000);
        RK1_Utility.slideInView(saveButton, 2000);

    }

    /**
     * Picks one of five banner paths from two preferences. AD_NETWORK "0", the default, selects
     * the first network, and ADAPTIVE_BANNER then chooses a normal or an adaptive placement. Any
     * other AD_NETWORK value goes straight to reload_applovin_banner_ad. On the first network, a
     * non-null cache check loads from the cache instead of requesting a new banner. Example:
     * AD_NETWORK "0", ADAPTIVE_BANNER "1" and a null Adaptive_CheckAdCache() lead to
     * reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        Custom_Banner_Ad custom_admob_Banner_Ad = new Custom_Banner_Ad();

        // Check applovin Ad and Which banner is calling
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                //  normal Admob Placement
                if (custom_admob_Banner_Ad.CheckAdCache() != null) {
                    custom_admob_Banner_Ad.loadBannerFromCache(RK1_RemoteMainActivity.this, bannerContainer);
                } else {
                    custom_admob_Banner_Ad.reload_admob_banner_Ad(RK1_RemoteMainActivity.this, bannerContainer);
                }

            } else {
                // Adaptive Admob Placement
                if (custom_admob_Banner_Ad.Adaptive_CheckAdCache() != null) {
                    custom_admob_Banner_Ad.Adaptive_loadBannerFromCache(RK1_RemoteMainActivity.this, bannerContainer);
                } else {
                    custom_admob_Banner_Ad.reload_admob_adaptive_banner_Ad(RK1_RemoteMainActivity.this, bannerContainer);
                }
            }
        } else {// applovin call
            custom_admob_Banner_Ad.reload_applovin_banner_ad(RK1_RemoteMainActivity.this, bannerContainer);
        }

    }

    // Selects the title text and reads the optional boolean extra
    public final void selectTitle() {
        // setSelected(true) is what starts marquee scrolling on a TextView that is set up for
        // marquee ellipsizing, so the title needs this call to scroll.
        titleText.setSelected(true);
        // Check if the "my_boolean_key" extra is present in the Intent and retrieve its value
        Intent intent = getIntent();
        if (intent.hasExtra("my_boolean_key")) {
            boolean myBooleanKey = intent.getBooleanExtra("my_boolean_key", false);
        }

    }

    // Method to set images for ad icons with click listeners
    public final void setupAdImages() {
        // The cover image is hidden when "AD_QUREKA_Ad" is "0", which is also the default when the
        // key was never written. The image load and the click listener are set up either way; only
        // visibility depends on the flag.
        ImageView coverImageView = findViewById(R.id.cover_img);

        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            coverImageView.setVisibility(View.GONE);
        }

        // Glide is given a Drawable already resolved from resources rather than a resource id.
        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_banner_qureka))
                .into(coverImageView);

        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_RemoteMainActivity.this);
            }
        });

        // The icon strip checks the same key with the same default as the cover image, so both are
        // shown or hidden together.
        LinearLayout iconLayout = findViewById(R.id.ads_icons);
        ImageView iconImageView1 = findViewById(R.id.icon_1);
        ImageView iconImageView2 = findViewById(R.id.icon_2);
        ImageView iconImageView3 = findViewById(R.id.icon_3);

        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            iconLayout.setVisibility(View.GONE);
        }

        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_icon_qureka))
                .into(iconImageView1);

        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_icon_hun_qureka))
                .into(iconImageView2);

        Glide.with(this).load(getResources().getDrawable(R.drawable.ad_icon_qureka_1))
                .into(iconImageView3);

        // All three icons, like the cover image, open the same target through
        // RK1_Utility.openQurekaAd, with this activity as the context.
        iconImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_RemoteMainActivity.this);
            }
        });

        iconImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_RemoteMainActivity.this);
            }
        });

        iconImageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_RemoteMainActivity.this);
            }
        });
    }

    /**
     * Sizes fl_adplaceholder1 and then loads a native ad into it, both keyed on NATIVE_AD_TYPE
     * (default "2"). Type "1" uses big_native_height_small. Type "2" uses small_native_height or
     * big_native_height depending on NATIVE_AD_SIZE. Types "3" and "4" keep the layout's height.
     * For loading, types "1" and "4" use the half-native loaders and types "2" and "3" use the
     * full loaders; any other value loads nothing. Example: type "2", size "1" and AD_NETWORK "0"
     * give big_native_height and then loadAdmobNative with the ctaadmob view.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

            ViewGroup.LayoutParams params = findViewById(R.id.fl_adplaceholder1).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.big_native_height_small);
            findViewById(R.id.fl_adplaceholder1).setLayoutParams(params);

            // checking background
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.fl_adplaceholder1).setBackground(getResources().getDrawable(R.drawable.gradient_bg_admob));
            }
        }
        else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.fl_adplaceholder1).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "0").equals("0")) {
                params.height = (int) getResources().getDimension(R.dimen.small_native_height);
            } else {
                params.height = (int) getResources().getDimension(R.dimen.big_native_height);
            }
            findViewById(R.id.fl_adplaceholder1).setLayoutParams(params);

            // checking background
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.fl_adplaceholder1).setBackground(getResources().getDrawable(R.drawable.gradient_bg_admob));
            }
        }

        // Check applovin Ad and Which Native is calling
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobHalfNative(this, findViewById(R.id.fl_adplaceholder1), findViewById(R.id.ctaadmob));
            }

            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNative(this, findViewById(R.id.fl_adplaceholder1), findViewById(R.id.ctaadmob));
            }

            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNative(this, findViewById(R.id.fl_adplaceholder1), findViewById(R.id.ctaadmob));
            }

            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobHalfNative(this, findViewById(R.id.fl_adplaceholder1), findViewById(R.id.ctaadmob));
            }
        } else {// applovin native
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinHalfNative(this, findViewById(R.id.fl_adplaceholder1));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNative(this, findViewById(R.id.fl_adplaceholder1));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNative(this, findViewById(R.id.fl_adplaceholder1));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinHalfNative(this, findViewById(R.id.fl_adplaceholder1));
            }
        }

    }

    /**
     * Runs when BANNER_AD_TYPE is not "0". For NATIVE_AD_TYPE "1" or "2", banner_container is set
     * to banner_height and may get the gradient background; other types keep the layout's height.
     * Loading does not depend on the type: AD_NETWORK "0" calls loadAdmobNativeBanner and any
     * other value calls loadApplovinNativeBanner.
     */
    public final void mNativeBanner() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {


            ViewGroup.LayoutParams params = findViewById(R.id.banner_container).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.banner_height);
            findViewById(R.id.banner_container).setLayoutParams(params);


            // checking background
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner_container).setBackground(getResources().getDrawable(R.drawable.gradient_bg_admob));
            }
        }

        else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams params = findViewById(R.id.banner_container).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.banner_height);
            findViewById(R.id.banner_container).setLayoutParams(params);

            // checking background
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner_container).setBackground(getResources().getDrawable(R.drawable.gradient_bg_admob));
            }

        }

        // Check applovin Ad
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.banner_container));

        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.banner_container));
        }

    }

    /**
     * The activity closes only when onFinished calls finish, so it stays open until the back
     * interstitial step ends. The header back button calls this same method, so both exits behave
     * alike.
     */
    @Override
    public void onBackPressed() {
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    /**
     * Writes "0" here and "1" in onResume, so IS_ACTIVITY_VISIBLE is "1" only while this screen is
     * between onResume and onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtils.putString(Constant_ad.IS_ACTIVITY_VISIBLE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.IS_ACTIVITY_VISIBLE, "1");
    }

}
