/*
 * Runs the main screen: two options that lead to the system cast settings, a remote-control
 * button, a guide link and two ad slots. onCreate applies the system-bar flag, sets the layout,
 * fills the native ad slot and the banner slot, then wires the clicks. Each action runs inside a
 * showAdWithFrequencyCap callback, so it happens only after the ad helper finishes. The two
 * options share the clickCount field and the "count_how2Use" preference: saveHowToUseCount writes
 * it, the click flow reads it back, and openCastSettings resets both to 0. Storage permission
 * spans requestStoragePermission and onRequestPermissionsResult through request code 100.
 */
package com.ul.screen.mirroring.RK1_part2;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_GuideActivity;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_RemoteMainActivity;

import java.util.Objects;

public class RK1_MainActivity extends AppCompatActivity {

     /**
      * Both option rows run the same flow: they open cast settings when a network is connected,
      * and otherwise try to bring up Wi-Fi.
      */
     public RelativeLayout wifiOptionFirst, wifiOptionSecond;
     public Button remoteButton;
     public ImageView adImage;

      public TextView guideText;


    /**
     * Counter saved under "count_how2Use" in the "SHARED_DATABASE_NAME" preferences. Each
     * connected option tap raises it by one, and openCastSettings sets it back to 0.
     */
    public int clickCount = 0;

