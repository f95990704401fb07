/*
 * A single fire-and-forget GET whose success handler writes three preferences in order: the config
 * body, then the day, then the app version. The error handler is empty, so a failed fetch leaves
 * the previous cached config, date and version exactly as they were.
 */
package com.github.evtevia.Notification.Ads;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.evtevia.Notification.Push.PushUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Refreshes the stored ad config from the config server, as the splash does: the per-app config
 * file is fetched and kept, still in its wire encoding, as CACHED_AD_CONFIG, which the splash
 * decodes and applies (RK1_SplashActivity.parseAdConfig). The day and the app version of the
 * fetch are recorded in AD_CONFIG_DATE and AD_CONFIG_APP_VERSION, which RK1_FirstActivity checks
 * before calling again.
 */
public class Custom_Ad_Call_Api {

    public static void callAdConfigApi(Activity activity) {
        // A new Volley queue is built on every call, using this activity as the context.
        RequestQueue queue = Volley.newRequestQueue(activity);
        // The file is named by APP_CODE plus .txt, so each app reads only its own config.
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://config-server.example/Ads/" + PushUser.APP_CODE + ".txt",
                response -> {
                    // The body is stored verbatim and is only decoded when it is read.
                    SharePrefUtils.putString(Constant_ad.CACHED_AD_CONFIG, response);
                    // Same pattern as RK1_FirstActivity.sdf, which parses it back.
                    SharePrefUtils.putString(Constant_ad.AD_CONFIG_DATE,
                            new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime()));
                    // Storing the version next to the date lets the check notice an app update
                    // even on a day when a fetch has already happened.
                    SharePrefUtils.putString(Constant_ad.AD_CONFIG_APP_VERSION, appVersion(activity));
                }, error -> {
        });
        // Clearing the cache before adding the request makes Volley go to the network instead of
        // replaying a stored copy of the file.
        queue.getCache().clear();
        queue.add(request);
    }

    /**
     * Falls back to DEFAULT_APP_VERSION as text, "1.0", when the package info can't be found or
     * has no versionName.
     */
    private static String appVersion(Activity activity) {
        try {
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            if (versionName != null) {
                return versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(PushUser.DEFAULT_APP_VERSION);
    }
}
