/*
 * Runs a timed, purely visual four-step progress sequence, then reveals a completion panel and a
 * next button leading to RK1_part2.RK1_MainActivity. onCreate first fills the ad slots
 * (native_frame, then the banner container chosen by BANNER_TYPE), the logo and back handling,
 * then binds the step views before posting delayed UI changes on a Handler. Each step hides an
 * "off" image, shows its "on" image and turns its label black. Forward navigation and back press
 * both go through RK1_Admob_Full_AD_New's frequency-capped calls and act only in onFinished.
 */
package com.ul.screen.mirroring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_ProgressActivity extends AppCompatActivity {

    /**
     * Step views come as an off image, an on image and a label per step; all are null until
     * onCreate assigns them, which happens before any delayed task runs.
     */
    public LinearLayout loadingLayout, completeLayout;
    public TextView nextButton;
    public ImageView firstStepOff, secondStepOff, thirdStepOff, fourthStepOff;
    public ImageView firstStepOn, secondStepOn, thirdStepOn, fourthStepOn;
    public TextView firstStepText, secondStepText, thirdStepText, fourthStepText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive mode applies only when FULL_SCREEN is stored as "0"; the default "1" leaves
        // the system bars unchanged.
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // Must precede every findViewById in onCreate and in the helper methods it calls.
        setContentView(R.layout.rk1_activity_progress);





        // Load Native Ad
        mNativeAdNew();

        // Load Banner Ad
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            // BANNER_TYPE "0", also the default, uses the regular banner; any other value uses the
            // native-style banner in the same nativeAdContainer.
            Call_banner();
        }else{

            mNativeBanner();
        }
        setupQurekaLogo();
        ImageView backButton = findViewById(R.id.btn_back);
        // Sends the on-screen back arrow through onBackPressed, so it also waits for the back ad
        // before finishing.
        backButton.setOnClickListener(view -> onBackPressed());
        initExtras();
        // Initialize Views
        loadingLayout = findViewById(R.id.loading_layout);
        completeLayout = findViewById(R.id.complete_layout);
        nextButton = findViewById(R.id.next_btn);
        firstStepOff = findViewById(R.id.image_step1);
        secondStepOff = findViewById(R.id.image_step2);
        thirdStepOff = findViewById(R.id.image_step3);
        fourthStepOff = findViewById(R.id.image_step4);
        firstStepOn = findViewById(R.id.image_step1_on);
        secondStepOn = findViewById(R.id.image_step2_on);
        thirdStepOn = findViewById(R.id.image_step3_on);
        fourthStepOn = findViewById(R.id.image_step4_on);
        firstStepText = findViewById(R.id.text_step1);
        secondStepText = findViewById(R.id.text_step2);
        thirdStepText = findViewById(R.id.text_step3);
        fourthStepText = findViewById(R.id.text_step4);

        // Simulate loading sequence
        Handler handler = new Handler();

        // The no-argument Handler uses the looper of the thread running onCreate, the main thread,
        // so every task touches views on the UI thread. Timeline in ms: 2000 step one, 4000 step
        // two, 5000 step three, 7000 step four together with the loading-to-complete swap and the
        // next button. Tasks fire by delay, not by the order in which they are posted.
        handler.postDelayed(() -> {
            loadingLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.VISIBLE);
        }, 7000);

        handler.postDelayed(() -> {
            firstStepOff.setVisibility(View.GONE);
            firstStepOn.setVisibility(View.VISIBLE);
            // A finished step is shown by swapping its images and darkening its label to
            // R.color.black.
            firstStepText.setTextColor(getResources().getColor(R.color.black));
        }, 2000);

        handler.postDelayed(() -> {
            secondStepOff.setVisibility(View.GONE);
            secondStepOn.setVisibility(View.VISIBLE);
            secondStepText.setTextColor(getResources().getColor(R.color.black));
        }, 4000);

        handler.postDelayed(() -> {
            thirdStepOff.setVisibility(View.GONE);
            thirdStepText.setTextColor(getResources().getColor(R.color.black));
            thirdStepOn.setVisibility(View.VISIBLE);
        }, 5000);

        handler.postDelayed(() -> {
            fourthStepOff.setVisibility(View.GONE);
            fourthStepOn.setVisibility(View.VISIBLE);
            fourthStepText.setTextColor(getResources().getColor(R.color.black));
        }, 7000);

        // The click listener is attached immediately, but this task makes the button visible only
        // at the 7000 ms mark, alongside the completed panel.
        handler.postDelayed(() -> nextButton.setVisibility(View.VISIBLE), 7000);

        // Navigate to next activity
        nextButton.setOnClickListener(view -> {
            // The next screen opens only from onFinished, and this activity is not finished here,
            // so back from the next screen returns to this one.
            RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ProgressActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {

                    Intent intent = new Intent(RK1_ProgressActivity.this, com.ul.screen.mirroring.RK1_part2.RK1_MainActivity.class);
                    startActivity(intent);

                }
            });

        });
    }





    @Override
    public void onPause() {
        super.onPause();
        // APP_IN_FOREGROUND is "0" while this screen is paused and "1" again after onResume.
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "1");
    }

    /**
     * Provider "0" chooses a standard or adaptive banner by ADAPTIVE_BANNER and uses the cached ad
     * when its cache check is non-null, otherwise it requests a new one. Any other provider calls
     * reload_applovin_banner_ad directly. Example: "0", "0" and a null CheckAdCache() lead to
     * reload_admob_banner_Ad.
     */
    public void Call_banner() {
            LinearLayout linearLayout = findViewById(R.id.nativeAdContainer);
            Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
            if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {

                if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {

                    if (bannerAd.CheckAdCache() != null) {
                        bannerAd.loadBannerFromCache(RK1_ProgressActivity.this, linearLayout);
                    } else {
                        bannerAd.reload_admob_banner_Ad(RK1_ProgressActivity.this, linearLayout);
                    }
                } else if (bannerAd.Adaptive_CheckAdCache() != null) {
                    bannerAd.Adaptive_loadBannerFromCache(RK1_ProgressActivity.this, linearLayout);
                } else {
                    bannerAd.reload_admob_adaptive_banner_Ad(RK1_ProgressActivity.this, linearLayout);
                }

            } else  {
                bannerAd.reload_applovin_banner_ad(RK1_ProgressActivity.this, linearLayout);
            }
    }

    public final void initExtras() {
        // Selecting the title view is what lets a marquee-ellipsized TextView start scrolling.
        findViewById(R.id.tx_titlebar).setSelected(true);
        if (getIntent().hasExtra("my_boolean_key")) {
            getIntent().getBooleanExtra("my_boolean_key", false);
        }
    }
    /**
     * Loads rk1_logo_background into imgview_ads with Glide and opens RK1_Utility.openQurekaAd on
     * tap. AD_QUREKA_Ad at its default "0" hides the logo, yet the load and listener still run.
     */
    public final void setupQurekaLogo() {
        ImageView logo = findViewById(R.id.imgview_ads);
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            logo.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.rk1_logo_background))
                .into(logo);
        logo.setOnClickListener(view -> RK1_Utility.openQurekaAd(this));
    }

    /**
     * NATIVE_AD_TYPE (default "2") sets native_frame's size and the ad style. "1" resizes to
     * _290sdp; "2" resizes to _100sdp, or _120sdp when NATIVE_AD_HEIGHT is not "0"; "3" and "4"
     * keep the layout height. Styles: "1" and "4" use style one, "2" and "3" use style two, and
     * other values load nothing. Example: type "4" with a provider other than "0" keeps the height
     * and calls loadCustomNativeStyleOne.
     */
    public final void mNativeAdNew() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

            ViewGroup.LayoutParams params = findViewById(R.id.native_frame).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen._290sdp);
            findViewById(R.id.native_frame).setLayoutParams(params);

            // Only an int NATIVE_AD_BACKGROUND of 0, the default, applies rk1_ad_bg.
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND,0) == 0) {
                findViewById(R.id.native_frame).setBackground(getResources().getDrawable(R.drawable.rk1_ad_bg));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams params1 = findViewById(R.id.native_frame).getLayoutParams();

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_HEIGHT,"0").equals("0")) {
                params1.height = (int) getResources().getDimension(R.dimen._100sdp);
            }else{
                params1.height = (int) getResources().getDimension(R.dimen._120sdp);
            }


            findViewById(R.id.native_frame).setLayoutParams(params1);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND,0) == 0) {
                findViewById(R.id.native_frame).setBackground(getResources().getDrawable(R.drawable.rk1_ad_bg));
            }
        }


        // Provider "0" also passes fl_adplaceholder; other providers use the loadCustom variants
        // with only native_frame.
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleOne(this,  findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleTwo(this,   findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleTwo(this,   findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadNativeStyleOne(this,   findViewById(R.id.native_frame), findViewById(R.id.fl_adplaceholder));
            }

        } else  {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleOne(this,  findViewById(R.id.native_frame));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleTwo(this,   findViewById(R.id.native_frame));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleTwo(this,   findViewById(R.id.native_frame));
            }
            else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
                nativeAdCustomModel.loadCustomNativeStyleOne(this,   findViewById(R.id.native_frame));
            }
        }


    }

    /**
     * Runs when BANNER_TYPE is not "0". Only native types "1" and "2" resize nativeAdContainer to
     * _300sdp; other types keep the layout height but still request an ad. Provider "0" uses
     * loadAdmobNativeBanner and other values use loadAltNativeBanner.
     */
    public final void mNativeBanner() {


        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2") ) {
            ViewGroup.LayoutParams params = findViewById(R.id.nativeAdContainer).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen._300sdp);
            findViewById(R.id.nativeAdContainer).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND,0) == 0) {
                findViewById(R.id.nativeAdContainer).setBackground(getResources().getDrawable(R.drawable.rk1_ad_bg));
            }
        }

        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {


            RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
            nativeAdCustomModel.loadAdmobNativeBanner(this,   findViewById(R.id.nativeAdContainer));

        } else  {

            RK1_Custom_NativeAd_Admob nativeAdCustomModel = new RK1_Custom_NativeAd_Admob();
            nativeAdCustomModel.loadAltNativeBanner(this,   findViewById(R.id.nativeAdContainer));

        }


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped; finish runs only when showBackAdWithFrequencyCap calls
        // onFinished.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_ProgressActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });


    }
}