    /**
     * apply() writes to disk in the background but updates the in-memory
     * preferences at once, so a read straight after sees the new value.
     */
    public static void saveHowToUseCount(Context context, Integer count) {
       context.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE).edit().putInt("count_how2Use", count).apply();
    }



    /**
     * Chooses the loader the same way as RK1_IMG_FOLDER_FRAGMENT.Call_banner. The standard or
     * adaptive banner comes from the cache when the cache check is non-null and is requested
     * otherwise; a provider other than "0" always requests a new banner.
     */
    public void Call_banner() {
        LinearLayout adContainer = findViewById(R.id.idBannerAd);

        Custom_Banner_Ad customBannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (customBannerAd.CheckAdCache() != null) {
                    customBannerAd.loadBannerFromCache(this, adContainer);
                } else {
                    customBannerAd.reload_admob_banner_Ad(RK1_MainActivity.this, adContainer);
                }
            } else {
                if (customBannerAd.Adaptive_CheckAdCache() != null) {
                    customBannerAd.Adaptive_loadBannerFromCache(this, adContainer);
                } else {
                    customBannerAd.reload_admob_adaptive_banner_Ad(RK1_MainActivity.this, adContainer);
                }
            }
        } else {
            customBannerAd.reload_applovin_banner_ad(RK1_MainActivity.this, adContainer);
        }
    }


    /**
     * Sizes the native container by NATIVE_AD_TYPE, whose default is "2". "1" uses the small ad
     * height. "2" uses the big height, or its auto variant when NATIVE_HEIGHT_MODE is not "0". "3"
     * and "4" keep the layout's height. The shadow is added only when NATIVE_BACKGROUND_MODE is 0.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams params = findViewById(R.id.native_ad_container).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.n_ad_height);
            findViewById(R.id.native_ad_container).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND_MODE, 0) == 0) {
                findViewById(R.id.native_ad_container).setBackground(getResources().getDrawable(R.drawable.shape_shadow_bottom));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.native_ad_container).getLayoutParams();
            params.height = SharePrefUtils.getString(Constant_ad.NATIVE_HEIGHT_MODE, "0").equals("0") ? (int) getResources().getDimension(R.dimen.n_big_ad_height) : (int) getResources().getDimension(R.dimen.n_big_ad_height_auto);
            findViewById(R.id.native_ad_container).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND_MODE, 0) == 0) {
                findViewById(R.id.native_ad_container).setBackground(getResources().getDrawable(R.drawable.shape_shadow_bottom));
            }
        }

        // For each provider, types "1" and "4" load a small native ad and "2" and "3" a big one.
        // The first provider's loaders also receive the call-to-action view. Any other type value
        // loads nothing, and the container keeps its layout size.
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.native_ad_container),
                        findViewById(R.id.ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobBigNative(this, findViewById(R.id.native_ad_container),
                        findViewById(R.id.ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobBigNative(this, findViewById(R.id.native_ad_container),
                        findViewById(R.id.ad_call_to_action));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(this, findViewById(R.id.native_ad_container),
                        findViewById(R.id.ad_call_to_action));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.native_ad_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinBigNative(this, findViewById(R.id.native_ad_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinBigNative(this, findViewById(R.id.native_ad_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(this, findViewById(R.id.native_ad_container));
            }
        }
    }

    /**
     * Sizes and fills the banner slot exactly as in the image album screen: types "1" and "2" get
     * the big banner height, and the provider flag picks which native banner loader runs.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")
                || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.idBannerAd).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.n_big_banner_height);
            findViewById(R.id.idBannerAd).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BACKGROUND_MODE, 0) == 0) {
                findViewById(R.id.idBannerAd).setBackground(getResources().getDrawable(R.drawable.shape_shadow_bottom));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.idBannerAd));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.idBannerAd));
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the ad helper calls onFinished.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_MainActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar is hidden only when the stored flag is "0"; the flags are set before
        // setContentView.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_BARS_VISIBLE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.main_activty);
        ImageView img_qureka = findViewById(R.id.img_qureka);
        // An unset flag counts as "0" and hides the promo image, though it is still loaded and
        // clickable in code.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            img_qureka.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_ad_new)).into(img_qureka);
        img_qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_MainActivity.this);
            }
        });
        // The native ad slot is filled on every launch. The banner slot holds either a regular or
        // a native banner, chosen by BANNER_AD_TYPE.
        mNativeAdNew();
        if (SharePrefUtils.getString(Constant_ad.BANNER_AD_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        wifiOptionFirst = findViewById(R.id.option_1);
        wifiOptionSecond = findViewById(R.id.option_2);
        remoteButton = findViewById(R.id.btn_remote);
        adImage = findViewById(R.id.ad);
        guideText = findViewById(R.id.howToUse);
        // The tap itself does nothing but ask the ad helper. The network check and the settings
        // launch happen in onFinished, after the helper is done.
        wifiOptionFirst.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance()
                    .showAdWithFrequencyCap(RK1_MainActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            if (isNetworkConnected(RK1_MainActivity.this)) {
                                // Trace: clickCount 0 becomes 1 and is saved. Because apply
                                // updates memory at once, the read below sees 1 > 0, and
                                // openCastSettings resets both the field and the stored count to
                                // 0. The "isChecked_how2Use" branch is reached only when the
                                // stored count is 0 or less.
                                saveHowToUseCount(RK1_MainActivity.this, ++clickCount);

                                if (RK1_MainActivity.this.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE).getInt("count_how2Use", 0) > 0) {
                                    openCastSettings();
                                } else if (RK1_MainActivity.this.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE).getBoolean("isChecked_how2Use", false)) {
                                    openCastSettings();
                                }

                            } else {
                                // isNetworkConnected accepts any connected network type, so this
                                // branch runs only when no active network is connected.
                                Toast.makeText(RK1_MainActivity.this, "Required wifi network", Toast.LENGTH_SHORT).show();
                                try {
                                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                                    // Apps can no longer toggle Wi-Fi directly from Android 10, so the settings panel is shown
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        wifiManager.setWifiEnabled(true);
                                    } else {
                                        startActivityForResult(new Intent(Settings.Panel.ACTION_WIFI), 1);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
        });
        // Same flow as the first option: ad callback, network check, count update and cast
        // settings, or the Wi-Fi fallback.
        wifiOptionSecond.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance()
                    .showAdWithFrequencyCap(RK1_MainActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            if (isNetworkConnected(RK1_MainActivity.this)) {
                                saveHowToUseCount(RK1_MainActivity.this, ++clickCount);

                                if (RK1_MainActivity.this.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE).getInt("count_how2Use", 0) > 0) {
                                    openCastSettings();
                                } else if (RK1_MainActivity.this.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE).getBoolean("isChecked_how2Use", false)) {
                                    openCastSettings();
                                }

                            } else {
                                Toast.makeText(RK1_MainActivity.this, "Required wifi network", Toast.LENGTH_SHORT).show();
                                try {
                                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        wifiManager.setWifiEnabled(true);
                                    } else {
                                        startActivityForResult(new Intent(Settings.Panel.ACTION_WIFI), 1);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
        });


        remoteButton.setOnClickListener(view -> {
            // If permission is missing, the request is sent and nothing opens now. A later grant
            // arrives in onRequestPermissionsResult, which opens the remote screen.
            if (requestStoragePermission(RK1_MainActivity.this, 100)) {
                // With a permission already held, the remote screen opens after the ad callback. A
                // grant given later opens it from onRequestPermissionsResult instead, without
                // going through the ad helper.
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_MainActivity.this,()->{
                    Intent intent = new Intent(RK1_MainActivity.this, RK1_RemoteMainActivity.class);
                    startActivity(intent);
                });

            }
        });


        adImage.setOnClickListener(view -> {
        });


        // The guide screen opens only from the ad helper's callback, like every other action here.
        guideText.setOnClickListener(view -> {
            RK1_Admob_Full_AD_New.getInstance()
                    .showAdWithFrequencyCap(RK1_MainActivity.this,()->{
                        Intent intent = new Intent(RK1_MainActivity.this, RK1_GuideActivity.class);
                        startActivity(intent);
                    });
        });
    }

    /**
     * Looks at the active network of any type and returns false when there is none or it isn't
     * connected. requireNonNull throws NullPointerException if the service lookup gives null,
     * rather than reporting no connection.
     */
    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        Objects.requireNonNull(connectivityManager);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stores "0" when paused, and onResume stores "1" when this screen returns to the
        // foreground.
        SharePrefUtils.putString(Constant_ad.IS_ACTIVITY_VISIBLE, "0");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry, WRITE_EXTERNAL_STORAGE, is checked. A
        // denial, or any other request code, shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 100) {
            startActivity(new Intent(this, RK1_RemoteMainActivity.class));
        } else {
            Toast.makeText(this, "Allow storage permissions", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.IS_ACTIVITY_VISIBLE, "1");
    }

    /**
     * The stored count is reset before the launch, so a positive count is cleared even when no
     * cast settings activity exists. That case throws ActivityNotFoundException and shows a long
     * toast instead.
     */
    public void openCastSettings() {
        try {
            Integer count_how2Use = getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE).getInt("count_how2Use", 0);
            if (count_how2Use > 0)  {
                clickCount = 0;
                saveHowToUseCount(RK1_MainActivity.this, clickCount);
            }
            Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
            startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            // getStringSafe turns a failed string lookup into an empty toast text rather than an
            // exception.
            Toast.makeText(this, getStringSafe(this, R.string.cast_settings_not_available) + "", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true without asking on versions before M, or when either storage permission is
     * already granted. Example: on API 30 with READ granted and WRITE denied, the check passes and
     * no dialog appears. Otherwise it requests both permissions under permissionCode and returns
     * false. When it must request, the context has to be an Activity, since it is cast to one.
     */
    public static boolean requestStoragePermission(Context context, int permissionCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !(context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCode);
            return false;
        }
        return true;
    }

    /**
     * Returns the resource string. If the lookup throws, for example Resources.NotFoundException
     * for an unknown id, it prints the stack trace and returns "".
     */
    public static String getStringSafe(Context context, int stringRes) {
        try {
            return context.getResources().getString(stringRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a new builder that already holds text. A null text becomes the four characters
     * "null", as StringBuilder.append does.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

}
