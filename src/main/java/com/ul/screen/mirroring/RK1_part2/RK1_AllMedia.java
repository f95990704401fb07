/*
 * Menu screen with two destinations, the all-folders list and the image folder list, each opened
 * only after the frequency-capped full-screen ad finishes. onCreate inflates the layout, sets up
 * the promotional buttons, fills the native ad and banner slots from shared-preference settings,
 * marks a tab as selected and slides the two destination buttons in. The ad-slot methods match
 * those in RK1_ALL_FOLDER_FRAGMENT and read the same preference keys, so a setting change affects
 * both screens alike. Back handling and the APP_VISIBLE flag follow the same pattern there.
 */
package com.ul.screen.mirroring.RK1_part2;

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
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageFolderList;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_AllMedia extends AppCompatActivity {
    public ImageView imageFolderButton;
    public ImageView allFoldersButton;

    /**
     * Same banner choice as the folder screen: AD_NETWORK "0" with BANNER_TYPE "0" shows a cached
     * standard banner or loads one, a non-"0" BANNER_TYPE does the same for adaptive banners, and
     * any other network loads its own banner.
     */
    public void Call_banner() {
        LinearLayout banner = findViewById(R.id.adView_banner);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
                if (bannerAd.CheckAdCache() != null) {
                    bannerAd.loadBannerFromCache(this, banner);
                } else {
                    bannerAd.reload_admob_banner_Ad(this, banner);
                }
            } else {
                if (bannerAd.Adaptive_CheckAdCache() != null) {
                    bannerAd.Adaptive_loadBannerFromCache(this, banner);
                } else {
                    bannerAd.reload_admob_adaptive_banner_Ad(this, banner);
                }
            }
        } else {
            bannerAd.reload_applovin_banner_ad(this, banner);
        }
    }
    /**
     * Marks one view as selected by a raw resource id; the layout must contain a view with that
     * id, otherwise findViewById returns null and setSelected throws.
     */
    public final void initSelectedState() {
        // Set the initial selected state
        View selectedTab = findViewById(2131363220);
        selectedTab.setSelected(true);

        // Check if the intent contains the boolean extra
        if (getIntent().hasExtra("my_boolean_key")) {
            // Retrieve the boolean value from the intent
            getIntent().getBooleanExtra("my_boolean_key", false);

        }
    }
    /**
     * Sets up four promotional buttons that all call RK1_Utility.openQurekaAd with this activity;
     * Glide loads each drawable into its view.
     */
    public final void setupImageButtons() {
        ImageView adsButton = findViewById(R.id.adsButton);


        // Hidden when AD_QUREKA_Ad is "0", the default for a missing key.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            adsButton.setVisibility(View.GONE);
        }

        Glide.with(this).load(getResources().getDrawable(R.drawable.premium)).into(adsButton);

        adsButton.setOnClickListener(view -> {
            RK1_Utility.openQurekaAd(RK1_AllMedia.this);
        });

        LinearLayout firstTab = findViewById(R.id.premiumLay);
        ImageView firstButton = findViewById(R.id.firstButton);
        ImageView secondButton = findViewById(R.id.secondButton);
        ImageView thirdButton = findViewById(R.id.thirdButton);

        // The same preference hides the whole premiumLay row, yet the three buttons inside it
        // still get images and listeners when the row is hidden.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            firstTab.setVisibility(View.GONE);
        }

        Glide.with(this).load(getResources().getDrawable(R.drawable.heart)).into(firstButton);
        Glide.with(this).load(getResources().getDrawable(R.drawable.premium_n)).into(secondButton);
        Glide.with(this).load(getResources().getDrawable(R.drawable.tab)).into(thirdButton);

        firstButton.setOnClickListener(view -> {
            RK1_Utility.openQurekaAd(RK1_AllMedia.this);
        });

        secondButton.setOnClickListener(view -> {
            RK1_Utility.openQurekaAd(RK1_AllMedia.this);
        });

        thirdButton.setOnClickListener(view -> {
            RK1_Utility.openQurekaAd(RK1_AllMedia.this);
        });
    }

    /**
     * Resizes the customads slot for NATIVE_TYPE "1" (small) or "2" (large, or the second large
     * height when NATIVE_LARGE_TYPE is not "0"), then loads the matching native ad; "3" loads a
     * large ad and "4" a small one without resizing. Example: with NATIVE_TYPE unset it reads as
     * "2", so with NATIVE_LARGE_TYPE also unset the slot gets custom_ad_height_large and a large
     * ad is requested.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams params = findViewById(R.id.customads).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_small);
            findViewById(R.id.customads).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.customads).setBackground(getResources().getDrawable(R.drawable.ad_bg_color));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.customads).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_LARGE_TYPE, "0").equals("0")){
                params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_large);
            }else {
                params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_large2);
            }
            findViewById(R.id.customads).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.customads).setBackground(getResources().getDrawable(R.drawable.ad_bg_color));
            }
        }

        // AD_NETWORK "0" picks the loaders that also take the loadAdButton view; any other value
        // uses the loaders that take only the container.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobLargeNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.customads), findViewById(R.id.loadAdButton));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.customads));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.customads));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinLargeNative(this, findViewById(R.id.customads));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.customads));
            }
        }
    }

    /**
     * Used instead of Call_banner when BANNER_STYLE is not "0". Only NATIVE_TYPE "1" or "2"
     * resizes the banner slot to the native-banner height; every other type loads into the slot's
     * layout height.
     */
    public final void mNativeBanner() {
        if(SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")|| SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.adView_banner).getLayoutParams();
            // Changes the height to the specified *pixels*
            params.height = (int) getResources().getDimension(R.dimen.custom_ad_height_banner_native);
            findViewById(R.id.adView_banner).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.adView_banner).setBackground(getResources().getDrawable(R.drawable.ad_bg_color));
            }
        }
        if(SharePrefUtils.getString(Constant_ad.AD_NETWORK,"0").equals("0"))
        {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.adView_banner));
        }else
        {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.adView_banner));

        }
    }
