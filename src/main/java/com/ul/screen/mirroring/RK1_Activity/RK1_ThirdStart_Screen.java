/*
 * Runs the screen that leads into mirroring: the Connect button opens RK1_ScreenMirroringActivity,
 * and other buttons open a how-to screen, the store, a rating page and a share sheet. Stored
 * string and int preferences choose the immersive mode, the promotional images, the native ad in
 * fl_adplaceholder and the banner or native banner in ad3. onCreate sets the layout, fills the ad
 * slots, binds views into fields, attaches listeners and registers a connectivity receiver whose
 * status views are the static pair read by showConnectionStatus. onResume reloads the native ad
 * and marks IN_FOREGROUND "1", onPause marks it "0", and onDestroy unregisters the receiver and
 * drops the static views.
 */
package com.ul.screen.mirroring.RK1_Activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.ul.screen.mirroring.RK1_ScreenMirroringActivity;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

public class RK1_ThirdStart_Screen extends AppCompatActivity {

    /**
     * Created in onCreate, registered only on API 23 and up, and unregistered in onDestroy under
     * that same API bound, so each register has one matching unregister.
     */
    public BroadcastReceiver networkReceiver;
    /**
     * Static so showConnectionStatus can reach them without an instance; they hold the views of
     * the most recently bound screen until it is destroyed.
     */
    public static ImageView statusIcon;
    public static TextView statusText;
    /**
     * Null until bindViews runs; setClickListeners dereferences each of them.
     */
    public ImageView rateUs,howToUse,moreApps,share;
    public Button connectDevice;

    // Updates the connection status icon and text.
    public static void showConnectionStatus(boolean connected) {
        // bindViews must have run first, or statusIcon and statusText are still null here.
        if (connected) {
            // The early return keeps the "not connected" icon and text from overwriting the
            // connected state.
            statusIcon.setImageResource(R.drawable.rk1_home_dot);
            statusText.setText("You are connected");
            return;
        }
        statusIcon.setImageResource(R.drawable.rk1_home_dotcp);
        statusText.setText("You are NOT connected");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags are set before setContentView, while the decor view is first being
        // built.
        super.onCreate(savedInstanceState);

        // Only a stored "0" turns on sticky immersive mode with the navigation bar hidden; an
        // unset key falls back to "1", so the bars stay visible.
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Every findViewById call below needs this layout to be inflated first.
        setContentView(R.layout.rk1_thired_screen);

        // The ad setup uses only local lookups, not the bound fields, so it can run before
        // bindViews.
        setupAdImages();

        mNativeAdNew();

        // The ad3 container gets exactly one filler: a stored or default "0" picks a banner, and
        // any other value picks a native banner.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        // Must come before setClickListeners, which would otherwise throw on null fields.
        bindViews();

        setClickListeners();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Registered after bindViews, so the static status views exist by the time the receiver
        // can call showConnectionStatus.
        networkReceiver = new RK1_NetworkChangeReceiver();
        registerNetworkReceiver();
    }

