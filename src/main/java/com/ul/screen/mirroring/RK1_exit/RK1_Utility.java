/*
 * Holds static state shared with other screens and small static helpers. The state covers native
 * ad slots from two ad SDKs, an ad-index counter and the ad list read from preferences. The
 * helpers open web pages in a custom tab, run a slide-in animation and check connectivity. Nothing
 * here uses the activity instance itself, and every member is static.
 */
package com.ul.screen.mirroring.RK1_exit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class RK1_Utility extends AppCompatActivity {
    public static NativeAd nativeAd_ad;
    public static NativeAd NativeAdThankYouScr;
    public static NativeAd NativeAd_Splash;
    public static NativeAd NativeAd_screen1;
    public static NativeAd NativeAd_screen2;
    public static MaxNativeAdView NativeAdView_Splash;
    public static MaxNativeAdView maxNativeAdScreen1;
    public static MaxNativeAdView maxNativeAdScreen2;

    public static boolean isNativeAdActive = true;

    public static boolean adsEnabled;

    public static int AdShowIndex;

    public static String AllAds;

    /**
     * Reads AD_LIST once when the class loads and splits it on commas. Later changes to the
     * preference are not reflected until the process restarts.
     */
    public static String[] ListAllAds = (AllAds = SharePrefUtils.getString(Constant_ad.AD_LIST, "")).split(",");

    /**
     * Opens a fixed URL in a custom tab. If any activity that can handle the URL belongs to the
     * browser package checked in the loop, the intent is pinned to that package. Otherwise the
     * system's default handler is used.
     */
    public static void openGamezopPage(Activity activity) {

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setData(Uri.parse("https://www.gamezop.com/?id=GAMEZOP_PUBLISHER_ID"));

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < activityList.size(); i++) {

            ResolveInfo app = activityList.get(i);
            if (TextUtils.equals(app.activityInfo.packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome");
            }

        }
        customTabsIntent.launchUrl(activity, Uri.parse("https://www.gamezop.com/?id=GAMEZOP_PUBLISHER_ID"));

    }

    public static void openQurekaAd(Context context) {

        // Runs only when the AD_QUREKA preference holds a URL. With an empty value it does
        // nothing.
        if (!SharePrefUtils.getString("AD_QUREKA", "").equals("")) {

            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.intent.setData(Uri.parse(SharePrefUtils.getString("AD_QUREKA", "")));

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activityList = pm.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (int i = 0; i < activityList.size(); i++) {

                ResolveInfo app = activityList.get(i);
                if (TextUtils.equals(app.activityInfo.packageName, "com.android.chrome")) {
                    customTabsIntent.intent.setPackage("com.android.chrome");
                }

            }
            // The URL is read from preferences again here, so the tab opens the same value that
            // was checked above.
            customTabsIntent.launchUrl(context, Uri.parse(SharePrefUtils.getString("AD_QUREKA", "")));
        }

    }

    public static void slideInView(View toSlide, int duration) {

        // These offsets are absolute pixels. The view starts 1000 px right and 500 px down from
        // its place and moves back to its laid-out position over the given number of milliseconds.
        TranslateAnimation animate = new TranslateAnimation(
                1000,  // fromXDelta
                0,  // toXDelta
                500,  // fromYDelta
                0);      // toYDelta
        animate.setDuration(duration);
        toSlide.startAnimation(animate);

    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and the method then returns false. A network
        // that is still connecting counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