/**
 * finish() runs only inside the ad callback, so the activity stays open until the back-ad flow
 * reports it is done.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only SHOW_SYSTEM_BARS "0" hides the navigation bar, applied before the layout is
        // inflated; unset reads as "1".
        if (SharePrefUtils.getString(Constant_ad.SHOW_SYSTEM_BARS,"1").equals("0")){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_activity_fragment_multimedia);
        // Every method called from here looks views up in this layout, so they all must follow
        // setContentView.
        setupImageButtons();
        mNativeAdNew();
        if (SharePrefUtils.getString(Constant_ad.BANNER_STYLE,"0").equals("0")){
            Call_banner();
        }else{
            mNativeBanner();
        }

        ImageView backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(v -> onBackPressed());

        // Touches only the tab view and the intent, so its place after the ad setup does not
        // affect the ads.
        initSelectedState();
        allFoldersButton = findViewById(R.id.all);
        imageFolderButton = findViewById(R.id.image);
        // Each destination starts from the ad callback, so nothing opens until the ad flow calls
        // onFinished. This screen is not finished, so going back from a destination returns here.
        allFoldersButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_AllMedia.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_AllMedia.this, RK1_ALL_FOLDER_FRAGMENT.class);
                    startActivity(intent);
                }
            });
        });

        imageFolderButton.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_AllMedia.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(RK1_AllMedia.this, RK1_ImageFolderList.class);
                    startActivity(intent);
                }
            });
        });

        // Each destination button gets its own value for slideInView: 1000 for allFoldersButton
        // and 2000 for imageFolderButton.
        RK1_Utility.slideInView(allFoldersButton,1000);
        RK1_Utility.slideInView(imageFolderButton,2000);
    }
    @Override
    public void onPause() {
        super.onPause();
        // APP_VISIBLE holds "0" while paused and "1" while resumed, kept in the same preference
        // the folder screen writes.
        SharePrefUtils.putString(Constant_ad.APP_VISIBLE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_VISIBLE, "1");
    }
}