    /**
     * The choice is two nested preference checks. Example: AD_NETWORK "0", ADAPTIVE_BANNER "1" and
     * no cached adaptive banner leads to reload_admob_adaptive_banner_Ad. Any AD_NETWORK other
     * than "0" always loads the AppLovin banner, without checking a cache.
     */
    public void Call_banner(){
        LinearLayout  adLayout3 = findViewById(R.id.ad3);
        Custom_Banner_Ad banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0"))
                if (banner_ad.CheckAdCache() != null)
                    banner_ad.loadBannerFromCache(this, adLayout3);
                else
                    banner_ad.reload_admob_banner_Ad(this, adLayout3);
            else
                if (banner_ad.Adaptive_CheckAdCache() != null)
                    banner_ad.Adaptive_loadBannerFromCache(this, adLayout3);
                else
                    banner_ad.reload_admob_adaptive_banner_Ad(this, adLayout3);

        } else {
            banner_ad.reload_applovin_banner_ad(this, adLayout3);
        }
    }



    public final void setClickListeners() {

        connectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirroring screen is started only from onFinished, so it opens after the
                // full-screen ad flow reports it is done.
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ThirdStart_Screen.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(RK1_ThirdStart_Screen.this, RK1_ScreenMirroringActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        howToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RK1_ThirdStart_Screen.this,RK1_HowToUseActivity.class);
                startActivity(intent);
            }
        });

        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A device with no handler for the store link throws
                    // ActivityNotFoundException, which is turned into a short toast here.
                    RK1_ThirdStart_Screen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + SharePrefUtils.getString(Constant_ad.DEVELOPER_ID, ""))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(RK1_ThirdStart_Screen.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details link is built from the application's own package name.
                RK1_ThirdStart_Screen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + RK1_ThirdStart_Screen.this.getApplicationContext().getPackageName())));
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Set on the inner send intent, which Intent.createChooser below wraps for the
                // chooser dialog.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                // The text is the our_apps string, a newline, then the store link to this package.
                String shareBody =getString(R.string.our_apps) + " \n https://play.google.com/store/apps/details?id=" + RK1_ThirdStart_Screen.this.getApplicationContext().getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                RK1_ThirdStart_Screen.this.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            }
        });
    }

    public final void bindViews() {
        // The more-apps field is bound to R.id.skip.
        connectDevice = findViewById(R.id.conntDev);
        howToUse = findViewById(R.id.howtouse);
        moreApps = findViewById(R.id.skip);
        rateUs = findViewById(R.id.rateus);
        share = findViewById(R.id.shareai);
        // These are static, so each new instance of this screen replaces the views that an earlier
        // one bound.
        statusIcon =findViewById(R.id.constatus);
        statusText =findViewById(R.id.conStatusTxt);

    }

    // Listens for connectivity changes to update the connection status.
    public final void registerNetworkReceiver() {
        // Both branches register the same filter. The result is that the receiver is registered on
        // API 23 and up and never below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            this.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public final void setupAdImages() {
        ImageView mIvMedium = findViewById(R.id.ivMedium);
        // A stored or default "0" hides the image. Glide still loads into it and its click
        // listener is still attached, so it only needs to become visible.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            mIvMedium.setVisibility(View.GONE);
        }

        // Tapping the image hands this activity to RK1_Utility.openQurekaAd.
        Glide.with(this).load(getResources().getDrawable(R.drawable.rk1_qureka_banner)).into(mIvMedium);
        mIvMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_ThirdStart_Screen.this);
            }
        });

        // The second image follows the same rule as the first, using the same preference and the
        // same drawable.
        ImageView rcv_ad_qureka2 = findViewById(R.id.rcv_ad_qureka2);
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            rcv_ad_qureka2.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.rk1_qureka_banner)).into(rcv_ad_qureka2);
        rcv_ad_qureka2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_ThirdStart_Screen.this);
            }
        });
    }

    public final void mNativeBanner() {
        // With NATIVE_TYPE "1" or "2" (an unset key gives "2"), ad3 is resized to frameheight. It
        // gets the rk1_native_ad background only when NATIVE_BACKGROUND is 0 or unset.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.ad3).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.frameheight);
            findViewById(R.id.ad3).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
                findViewById(R.id.ad3).setBackground(getResources().getDrawable(R.drawable.rk1_native_ad));
            }
        }
        // The network preference decides between the AdMob and AppLovin native banner loaders; the
        // native type has no effect on this choice.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().shownativeBanner(this, findViewById(R.id.ad3));
        } else {
            new RK1_Custom_NativeAd_Admob().showNativeBannerLovin(this, findViewById(R.id.ad3));
        }
    }

    /**
     * Runs from onCreate and again from every onResume, including the one that directly follows
     * onCreate, so the placeholder is filled again on each resume.
     */
    public final void mNativeAdNew() {
        // Only type "1" resizes the placeholder to frame_medium_ad; the other types keep the
        // layout's height.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams params = findViewById(R.id.fl_adplaceholder).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.frame_medium_ad);
            findViewById(R.id.fl_adplaceholder).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND, 0) == 0) {
                findViewById(R.id.fl_adplaceholder).setBackground(getResources().getDrawable(R.drawable.rk1_native_ad));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                // RK1_SplashActivity.nativeAd is dereferenced directly, so it must be set before
                // this screen opens. A medium ad already held there is shown; otherwise a new one
                // is loaded into the same views.
                if (RK1_SplashActivity.nativeAd.getMediumNativeAd() == null){
                    new RK1_Custom_NativeAd_Admob().loadMediumNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
                }else {
                    RK1_SplashActivity.nativeAd.showMediumNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
                }
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                // Types "2" and "3" both use the small ad. Example: an unset NATIVE_TYPE reads
                // "2", so with AD_NETWORK "0" the cached small ad is shown or a small one is
                // loaded.
                if (RK1_SplashActivity.nativeAd.getSmallNativeAd() == null)
                    new RK1_Custom_NativeAd_Admob().loadSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
                else
                    RK1_SplashActivity.nativeAd.showSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {

                if (RK1_SplashActivity.nativeAd.getSmallNativeAd() == null)
                new RK1_Custom_NativeAd_Admob().loadSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
                else
                    RK1_SplashActivity.nativeAd.showSmallNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));

            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                // Type "4" takes the medium path like "1", but without the resize above. A value
                // outside "1" to "4" shows no native ad on either network.
                if (RK1_SplashActivity.nativeAd.getMediumNativeAd() == null)
                    new RK1_Custom_NativeAd_Admob().loadMediumNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
                else
                    RK1_SplashActivity.nativeAd.showMediumNativeAd(this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.ad_install));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("1")) {
                // On the non-AdMob branch, all four types call the same AppLovin loader with only
                // the placeholder.
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeAd(this, findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeAd(this, findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeAd(this, findViewById(R.id.fl_adplaceholder));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinNativeAd(this, findViewById(R.id.fl_adplaceholder));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen closes only when the back-ad flow calls
        // onFinished.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume writing "1", so the stored flag tracks whether this screen is in
        // the foreground.
        SharePrefUtils.putString(Constant_ad.IN_FOREGROUND,"0");
    }

    @Override
    public void onDestroy() {
        // registerNetworkReceiver registers it from API 23 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            unregisterReceiver(networkReceiver);
        // The status views are let go with this screen, unless a newer one has bound its own.
        if (statusIcon == findViewById(R.id.constatus)) {
            statusIcon = null;
            statusText = null;
        }
        super.onDestroy();
    }

        @Override
    public void onResume() {
        super.onResume();
        // Reloads or reshows the native ad on each return to the screen.
        mNativeAdNew();
        SharePrefUtils.putString(Constant_ad.IN_FOREGROUND, "1");
    }
}
