/*
 * Shows a full preview of one background theme, picked by a number from the launching intent, and
 * saves that number to shared preferences when the apply button is pressed. onCreate sets up the
 * window, the native ad and the bottom ad slot first. It then builds the drawable list with
 * initThemeList before mapping the intent number onto it, so the list must exist before the
 * lookup. Every ad choice comes from string and int values read through SharePrefUtils. The back
 * arrow and system back both go through the same callback-gated back ad before finishing, and
 * onPause/onResume keep a shared resumed flag in preferences.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.util.ArrayList;

public class RK1_Show_Theme_Activity extends AppCompatActivity {
    /**
     * Drawable ids in preview order, positions 0 to 9, filled by initThemeList; onCreate maps
     * intent theme numbers onto these positions rather than using them directly.
     */
    public ArrayList<Integer> themeResIds;
    /**
     * Raw theme number from the intent extra "background" (default 0); the apply button saves this
     * unmapped value, not the list position.
     */
    public int selectedTheme;
    public ImageView previewImage;

    /**
     * Static accessor over selectedTheme, used by the apply click listener to read the value from
     * the enclosing instance.
     */
    public static int getSelectedTheme(RK1_Show_Theme_Activity activity) {
        return activity.selectedTheme;
    }

    /**
     * Fills ll_adview with a banner. With AD_NETWORK "0", ADAPTIVE_BANNER picks the standard ("0")
     * or adaptive path, and each path shows a cached ad when its cache check returns non-null,
     * otherwise requests a new one. Any other AD_NETWORK value goes straight to
     * reload_applovin_banner_ad. Missing keys default to "0", so an empty preference store takes
     * the standard cached-or-reload route.
     */
    public void Call_banner() {
        LinearLayout adContainerView = findViewById(R.id.ll_adview);
        Custom_Banner_Ad admob_banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (admob_banner_ad.CheckAdCache() != null) {
                    admob_banner_ad.loadBannerFromCache(this, adContainerView);
                } else {
                    admob_banner_ad.reload_admob_banner_Ad(this, adContainerView);
                }

            } else {
                if (admob_banner_ad.Adaptive_CheckAdCache() != null) {
                    admob_banner_ad.Adaptive_loadBannerFromCache(this, adContainerView);
                } else {
                    admob_banner_ad.reload_admob_adaptive_banner_Ad(this, adContainerView);
                }
            }

        } else {
            admob_banner_ad.reload_applovin_banner_ad(this, adContainerView);

        }
    }

    /**
     * Rebuilds the list from scratch on each call; the order is what the theme-number mapping in
     * onCreate relies on, e.g. theme 7 maps to position 6, rk1_light_blue.
     */
    public final void initThemeList() {
        themeResIds = new ArrayList<>();
        themeResIds.add(R.drawable.rk1_black);
        themeResIds.add(R.drawable.rk1_blue);
        themeResIds.add(R.drawable.rk1_bluish);
        themeResIds.add(R.drawable.rk1_dblue);
        themeResIds.add(R.drawable.rk1_chocolate);
        themeResIds.add(R.drawable.rk1_green);
        themeResIds.add(R.drawable.rk1_light_blue);
        themeResIds.add(R.drawable.rk1_magenta);
        themeResIds.add(R.drawable.rk1_pink);
        themeResIds.add(R.drawable.rk1_dpink);
    }

    /**
     * Sizes and loads the ll_native slot from NATIVE_AD_TYPE (default "2"). Type 1 gets height
     * comman_h_1; type 2 gets comman_h_3 when NATIVE_AD_SIZE is "0", otherwise comman_h_2; types 3
     * and 4 keep the layout height. The border drawable is applied for types 1 and 2 only when
     * NATIVE_AD_BORDER is 0.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_native).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_1);
            findViewById(R.id.ll_native).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_native).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_native).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_3);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_2);
            }
            findViewById(R.id.ll_native).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_native).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }
        }
        // Types 1 and 4 load the type-one layout and types 2 and 3 the type-two layout; any other
        // type value loads nothing. Only the AD_NETWORK "0" branch passes btn_native along with
        // the container.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeOne(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeTwo(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeTwo(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeTypeOne(this, findViewById(R.id.ll_native), findViewById(R.id.btn_native));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeOne(this, findViewById(R.id.ll_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeTwo(this, findViewById(R.id.ll_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeTwo(this, findViewById(R.id.ll_native));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeTypeOne(this, findViewById(R.id.ll_native));
            }
        }
    }

    /**
     * Fills the same ll_adview slot as Call_banner, chosen in onCreate when BANNER_TYPE is not
     * "0". Types 1 and 2 both set height comman_h_6, plus the border when NATIVE_AD_BORDER is 0.
     * The native banner is then loaded for every type value, with the network choosing the loader.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_adview).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_6);
            findViewById(R.id.ll_adview).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_adview).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_adview).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.comman_h_6);
            findViewById(R.id.ll_adview).setLayoutParams(layoutParams);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BORDER, 0) == 0) {
                findViewById(R.id.ll_adview).setBackground(getResources().getDrawable(R.drawable.rk1_border_unify_light));
            }

        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.ll_adview));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.ll_adview));
        }
    }

    @Override
    public void onBackPressed() {
        // finish() is called only from onFinished, so the screen stays open until the
        // frequency-capped back ad flow reports done; the back arrow in onCreate routes here too.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_Show_Theme_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FULL_SCREEN "0" hides the navigation bar in sticky immersive mode; the default "1"
        // leaves the system bars as they are.
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // The layout must be set before mNativeAdNew and the banner code, since both look up
        // ll_native and ll_adview with findViewById.
        setContentView(R.layout.rk1_activity_show_theme);

        mNativeAdNew();

        // BANNER_TYPE "0", which is also the default, uses the classic banner; any other value
        // fills the slot with a native banner instead.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        ImageView qureka = findViewById(R.id.img_qureka_ad);
        // Only visibility depends on AD_QUREKA_Ad (default "0" hides it); the image is still
        // loaded and the click handler still attached either way.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.rk1_splash_gif)).into(qureka);

        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_Show_Theme_Activity.this);
            }
        });

        findViewById(R.id.img_back_theme_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initThemeList must run before the lookup below, which reads themeResIds.
        initThemeList();
        final RelativeLayout mybackground = findViewById(R.id.rl_cast_button);
        previewImage = findViewById(R.id.img_show_theme_activity);
        // Default 0 previews rk1_black. Worked mapping: theme 5 gives 5 − 1 = 4, rk1_chocolate;
        // theme 11 gives 11 − 2 = 9, rk1_dpink. Negatives and numbers above 11 match no branch, so
        // the preview keeps whatever the layout defines.
        selectedTheme = getIntent().getIntExtra("background", 0);
        // Themes 4 and 9 have no preview image, so later indexes shift down in the list
        if (selectedTheme >= 0 && selectedTheme <= 3) {
            previewImage.setImageResource(themeResIds.get(selectedTheme));
        } else if (selectedTheme >= 5 && selectedTheme <= 8) {
            previewImage.setImageResource(themeResIds.get(selectedTheme - 1));
        } else if (selectedTheme >= 10 && selectedTheme <= 11) {
            previewImage.setImageResource(themeResIds.get(selectedTheme - 2));
        }

        findViewById(R.id.rl_cast_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the raw theme number under SELECTED_THEME, then finishes and shows the
                // toast. A number with no preview, such as 4, is still stored as is.
                SharePrefUtils.putInt(Constant_ad.SELECTED_THEME, RK1_Show_Theme_Activity.getSelectedTheme(RK1_Show_Theme_Activity.this));
                finish();

                Toast.makeText(RK1_Show_Theme_Activity.this, "Theme Applied Successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        // Writes "0" before the superclass pause; onResume writes "1" after super, so
        // ACTIVITY_RESUMED tracks whether this screen is in the foreground.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }
}
