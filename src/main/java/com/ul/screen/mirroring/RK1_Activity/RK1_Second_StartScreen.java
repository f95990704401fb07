/*
 * When created, it applies the immersive-mode setting and fills the native ad slot from the
 * network chosen in the stored config. Back and Next both go through RK1_Admob_Full_AD_New's
 * frequency-capped interstitial step, with the navigation passed in as the callback to run
 * afterwards.
 */
package com.ul.screen.mirroring.RK1_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;

/**
 * The first start page after home: Next leads on to RK1_ThirdStart_Screen through the ad gate,
 * Back leaves through the back gate.
 */
public class RK1_Second_StartScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FULL_SCREEN defaults to "1" when unset. Only the value "0" hides the navigation bar,
        // using sticky immersive mode.
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_second_screen);

        // AD_NETWORK "0", or no value at all, picks the AdMob small native with the install
        // button; any other value picks a MAX native, which takes no button.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeAd(this, findViewById(R.id.fl_adplaceholder));
        }

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        // The next screen is started inside the callback, so it opens only after the ad step has
        // finished.
        findViewById(R.id.next).setOnClickListener(view ->
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(this, () ->
                        startActivity(new Intent(RK1_Second_StartScreen.this, RK1_ThirdStart_Screen.class))));
    }

    @Override
    public void onBackPressed() {
        // The Back button calls onBackPressed too, so the key and the button share one path, and
        // finish runs only after the back ad step.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, this::finish);
    }
}
