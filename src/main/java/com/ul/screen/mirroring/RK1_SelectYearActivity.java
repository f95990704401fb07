/*
 * Shows seven year cards, and a tap on any card asks the interstitial helper's capped show to run,
 * then starts the progress screen once its callback reports onFinished. Back, whether from the
 * system key or the on-screen arrow, goes through the back-ad variant before the screen finishes.
 * onPause and onResume write IS_SCREEN_ACTIVE as "0" and "1" in shared preferences, so the flag
 * follows whether this screen is in the foreground.
 */
package com.ul.screen.mirroring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;

/**
 * Lists the TV's year, after RK1_SelectTvModelActivity. Every year card leads, behind an
 * interstitial, to RK1_ProgressActivity, the connecting screen.
 */
public class RK1_SelectYearActivity extends AppCompatActivity {

    public RelativeLayout[] yearCards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar is hidden only when the stored SHOW_NAVIGATION_BAR value is exactly "0". A
        // missing value defaults to "1" and keeps the bar, and IMMERSIVE_STICKY lets a swipe show
        // it briefly before it hides again.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.rk1_activity_select_year);
        findViewById(R.id.headerContainer).setSelected(true);

        yearCards = new RelativeLayout[]{findViewById(R.id.year_card_1), findViewById(R.id.year_card_2),
                findViewById(R.id.year_card_3), findViewById(R.id.year_card_4), findViewById(R.id.year_card_5),
                findViewById(R.id.year_card_6), findViewById(R.id.year_card_7)};
        // Every card gets the same listener and the card itself is never read, so the next screen
        // receives no year.
        for (RelativeLayout card : yearCards) {
            card.setOnClickListener(view -> RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_SelectYearActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                @Override
                public void onFinished() {
                    // This runs only when the helper calls onFinished, so the progress screen
                    // opens after the ad flow ends.
                    startActivity(new Intent(RK1_SelectYearActivity.this, RK1_ProgressActivity.class));
                }
            }));
        }

        ImageView backButton = findViewById(R.id.backButton);
        // The arrow goes through onBackPressed, so it gets the same back-ad handling as the system
        // back key.
        backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only when this callback runs
        // finish.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_SelectYearActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtils.putString(Constant_ad.IS_SCREEN_ACTIVE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.IS_SCREEN_ACTIVE, "1");
    }
}
