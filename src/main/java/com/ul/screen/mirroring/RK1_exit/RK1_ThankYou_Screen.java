/*
 * Fills the placeholder with the thank-you native ad and schedules quit three seconds later on a
 * main-thread handler. quit resets RK1_SplashActivity.splashDone to false and finishes every
 * activity in the task with finishAffinity.
 */
package com.ul.screen.mirroring.RK1_exit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;

/**
 * The closing screen: it thanks the user, shows the thank-you native ad when one is held, and
 * then quits the app as the exit dialog does when this screen is off.
 */
public class RK1_ThankYou_Screen extends AppCompatActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rk1_thank_you_screen);
        // The ad id comes from RK1_Utility.NativeAdThankYouScr, and the large native layout is
        // inflated into fl_adplaceholder.
        new RK1_Custom_NativeAd_Admob().populate(this, RK1_Utility.NativeAdThankYouScr, findViewById(R.id.fl_adplaceholder), null, R.layout.rk1_native_large);
        handler.postDelayed(this::quit, 3000);
    }

    public final void quit() {
        // Passing null removes every pending message, so when back calls quit first, the delayed
        // call cannot run a second time.
        handler.removeCallbacksAndMessages(null);
        RK1_SplashActivity.splashDone = false;
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        // Back skips the wait instead of returning to the previous screen.
        quit();
    }
}
