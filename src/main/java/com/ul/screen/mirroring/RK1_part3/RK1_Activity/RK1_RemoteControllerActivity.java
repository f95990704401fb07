/*
 * Runs a remote-control screen for one named remote. It shows the remote's name as the title and,
 * when opened with the "isdirect" extra set to true, first saves that name with its "category"
 * extra to RK1_Database. A banner or native banner ad is set up from preference flags. Every
 * button gives a 150 ms vibration. The buttons registered with this activity as listener also
 * close the slide-in menu, and menuButton reopens it with a zoom animation. Back first closes an
 * open menu, and otherwise defers finish to the full-screen ad helper. onCreate must have assigned
 * menuLayout, the animations and the vibrator before any click or back press uses them.
 */
package com.ul.screen.mirroring.RK1_part3.RK1_Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_part3.RK1_OtherClass.RK1_Database;

/**
 * Implements View.OnClickListener so one switch in onClick can serve most buttons. The nav buttons
 * get separate listeners instead.
 */
public class RK1_RemoteControllerActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton, buttonC, buttonD, buttonE, buttonF, buttonG, buttonH, buttonI, buttonJ, menuButton, buttonL, buttonM,
            buttonZ, powerButton, optionButtonC, optionButtonD, optionButtonE;
    public ImageButton navButtonN, navButtonO, navButtonP, navButtonQ,
            navButtonR, navButtonS, navButtonT, navButtonU, navButtonV, navButtonW;
    public LinearLayout menuLayout;
    public TextView labelText, titleText;
    public RK1_Database database;
    /**
     * Read from the "isdirect" extra, which defaults to false when absent. When true, onCreate
     * saves the remote before the screen is shown.
     */
    public boolean isDirect;
    public String remoteName;
    public Vibrator vibrator;
    /**
     * Loaded once in onCreate and reused by hideMenu, the menuButton case and onBackPressed.
     */
    public Animation showAnimation, hideAnimation;

    /**
     * Uses the same preference-driven banner choice as the saved-list screen. Example: AD_PROVIDER
     * "1" always calls reload_applovin_banner_ad, whatever ADAPTIVE_BANNER says, because the
     * adaptive and cache checks sit inside the provider "0" branch.
     */
    public void Call_banner() {
        LinearLayout bannerLayout = findViewById(R.id.llay_banner_ad);
        Custom_Banner_Ad adManager = new Custom_Banner_Ad();

        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {

                if (adManager.CheckAdCache() != null) {
                    adManager.loadBannerFromCache(this, bannerLayout);
                } else {
                    adManager.reload_admob_banner_Ad(this, bannerLayout);
                }
            } else {
                if (adManager.Adaptive_CheckAdCache() != null) //Preload Ad
                {
                    adManager.Adaptive_loadBannerFromCache(this, bannerLayout);
                } else {
                    adManager.reload_admob_adaptive_banner_Ad(this, bannerLayout);
                }

            }
        } else {
            adManager.reload_applovin_banner_ad(this, bannerLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Must come before the ad setup, because Call_banner and mNativeBanner look up
        // llay_banner_ad in this layout.
        setContentView(R.layout.activity_remote_controller_no_ad);

        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        backButton = findViewById(R.id.backButton);
        buttonC = findViewById(R.id.buttonC);
        buttonD = findViewById(R.id.buttonD);
        buttonE = findViewById(R.id.buttonE);
        buttonF = findViewById(R.id.buttonF);
        buttonG = findViewById(R.id.buttonG);
        TextView buttonTextC = findViewById(R.id.buttonTextC);
        buttonH = findViewById(R.id.buttonH);
        ConstraintLayout buttonPairCDE = findViewById(R.id.buttonPairCDE);
        ConstraintLayout buttonPairFGH = findViewById(R.id.buttonPairFGH);
        ConstraintLayout buttonPairIJ = findViewById(R.id.buttonPairIJ);
        buttonI = findViewById(R.id.buttonI);
        buttonJ = findViewById(R.id.buttonJ);
        ImageView centerX = findViewById(R.id.centerX);
        ImageView centerOK = findViewById(R.id.centerOK);
        menuButton = findViewById(R.id.menuButton);
        buttonL = findViewById(R.id.buttonL);
        buttonM = findViewById(R.id.buttonM);
        navButtonN = findViewById(R.id.navButtonN);
        navButtonO = findViewById(R.id.navButtonO);
        navButtonP = findViewById(R.id.navButtonP);
        navButtonQ = findViewById(R.id.navButtonQ);
        navButtonR = findViewById(R.id.navButtonR);
        navButtonS = findViewById(R.id.navButtonS);
        navButtonT = findViewById(R.id.navButtonT);
        navButtonU = findViewById(R.id.navButtonU);
        navButtonV = findViewById(R.id.navButtonV);
        navButtonW = findViewById(R.id.navButtonW);
        menuLayout = findViewById(R.id.menuLayout);
        labelText = findViewById(R.id.labelText);
        buttonZ = findViewById(R.id.buttonZ);
        ImageView buttonHide = findViewById(R.id.buttonHide);
        powerButton = findViewById(R.id.powerButton);
        titleText = findViewById(R.id.titleText);
        ImageView btnSetting = findViewById(R.id.btnSetting);
        optionButtonC = findViewById(R.id.optionButtonC);

        RelativeLayout toolbar = findViewById(R.id.toolbar);
        optionButtonD = findViewById(R.id.optionButtonD);
        TextView buttonTextD = findViewById(R.id.buttonTextD);
        optionButtonE = findViewById(R.id.optionButtonE);
        // The save runs on every creation with isdirect true. If the "category" extra is absent,
        // getStringExtra returns null, and that null is passed to saveRemote as is.
        database = new RK1_Database(this);
        isDirect = getIntent().getBooleanExtra("isdirect", false);
        remoteName = getIntent().getStringExtra("final_remote");//-----remote name
        if (isDirect) {
            String selectedCategory = getIntent().getStringExtra("category");
            database.saveRemote(remoteName, selectedCategory);
        }

        // Uses the application context rather than the activity for loading both zoom animations.
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_zoom_in);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_zoom_out);

        titleText.setText(remoteName);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These 17 views route to onClick below, and each of them has a case in its switch.
        buttonZ.setOnClickListener(this);
        buttonI.setOnClickListener(this);
        buttonL.setOnClickListener(this);
        optionButtonC.setOnClickListener(this);
        optionButtonE.setOnClickListener(this);
        optionButtonD.setOnClickListener(this);
        buttonM.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        buttonH.setOnClickListener(this);
        buttonG.setOnClickListener(this);
        buttonD.setOnClickListener(this);
        buttonE.setOnClickListener(this);
        buttonF.setOnClickListener(this);
        buttonC.setOnClickListener(this);
        labelText.setOnClickListener(this);
        buttonJ.setOnClickListener(this);
        powerButton.setOnClickListener(this);


        // The ten nav buttons only vibrate. They do not call hideMenu, so an open menu stays open
        // when they are tapped.
        navButtonN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
        navButtonW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(150);
            }
        });
    }

    /**
     * Dispatches on view id. Every case first closes the menu if it is visible and then vibrates
     * for 150 ms. Example: with the menu open, tapping buttonC plays the zoom-out, sets the menu
     * to GONE and vibrates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonC:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonD:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonE:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonF:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonG:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonH:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonI:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonJ:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonM:
                hideMenu();
                vibrator.vibrate(150);
                break;
            // hideMenu runs first, so tapping menuButton while the menu is already open hides it
            // and then immediately plays the zoom-in and shows it again, leaving it VISIBLE.
            case R.id.menuButton:
                hideMenu();
                vibrator.vibrate(150);
                menuLayout.startAnimation(showAnimation);
                menuLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.buttonL:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.labelText:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.powerButton:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.buttonZ:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.optionButtonC:
                hideMenu();
                vibrator.vibrate(150);
                break;

            case R.id.optionButtonD:
                hideMenu();
                vibrator.vibrate(150);
                break;
            case R.id.optionButtonE:
                hideMenu();
                vibrator.vibrate(150);
                break;
        }
    }


    /**
     * Acts only when the menu is visible, so the zoom-out animation never plays on a panel that is
     * already gone. The animation is started before visibility changes to GONE.
     */
    public void hideMenu() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.startAnimation(hideAnimation);
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes llay_banner_ad to the native banner height and adds the border only for native types
     * "1" or "2". It then loads the native banner variant for the current provider into that same
     * container.
     */
    public final void mNativeBanner() {


        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")
                || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.llay_banner_ad).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.native_ad_banner_height);
            findViewById(R.id.llay_banner_ad).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BORDER, 0) == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.native_bg_border);
                findViewById(R.id.llay_banner_ad).setBackground(drawable);
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadNativeBanner(RK1_RemoteControllerActivity.this, findViewById(R.id.llay_banner_ad));
        } else {
            new RK1_Custom_NativeAd_Admob().loadNativeBannerAlt(RK1_RemoteControllerActivity.this, findViewById(R.id.llay_banner_ad));
        }
    }

    /**
     * Back works in two stages: with the menu open, a press only closes it. The next press goes to
     * the ad helper, and the activity finishes only when onFinished is called.
     */
    @Override
    public void onBackPressed() {
        if(menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.startAnimation(hideAnimation);
            menuLayout.setVisibility(View.GONE);
        } else {
            RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    finish();
                }

            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
    }

    /**
     * Marks this screen as in the foreground, and onPause resets the flag to "0".
     */
    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }

}
