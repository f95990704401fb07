/*
 * Collects a name and forwards the user to the chat room list, with each exit passing through an
 * ad call configured by SharePrefUtils keys. onCreate inflates the layout, wires the optional logo
 * image and the back button, then binds the two views and installs the submit handler, in that
 * order. onStart either jumps straight to the room list when SKIP_INTRO is true, or fills the
 * native ad frame and the banner container. Because ads load in onStart, they are requested again
 * each time the screen becomes visible. Submit and back leave the screen only from an ad callback.
 */
package com.ul.screen.mirroring.RK1_VideoCall;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class RK1_EnterName_Activty extends AppCompatActivity {
    /**
     * Assigned in bindViews. setupSubmitListener calls submitView.setOnClickListener, so bindViews
     * has to run first or that call throws a NullPointerException.
     */
    public TextView submitView;
    public EditText nameInput;

    /**
     * Picks one of five banner paths from two string keys. AD_NETWORK "0" selects AdMob, where
     * ADAPTIVE_BANNER "0" gives the fixed banner and any other value the adaptive one, each taken
     * from cache when available. Any other network value goes to AppLovin. Example: AD_NETWORK
     * "0", ADAPTIVE_BANNER "1" and a null Adaptive_CheckAdCache result end in
     * reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {
        LinearLayout container = findViewById(R.id.rabbit_banner_container);
        Custom_Banner_Ad custom_Banner_Ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                // A non-null cache result means a banner is ready, and it is placed into the
                // container instead of being requested again.
                if (custom_Banner_Ad.CheckAdCache() != null) {
                    custom_Banner_Ad.loadBannerFromCache(RK1_EnterName_Activty.this, container);
                } else {
                    custom_Banner_Ad.reload_admob_banner_Ad(RK1_EnterName_Activty.this, container);
                }
            } else {
                if (custom_Banner_Ad.Adaptive_CheckAdCache() != null) {
                    custom_Banner_Ad.Adaptive_loadBannerFromCache(RK1_EnterName_Activty.this, container);
                } else {
                    custom_Banner_Ad.reload_admob_adaptive_banner_Ad(RK1_EnterName_Activty.this, container);
                }
            }
        } else {
            // The AppLovin branch has no cache check and requests a fresh banner on every call.
            custom_Banner_Ad.reload_applovin_banner_ad(RK1_EnterName_Activty.this, container);
        }
    }

    public int mode;

    /**
     * Both the frame sizing and the loader are keyed by NATIVE_TYPE, whose default is "2". Types
     * "1" and "4" load the small ad and "2" and "3" the large one, but only "1" and "2" change the
     * frame height. For "3" and "4" the height from the layout file stays, and any other value
     * loads nothing.
     */
    public final void loadNativeAdLayout() {
        // Size the native ad frame for the configured layout type
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.frame_layout_nativeoption_ad).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.rabbit_native_size_small);
            findViewById(R.id.frame_layout_nativeoption_ad).setLayoutParams(layoutParams);
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.frame_layout_nativeoption_ad).getLayoutParams();
            // Type "2" chooses medium or large height by NATIVE_LARGE, yet the large loader below
            // is called in both cases.
            if (SharePrefUtils.getString(Constant_ad.NATIVE_LARGE, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.rabbit_native_size_medium);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.rabbit_native_size_large);
            }
            findViewById(R.id.frame_layout_nativeoption_ad).setLayoutParams(layoutParams);
        }

        // The curved background is applied only when NATIVE_BACKGROUND is 0, which is also the
        // result when the key is unset.
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
            findViewById(R.id.frame_layout_nativeoption_ad).setBackground(getResources().getDrawable(R.drawable.rabbit_white_curved_shape));
        }
        // The AdMob loaders also receive the call-to-action view, while the AppLovin loaders take
        // only the frame.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeSmall(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeLarge(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeLarge(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobNativeSmall(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad), findViewById(R.id.native_ad_call_to_action_option));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeSmall(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeLarge(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeLarge(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeSmall(RK1_EnterName_Activty.this, findViewById(R.id.frame_layout_nativeoption_ad));
            }
        }
    }

    /**
     * An empty name shows a toast and refocuses the field. A name of only spaces is not empty and
     * passes. Otherwise the button is disabled for 500 ms against repeat taps, and navigation
     * happens only inside the capped ad call's onFinished callback.
     */
    public final void setupSubmitListener() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameInput.getText().toString().isEmpty()) {
                    Toast.makeText(RK1_EnterName_Activty.this, "Enter Your Name", Toast.LENGTH_SHORT).show();
                    nameInput.requestFocus();
                } else {
                    mode = SharePrefUtils.getInt(Constant_ad.AD_MODE, 1);

                    // This is scheduled before the disable below, but the Handler runs it on this
                    // same thread after the click handler returns, so the re-enable always lands
                    // after the disable.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitView.setClickable(true);
                        }
                    }, 500);

                    submitView.setClickable(false);
                    RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_EnterName_Activty.this, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {

                            // finish() removes this screen from the back stack, so pressing back
                            // on the room list does not return to name entry.
                            Intent intent = new Intent(RK1_EnterName_Activty.this, RK1_ChatRoomList_Activity.class);
                            startActivity(intent);
                            finish();

                        }
                    });
                }
            }
        });
    }

    /**
     * This must run after setContentView, since findViewById searches the inflated layout.
     */
    public final void bindViews() {
        submitView = findViewById(R.id.rabbit_submit_txt);
        nameInput = findViewById(R.id.rabbit_name_edit);
        LinearLayout container = findViewById(R.id.rabbit_native_ad_container);
    }

    /**
     * This is the alternative to Call_banner for the same container, chosen when NATIVE_BANNER is
     * not "0". The container gets the native card height only for NATIVE_TYPE "1" or "2". The
     * background rule and the AdMob or AppLovin choice follow loadNativeAdLayout.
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
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(RK1_EnterName_Activty.this, findViewById(R.id.rabbit_banner_container));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(RK1_EnterName_Activty.this, findViewById(R.id.rabbit_banner_container));
        }
    }

    /**
     * Back closes the screen only when onFinished of the back-press capped ad call fires. The ivback
     * button goes through this same path.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back handling does not run even as a
        // fallback.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_EnterName_Activty.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView. SYSTEM_BARS_VISIBLE "0" hides the navigation bar in
        // sticky immersive mode, and any other value leaves the bars as they are.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_BARS_VISIBLE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(R.layout.activity_enter_name);

        String adNetwork = SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0");
        ImageView iv_splash = findViewById(R.id.iv_splash);

        // The image is hidden when the key is unset, yet the logo is still loaded into it and its
        // click handler is still installed below.
        if (SharePrefUtils.getString("AD_QUREKA_Ad","0").equals("0")) {
            iv_splash.setVisibility(View.GONE);
        }

        Drawable logo = getResources().getDrawable(R.drawable.rabbit_app_logo);


        Glide.with(this)
                .load(logo)
                .into(iv_splash);

        iv_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_EnterName_Activty.this);
            }
        });

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bindViews();
        setupSubmitListener();
    }

    @Override
    public void onPause() {
        // The flag is written before super.onPause and after super.onResume, so it reads "1" only
        // between those two callbacks.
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
        super.onStart();
        // onStart runs after onCreate on every start. With SKIP_INTRO true the screen forwards and
        // finishes without loading any ads, even though its layout and listeners are already set
        // up.
        if (SharePrefUtils.getBoolean(Constant_ad.SKIP_INTRO, false)) {
            Intent intent = new Intent(this, RK1_ChatRoomList_Activity.class);
            startActivity(intent);
            finish();
        } else {
            loadNativeAdLayout();
            // NATIVE_BANNER "0", the default, fills the banner container with a standard banner.
            // Any other value puts a native banner there instead.
            if (SharePrefUtils.getString(Constant_ad.NATIVE_BANNER, "0").equals("0")) {
                Call_banner();
            } else {
                mNativeBanner();
            }
        }
    }
}
