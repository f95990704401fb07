/*
 * Runs the launch screen: it checks for a connection, downloads and decodes a remote ad
 * configuration, stores its values, starts ad loads and then hands over to RK1_FirstActivity. With
 * a connection, two requests start side by side: fetchAdConfig(false) caches the raw per-app
 * config text, and fetchIpInfo looks up the public address, records it with a VPN flag and then
 * asks fetchAdIds for the ad ids. fetchAdIds uses the reply, or falls back to the cached text or a
 * fresh download; every config found goes through parseAdConfig, which maps each character through
 * operatorToChar and hands the JSON to applyAdConfig. applyAdConfig writes the values through
 * SharePrefUtils, creates openAd, starts ad loads and, seven seconds later, shows the app-open ad
 * before opening RK1_FirstActivity. A config that cannot be downloaded with applyNow, parsed or
 * applied sets splashDone and opens RK1_FirstActivity at once; without a connection a blocking
 * dialog offers a retry that runs the same check again.
 */
package com.ul.screen.mirroring.RK1_Activity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Admob_Native_Ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.Custom_Fb_Native_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.github.evtevia.Notification.Push.FCMActivity;
import com.github.evtevia.Notification.Push.PushUser;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_AdmobSplash_OpenAd;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_CommonFunction;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Ads.RK1_MyApplication;
import com.ul.screen.mirroring.RK1_Ads.RK1_Operators;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance fields hold this launch's looked-up address, VPN flag and app-open ad wrapper; the
 * static fields belong to the class, so every splash instance shares them and they outlive the
 * finished screen.
 */
public class RK1_SplashActivity extends AppCompatActivity {

    /**
     * This is set to true only on the way to RK1_FirstActivity, either after the app-open ad
     * completes or after the config fails to arrive or to apply.
     */
    public static boolean splashDone = false;
    /**
     * Both names point at one RK1_Custom_NativeAd_Admob created in the static block when the class
     * loads, so either name reaches the same object; applyAdConfig loads its native ads through
     * RK1_nativeAd.
     */
    public static RK1_Custom_NativeAd_Admob RK1_nativeAd, nativeAd;

    public String ipAddress = "";

    /**
     * Null until applyAdConfig gets past all its JSON reads and creates it; the delayed runnable
     * there reads it back through getOpenAd, so it is set before that use.
     */
    public RK1_AdmobSplash_OpenAd openAd;

    /**
     * Set by fetchIpInfo from the active network's transports on API 23 and up; on older versions
     * it keeps its false default. fetchAdIds reads it when Volley asks for the POST parameters, to
     * choose which stored address to send.
     */
    public boolean vpnActive = false;

    static {
        // Runs once when the class loads, before any splash instance exists; the three Custom_
        // objects built here are not kept in any field.
        new Custom_Banner_Ad();
        new Custom_Admob_Native_Ad();
        new Custom_Fb_Native_Ad();
        nativeAd = RK1_nativeAd = new RK1_Custom_NativeAd_Admob();
    }

    public RK1_SplashActivity() {
        new SimpleDateFormat("dd-MMM-yyyy");
    }


    /**
     * Static way back into the startup check, used by the retry button of the no-internet dialog;
     * it repeats the same connectivity test that onCreate runs.
     */
    public static void resumeStartup(RK1_SplashActivity activity) {
        activity.checkInternetAndStart();
    }
    /**
     * Static accessor for openAd; it returns null if applyAdConfig has not yet created the
     * wrapper.
     */
    public static RK1_AdmobSplash_OpenAd getOpenAd(RK1_SplashActivity activity) {
        return activity.openAd;
    }

    /**
     * Starts the public-address lookup, and every outcome leads on to a config being applied or to
     * RK1_FirstActivity. A readable reply goes on to fetchAdIds, while an unreadable reply or a
     * failed request skips the ad id request and downloads the config file with applyNow true.
     */
    public void fetchIpInfo() {
        // A new RequestQueue is made on each call; the request runs on Volley's own threads and
        // the listeners below are delivered back on the main thread.
        RequestQueue queue = Volley.newRequestQueue(this);
        // The lookup address is kept in encoded form and turned into text by decodeString, whose
        // result begins with the single space it always puts first.
        String url = decodeString("[jjfi4//fhe^2f-(f2^1ec/;ied/?a>o*yIHrcsRIN(yXYhH");


        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    try {
                        // A body that is not a JSON object, or that lacks a "query" value, throws
                        // JSONException here and moves to the catch branch below.
                        JSONObject jsonObject = new JSONObject(response);
                        ipAddress = jsonObject.getString("query");

                        // Detect whether the active network is a VPN
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        // getActiveNetwork and NetworkCapabilities need API 23; below that the
                        // check is skipped and vpnActive keeps its earlier value.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                            vpnActive = nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);

                        }

                        // NON_VPN_IP is only overwritten on a connection without VPN, while
                        // LAST_IP always takes the newest address. Example: a first launch without
                        // VPN at address X stores X in both; a later launch through a VPN at Y
                        // sets LAST_IP to Y and leaves NON_VPN_IP at X.
                        if (!vpnActive) {
                            SharePrefUtils.putString(Constant_ad.NON_VPN_IP, ipAddress);
                            SharePrefUtils.putString(Constant_ad.LAST_IP, ipAddress);
                        } else {
                            SharePrefUtils.putString(Constant_ad.LAST_IP, ipAddress);
                        }

                        // Only a readable lookup goes on to the ad id request; inside this lambda,
                        // this is the activity, which serves as the Context for the new queue.
                        fetchAdIds(this);

                    } catch (JSONException e) {
                        // The fallback address stored below when the reply cannot be read; it
                        // equals the default that fetchAdIds sends when nothing was ever stored.
                        this.ipAddress = "0.0.0.0";


                        // Detect whether the active network is a VPN
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                            vpnActive = nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);

                        }

                        // Same storage rule as the success branch, now applied to the fallback
                        // address.
                        if (!vpnActive) {
                            SharePrefUtils.putString(Constant_ad.NON_VPN_IP, ipAddress);
                            SharePrefUtils.putString(Constant_ad.LAST_IP, ipAddress);
                        } else {
                            SharePrefUtils.putString(Constant_ad.LAST_IP, ipAddress);
                        }
                        // The ad id request is skipped on this path; the config file is downloaded
                        // again and applied as soon as it arrives.
                        fetchAdConfig(this, true);
                    }
                },
                error -> {
                    // A failed lookup goes on as an unreadable one does: the config file is
                    // loaded and parsed on arrival.
                    fetchAdConfig(this, true);
                }

        ) {
            @Override
            public Map<String, String> getParams() {
                // The empty map adds no parameters to this GET request.
                return new HashMap<>();
            }
        };


        // Enqueued, not run: the method returns at once and the listeners above fire later, after
        // fetchAdConfig's own request has started.
        queue.add(stringRequest);

    }


    /**
     * Shows a dialog that back and outside touches cannot dismiss, so the only ways on are the
     * retry button or the settings button.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_internet);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit in the window flags and leaves every other flag as it
        // was.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Full screen width, with the height sized to the layout's content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView retryButton = dialog.findViewById(R.id.txt_retry);
        TextView settingsButton = dialog.findViewById(R.id.btnMobileData);
        // Opens the system wireless settings over the splash; the dialog stays up, so on return
        // the user still has to press retry.
        settingsButton.setOnClickListener(v -> startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)));
        retryButton.setOnClickListener(view -> {
            // Dismissed first, so a retry that still finds no connection shows a fresh dialog
            // rather than one on top of this one.
            dialog.dismiss();
            resumeStartup(RK1_SplashActivity.this);
        });
        dialog.show();
    }

    /**
     * Same branch as in onCreate: with a connection both requests start side by side, without one
     * the dialog comes back. Being final, subclasses cannot replace this retry path.
     */
    public final void checkInternetAndStart() {
        if (FCMActivity.isNetworkConnected(this)) {
            // applyNow false only caches the raw config file, so fetchAdIds has a fallback.
            fetchAdConfig(this, false);
            // Runs in parallel with the download above; which one answers first is not fixed, and
            // fetchAdIds copes with a cache that is still empty by downloading again.
            fetchIpInfo();
        } else {
            showNoInternetDialog();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets a full-screen immersive window, inflates the splash layout and starts the same
        // connection check that retry uses.
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars and lays content out beneath them; with IMMERSIVE
        // rather than IMMERSIVE_STICKY, a swipe from the edge brings the bars back and they stay
        // until these flags are set again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        // The layout must be set before applyAdConfig looks up the native ad container and the
        // button by id, which happens later in a response listener.
        setContentView(R.layout.activity_rk1_splash);
        SharePrefUtils.getString(Constant_ad.MEDIATION, "0");

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        SharePrefUtils.getString(Constant_ad.MEDIATION, "0");

        // Start Internet Check + Fetch Logic
        if (FCMActivity.isNetworkConnected(this)) {
            fetchAdConfig(this, false);
            fetchIpInfo();
        } else {
            // Offline: nothing is requested until the dialog's retry finds a connection.
            showNoInternetDialog();
        }

    }

    @Override
    public void onDestroy() {

        // Adds nothing to the default teardown.
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Adds nothing to the default focus handling; the immersive flags from onCreate are not
        // set again here.
        super.onWindowFocusChanged(hasFocus);

    }

    // Decodes the response character by character through RK1_Operators and applies it as ad config
    public void parseAdConfig(String response) {
        // Output starts as one space, so the decoded text always has a leading space; JSONObject
        // skips leading whitespace, so the parse below is not affected by it.
        String data = " ";
        char Data;
        // Each input character picks one RK1_Operators constant and appends the char
        // operatorToChar returns for it. Characters with no case, such as 0, 5 to 9, braces,
        // quotes, colons, commas, dots and line breaks, each append "0". Example: the input "5{"
        // becomes " 00".
        try {
            // One output character per input character, so the decoded length is the input length
            // plus one.
            for (int i = 0; i < response.length(); i++) {
                switch (response.charAt(i)) {
                    // The table of values lives in RK1_Operators; this switch only pairs input
                    // characters with its constants. decodeString repeats the switch case for
                    // case, so a change here must be made there too for both decodings to agree.
                    case '%':
                        Data = operatorToChar(RK1_Operators.A3);
                        data += Data;
                        break;
                    case '&':
                        Data = operatorToChar(RK1_Operators.A4);
                        data += Data;
                        break;
                    // Only the digits 1 to 4 have cases; any other digit falls to the default
                    // branch.
                    case '1':
                        Data = operatorToChar(RK1_Operators.A7);
                        data += Data;
                        break;
                    case '>':
                        Data = operatorToChar(RK1_Operators.A9);
                        data += Data;
                        break;
                    case '-':
                        Data = operatorToChar(RK1_Operators.A43);
                        data += Data;
                        break;
                    case '*':
                        Data = operatorToChar(RK1_Operators.A40);
                        data += Data;
                        break;
                    case '$':
                        Data = operatorToChar(RK1_Operators.A37);
                        data += Data;
                        break;
                    // All 26 upper-case and 26 lower-case letters have their own cases, so letter
                    // case is mapped separately and never folded.
                    case 'A':
                        Data = operatorToChar(RK1_Operators.A54);
                        data += Data;
                        break;
                    case 'Z':
                        Data = operatorToChar(RK1_Operators.A79);
                        data += Data;
                        break;
                    case '?':
                        Data = operatorToChar(RK1_Operators.A2);
                        data += Data;
                        break;
                    case ')':
                        Data = operatorToChar(RK1_Operators.A6);
                        data += Data;
                        break;
                    // A single backslash, escaped in the char literal.
                    case '\\':
                        Data = operatorToChar(RK1_Operators.A80);
                        data += Data;
                        break;
                    case ';':
                        Data = operatorToChar(RK1_Operators.A15);
                        data += Data;
                        break;
                    case '/':
                        Data = operatorToChar(RK1_Operators.A41);
                        data += Data;
                        break;
                    case '<':
                        Data = operatorToChar(RK1_Operators.A8);
                        data += Data;
                        break;
                    case '#':
                        Data = operatorToChar(RK1_Operators.A36);
                        data += Data;
                        break;
                    case '(':
                        Data = operatorToChar(RK1_Operators.A5);
                        data += Data;
                        break;
                    case '~':
                        Data = operatorToChar(RK1_Operators.A33);
                        data += Data;
                        break;
                    case '_':
                        Data = operatorToChar(RK1_Operators.A42);
                        data += Data;
                        break;
                    case '^':
                        Data = operatorToChar(RK1_Operators.A38);
                        data += Data;
                        break;
                    case ']':
                        Data = operatorToChar(RK1_Operators.A12);
                        data += Data;
                        break;
                    case '@':
                        Data = operatorToChar(RK1_Operators.A1);
                        data += Data;
                        break;
                    case '4':
                        Data = operatorToChar(RK1_Operators.A35);
                        data += Data;
                        break;
                    case '!':
                        Data = operatorToChar(RK1_Operators.A34);
                        data += Data;
                        break;
                    case 'H':
                        Data = operatorToChar(RK1_Operators.A61);
                        data += Data;
                        break;
                    case 'B':
                        Data = operatorToChar(RK1_Operators.A55);
                        data += Data;
                        break;
                    case 'X':
                        Data = operatorToChar(RK1_Operators.A77);
                        data += Data;
                        break;
                    case 'Y':
                        Data = operatorToChar(RK1_Operators.A78);
                        data += Data;
                        break;
                    case 'M':
                        Data = operatorToChar(RK1_Operators.A66);
                        data += Data;
                        break;
                    case 'S':
                        Data = operatorToChar(RK1_Operators.A72);
                        data += Data;
                        break;
                    case 'G':
                        Data = operatorToChar(RK1_Operators.A60);
                        data += Data;
                        break;
                    case 'K':
                        Data = operatorToChar(RK1_Operators.A64);
                        data += Data;
                        break;
                    case 'T':
                        Data = operatorToChar(RK1_Operators.A73);
                        data += Data;
                        break;
                    case '|':
                        Data = operatorToChar(RK1_Operators.A11);
                        data += Data;
                        break;
                    case 'u':
                        Data = operatorToChar(RK1_Operators.A48);
                        data += Data;
                        break;
                    case 'R':
                        Data = operatorToChar(RK1_Operators.A71);
                        data += Data;
                        break;
                    case 'a':
                        Data = operatorToChar(RK1_Operators.A16);
                        data += Data;
                        break;
                    case 'k':
                        Data = operatorToChar(RK1_Operators.A26);
                        data += Data;
                        break;
                    case '2':
                        Data = operatorToChar(RK1_Operators.A14);
                        data += Data;
                        break;
                    case 'q':
                        Data = operatorToChar(RK1_Operators.A44);
                        data += Data;
                        break;
                    case 'J':
                        Data = operatorToChar(RK1_Operators.A63);
                        data += Data;
                        break;
                    case 'V':
                        Data = operatorToChar(RK1_Operators.A75);
                        data += Data;
                        break;
                    case 'b':
                        Data = operatorToChar(RK1_Operators.A17);
                        data += Data;
                        break;
                    case 'v':
                        Data = operatorToChar(RK1_Operators.A49);
                        data += Data;
                        break;
                    case 'U':
                        Data = operatorToChar(RK1_Operators.A74);
                        data += Data;
                        break;
                    case 'y':
                        Data = operatorToChar(RK1_Operators.A52);
                        data += Data;
                        break;
                    case 'c':
                        Data = operatorToChar(RK1_Operators.A18);
                        data += Data;
                        break;
                    case 'w':
                        Data = operatorToChar(RK1_Operators.A50);
                        data += Data;
                        break;
                    case 'l':
                        Data = operatorToChar(RK1_Operators.A27);
                        data += Data;
                        break;
                    case 'r':
                        Data = operatorToChar(RK1_Operators.A45);
                        data += Data;
                        break;
                    // The space has its own case, so spaces in the input are mapped, not copied
                    // through.
                    case ' ':
                        Data = operatorToChar(RK1_Operators.A32);
                        data += Data;
                        break;
                    case 'P':
                        Data = operatorToChar(RK1_Operators.A69);
                        data += Data;
                        break;
                    case 'z':
                        Data = operatorToChar(RK1_Operators.A53);
                        data += Data;
                        break;
                    case 'j':
                        Data = operatorToChar(RK1_Operators.A25);
                        data += Data;
                        break;
                    case 'Q':
                        Data = operatorToChar(RK1_Operators.A70);
                        data += Data;
                        break;
                    case 'x':
                        Data = operatorToChar(RK1_Operators.A51);
                        data += Data;
                        break;
                    case 'd':
                        Data = operatorToChar(RK1_Operators.A19);
                        data += Data;
                        break;
                    case 'D':
                        Data = operatorToChar(RK1_Operators.A57);
                        data += Data;
                        break;
                    case 'I':
                        Data = operatorToChar(RK1_Operators.A62);
                        data += Data;
                        break;
                    case 'h':
                        Data = operatorToChar(RK1_Operators.A23);
                        data += Data;
                        break;
                    case 'W':
                        Data = operatorToChar(RK1_Operators.A76);
                        data += Data;
                        break;
                    case 'L':
                        Data = operatorToChar(RK1_Operators.A65);
                        data += Data;
                        break;
                    case 'N':
                        Data = operatorToChar(RK1_Operators.A67);
                        data += Data;
                        break;
                    case 'o':
                        Data = operatorToChar(RK1_Operators.A30);
                        data += Data;
                        break;
                    case 'C':
                        Data = operatorToChar(RK1_Operators.A56);
                        data += Data;
                        break;
                    case 'p':
                        Data = operatorToChar(RK1_Operators.A31);
                        data += Data;
                        break;
                    case 'm':
                        Data = operatorToChar(RK1_Operators.A28);
                        data += Data;
                        break;
                    case 'O':
                        Data = operatorToChar(RK1_Operators.A68);
                        data += Data;
                        break;
                    case 'E':
                        Data = operatorToChar(RK1_Operators.A58);
                        data += Data;
                        break;
                    case 'e':
                        Data = operatorToChar(RK1_Operators.A20);
                        data += Data;
                        break;
                    case 's':
                        Data = operatorToChar(RK1_Operators.A46);
                        data += Data;
                        break;
                    case 'n':
                        Data = operatorToChar(RK1_Operators.A29);
                        data += Data;
                        break;
                    case 'g':
                        Data = operatorToChar(RK1_Operators.A22);
                        data += Data;
                        break;
                    case 'i':
                        Data = operatorToChar(RK1_Operators.A24);
                        data += Data;
                        break;
                    case 'F':
                        Data = operatorToChar(RK1_Operators.A59);
                        data += Data;
                        break;
                    case 'f':
                        Data = operatorToChar(RK1_Operators.A21);
                        data += Data;
                        break;
                    case '3':
                        Data = operatorToChar(RK1_Operators.A39);
                        data += Data;
                        break;
                    case 't':
                        Data = operatorToChar(RK1_Operators.A47);
                        data += Data;
                        break;
                    case '[':
                        Data = operatorToChar(RK1_Operators.A13);
                        data += Data;
                        break;
                    default:
                        // Unmatched characters are replaced by "0", never copied; a literal 0 in
                        // the input also lands here, since no case lists it.
                        data += "0";
                        break;
                }

            }
        } catch (Exception e) {
            // A null response fails at length() and leaves data as the lone space, which the JSON
            // parse below rejects, so the user moves on to RK1_FirstActivity.
            e.printStackTrace();
        }
        data += "";
        try {
            // The whole decoded text must be a single JSON object; anything else throws
            // JSONException and takes the branch below.
            JSONObject jsonObject = new JSONObject(data);
            // applyAdConfig catches its own JSONException, so only this parse's failure reaches
            // the catch below.
            applyAdConfig(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is no config moves on as a config that fails to apply does.
            splashDone = true;
            startActivity(new Intent(RK1_SplashActivity.this, RK1_FirstActivity.class));
            // finish removes the splash, so going back from RK1_FirstActivity does not return to
            // it.
            finish();
        }
    }

    // Decodes the text character by character through RK1_Operators
    public String decodeString(String response) {
        // Same leading space as in parseAdConfig, but here it is returned as part of the result;
        // for empty input the result is just that space.
        String data = " ";
        char Data;
        try {
            // Same table as parseAdConfig, case for case; the two must stay in step for the lookup
            // address and the config to decode alike.
            for (int i = 0; i < response.length(); i++) {
                switch (response.charAt(i)) {
                    case '%':
                        Data = operatorToChar(RK1_Operators.A3);
                        data += Data;
                        break;
                    case '&':
                        Data = operatorToChar(RK1_Operators.A4);
                        data += Data;
                        break;
                    case '1':
                        Data = operatorToChar(RK1_Operators.A7);
                        data += Data;
                        break;
                    case '>':
                        Data = operatorToChar(RK1_Operators.A9);
                        data += Data;
                        break;
                    case '-':
                        Data = operatorToChar(RK1_Operators.A43);
                        data += Data;
                        break;
                    case '*':
                        Data = operatorToChar(RK1_Operators.A40);
                        data += Data;
                        break;
                    case '$':
                        Data = operatorToChar(RK1_Operators.A37);
                        data += Data;
                        break;
                    case 'A':
                        Data = operatorToChar(RK1_Operators.A54);
                        data += Data;
                        break;
                    case 'Z':
                        Data = operatorToChar(RK1_Operators.A79);
                        data += Data;
                        break;
                    case '?':
                        Data = operatorToChar(RK1_Operators.A2);
                        data += Data;
                        break;
                    case ')':
                        Data = operatorToChar(RK1_Operators.A6);
                        data += Data;
                        break;
                    case '\\':
                        Data = operatorToChar(RK1_Operators.A80);
                        data += Data;
                        break;
                    case ';':
                        Data = operatorToChar(RK1_Operators.A15);
                        data += Data;
                        break;
                    case '/':
                        Data = operatorToChar(RK1_Operators.A41);
                        data += Data;
                        break;
                    case '<':
                        Data = operatorToChar(RK1_Operators.A8);
                        data += Data;
                        break;
                    case '#':
                        Data = operatorToChar(RK1_Operators.A36);
                        data += Data;
                        break;
                    case '(':
                        Data = operatorToChar(RK1_Operators.A5);
                        data += Data;
                        break;
                    case '~':
                        Data = operatorToChar(RK1_Operators.A33);
                        data += Data;
                        break;
                    case '_':
                        Data = operatorToChar(RK1_Operators.A42);
                        data += Data;
                        break;
                    case '^':
                        Data = operatorToChar(RK1_Operators.A38);
                        data += Data;
                        break;
                    case ']':
                        Data = operatorToChar(RK1_Operators.A12);
                        data += Data;
                        break;
                    case '@':
                        Data = operatorToChar(RK1_Operators.A1);
                        data += Data;
                        break;
                    case '4':
                        Data = operatorToChar(RK1_Operators.A35);
                        data += Data;
                        break;
                    case '!':
                        Data = operatorToChar(RK1_Operators.A34);
                        data += Data;
                        break;
                    case 'H':
                        Data = operatorToChar(RK1_Operators.A61);
                        data += Data;
                        break;
                    case 'B':
                        Data = operatorToChar(RK1_Operators.A55);
                        data += Data;
                        break;
                    case 'X':
                        Data = operatorToChar(RK1_Operators.A77);
                        data += Data;
                        break;
                    case 'Y':
                        Data = operatorToChar(RK1_Operators.A78);
                        data += Data;
                        break;
                    case 'M':
                        Data = operatorToChar(RK1_Operators.A66);
                        data += Data;
                        break;
                    case 'S':
                        Data = operatorToChar(RK1_Operators.A72);
                        data += Data;
                        break;
                    case 'G':
                        Data = operatorToChar(RK1_Operators.A60);
                        data += Data;
                        break;
                    case 'K':
                        Data = operatorToChar(RK1_Operators.A64);
                        data += Data;
                        break;
                    case 'T':
                        Data = operatorToChar(RK1_Operators.A73);
                        data += Data;
                        break;
                    case '|':
                        Data = operatorToChar(RK1_Operators.A11);
                        data += Data;
                        break;
                    case 'u':
                        Data = operatorToChar(RK1_Operators.A48);
                        data += Data;
                        break;
                    case 'R':
                        Data = operatorToChar(RK1_Operators.A71);
                        data += Data;
                        break;
                    case 'a':
                        Data = operatorToChar(RK1_Operators.A16);
                        data += Data;
                        break;
                    case 'k':
                        Data = operatorToChar(RK1_Operators.A26);
                        data += Data;
                        break;
                    case '2':
                        Data = operatorToChar(RK1_Operators.A14);
                        data += Data;
                        break;
                    case 'q':
                        Data = operatorToChar(RK1_Operators.A44);
                        data += Data;
                        break;
                    case 'J':
                        Data = operatorToChar(RK1_Operators.A63);
                        data += Data;
                        break;
                    case 'V':
                        Data = operatorToChar(RK1_Operators.A75);
                        data += Data;
                        break;
                    case 'b':
                        Data = operatorToChar(RK1_Operators.A17);
                        data += Data;
                        break;
                    case 'v':
                        Data = operatorToChar(RK1_Operators.A49);
                        data += Data;
                        break;
                    case 'U':
                        Data = operatorToChar(RK1_Operators.A74);
                        data += Data;
                        break;
                    case 'y':
                        Data = operatorToChar(RK1_Operators.A52);
                        data += Data;
                        break;
                    case 'c':
                        Data = operatorToChar(RK1_Operators.A18);
                        data += Data;
                        break;
                    case 'w':
                        Data = operatorToChar(RK1_Operators.A50);
                        data += Data;
                        break;
                    case 'l':
                        Data = operatorToChar(RK1_Operators.A27);
                        data += Data;
                        break;
                    case 'r':
                        Data = operatorToChar(RK1_Operators.A45);
                        data += Data;
                        break;
                    case ' ':
                        Data = operatorToChar(RK1_Operators.A32);
                        data += Data;
                        break;
                    case 'P':
                        Data = operatorToChar(RK1_Operators.A69);
                        data += Data;
                        break;
                    case 'z':
                        Data = operatorToChar(RK1_Operators.A53);
                        data += Data;
                        break;
                    case 'j':
                        Data = operatorToChar(RK1_Operators.A25);
                        data += Data;
                        break;
                    case 'Q':
                        Data = operatorToChar(RK1_Operators.A70);
                        data += Data;
                        break;
                    case 'x':
                        Data = operatorToChar(RK1_Operators.A51);
                        data += Data;
                        break;
                    case 'd':
                        Data = operatorToChar(RK1_Operators.A19);
                        data += Data;
                        break;
                    case 'D':
                        Data = operatorToChar(RK1_Operators.A57);
                        data += Data;
                        break;
                    case 'I':
                        Data = operatorToChar(RK1_Operators.A62);
                        data += Data;
                        break;
                    case 'h':
                        Data = operatorToChar(RK1_Operators.A23);
                        data += Data;
                        break;
                    case 'W':
                        Data = operatorToChar(RK1_Operators.A76);
                        data += Data;
                        break;
                    case 'L':
                        Data = operatorToChar(RK1_Operators.A65);
                        data += Data;
                        break;
                    case 'N':
                        Data = operatorToChar(RK1_Operators.A67);
                        data += Data;
                        break;
                    case 'o':
                        Data = operatorToChar(RK1_Operators.A30);
                        data += Data;
                        break;
                    case 'C':
                        Data = operatorToChar(RK1_Operators.A56);
                        data += Data;
                        break;
                    case 'p':
                        Data = operatorToChar(RK1_Operators.A31);
                        data += Data;
                        break;
                    case 'm':
                        Data = operatorToChar(RK1_Operators.A28);
                        data += Data;
                        break;
                    case 'O':
                        Data = operatorToChar(RK1_Operators.A68);
                        data += Data;
                        break;
                    case 'E':
                        Data = operatorToChar(RK1_Operators.A58);
                        data += Data;
                        break;
                    case 'e':
                        Data = operatorToChar(RK1_Operators.A20);
                        data += Data;
                        break;
                    case 's':
                        Data = operatorToChar(RK1_Operators.A46);
                        data += Data;
                        break;
                    case 'n':
                        Data = operatorToChar(RK1_Operators.A29);
                        data += Data;
                        break;
                    case 'g':
                        Data = operatorToChar(RK1_Operators.A22);
                        data += Data;
                        break;
                    case 'i':
                        Data = operatorToChar(RK1_Operators.A24);
                        data += Data;
                        break;
                    case 'F':
                        Data = operatorToChar(RK1_Operators.A59);
                        data += Data;
                        break;
                    case 'f':
                        Data = operatorToChar(RK1_Operators.A21);
                        data += Data;
                        break;
                    case '3':
                        Data = operatorToChar(RK1_Operators.A39);
                        data += Data;
                        break;
                    case 't':
                        Data = operatorToChar(RK1_Operators.A47);
                        data += Data;
                        break;
                    case '[':
                        Data = operatorToChar(RK1_Operators.A13);
                        data += Data;
                        break;
                    default:
                        // Any unmatched character becomes "0", as in parseAdConfig.
                        data += "0";
                        break;
                }

            }
        } catch (Exception e) {
            // A null input is caught here and yields the single space.
            e.printStackTrace();
        }
        // Never null: at least the leading space is returned.
        return data;
    }

    /**
     * Posts one notification whose tap opens RK1_FirstActivity; applyAdConfig calls this only when
     * the config's start_noty value is "1".
     */
    public void showNotification() {
        // On API 26 and up the channel id given here is replaced by the one set on the builder
        // below; below 26 there are no channels and the id is ignored.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "notify_001");

        Intent intent = new Intent(getApplicationContext(), RK1_FirstActivity.class);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23, and apps targeting API 31 must state a mutability
        // flag, so the older update flag is used only below 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with the same intent each time, so repeated calls match and reuse one
            // PendingIntent.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        // Title and expanded text are both the app name.
        bigText.bigText(getResources().getString(R.string.app_name));
        bigText.setBigContentTitle(getResources().getString(R.string.app_name));

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ul_notification_icon);
        // PRIORITY_MAX only counts below API 26; from 26 the channel's IMPORTANCE_HIGH decides how
        // it is shown.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setStyle(bigText);

        // Ongoing keeps it from being swiped away; with auto-cancel set as well, tapping it opens
        // the screen and removes it.
        builder.setOngoing(true);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeated
            // calls keep a single channel.
            NotificationChannel notificationChannel = new NotificationChannel("Your_channel_id", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId("Your_channel_id");
        }
        // Id 0 each time, so a later call replaces this notification instead of adding another.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Returns the char for one RK1_Operators constant by reading its getOutput value and casting
     * it; A1's value is the starting default and is kept for any constant without a case below.
     */
    public char operatorToChar(RK1_Operators operator) {
        int output = RK1_Operators.A1.getOutput();
        // Each case reads the very constant it matches, so for every listed constant the result
        // equals that constant's getOutput; there is no A10 case.
        switch (operator) {
            case A1:
                output = RK1_Operators.A1.getOutput();
                break;
            case A2:
                output = RK1_Operators.A2.getOutput();
                break;
            case A3:
                output = RK1_Operators.A3.getOutput();
                break;
            case A4:
                output = RK1_Operators.A4.getOutput();
                break;
            case A5:
                output = RK1_Operators.A5.getOutput();
                break;
            case A6:
                output = RK1_Operators.A6.getOutput();
                break;
            case A7:
                output = RK1_Operators.A7.getOutput();
                break;
            case A8:
                output = RK1_Operators.A8.getOutput();
                break;
            case A9:
                output = RK1_Operators.A9.getOutput();
                break;
            case A11:
                output = RK1_Operators.A11.getOutput();
                break;
            case A12:
                output = RK1_Operators.A12.getOutput();
                break;
            case A13:
                output = RK1_Operators.A13.getOutput();
                break;
            case A14:
                output = RK1_Operators.A14.getOutput();
                break;
            case A15:
                output = RK1_Operators.A15.getOutput();
                break;
            case A16:
                output = RK1_Operators.A16.getOutput();
                break;
            case A17:
                output = RK1_Operators.A17.getOutput();
                break;
            case A18:
                output = RK1_Operators.A18.getOutput();
                break;
            case A19:
                output = RK1_Operators.A19.getOutput();
                break;
            case A20:
                output = RK1_Operators.A20.getOutput();
                break;
            case A21:
                output = RK1_Operators.A21.getOutput();
                break;
            case A22:
                output = RK1_Operators.A22.getOutput();
                break;
            case A23:
                output = RK1_Operators.A23.getOutput();
                break;
            case A24:
                output = RK1_Operators.A24.getOutput();
                break;
            case A25:
                output = RK1_Operators.A25.getOutput();
                break;
            case A26:
                output = RK1_Operators.A26.getOutput();
                break;
            case A27:
                output = RK1_Operators.A27.getOutput();
                break;
            case A28:
                output = RK1_Operators.A28.getOutput();
                break;
            case A29:
                output = RK1_Operators.A29.getOutput();
                break;
            case A30:
                output = RK1_Operators.A30.getOutput();
                break;
            case A31:
                output = RK1_Operators.A31.getOutput();
                break;
            case A32:
                output = RK1_Operators.A32.getOutput();
                break;
            case A33:
                output = RK1_Operators.A33.getOutput();
                break;
            case A34:
                output = RK1_Operators.A34.getOutput();
                break;
            case A35:
                output = RK1_Operators.A35.getOutput();
                break;
            case A36:
                output = RK1_Operators.A36.getOutput();
                break;
            case A37:
                output = RK1_Operators.A37.getOutput();
                break;
            case A38:
                output = RK1_Operators.A38.getOutput();
                break;
            case A39:
                output = RK1_Operators.A39.getOutput();
                break;
            case A40:
                output = RK1_Operators.A40.getOutput();
                break;
            case A41:
                output = RK1_Operators.A41.getOutput();
                break;
            case A42:
                output = RK1_Operators.A42.getOutput();
                break;
            case A43:
                output = RK1_Operators.A43.getOutput();
                break;
            case A44:
                output = RK1_Operators.A44.getOutput();
                break;
            case A45:
                output = RK1_Operators.A45.getOutput();
                break;
            case A46:
                output = RK1_Operators.A46.getOutput();
                break;
            case A47:
                output = RK1_Operators.A47.getOutput();
                break;
            case A48:
                output = RK1_Operators.A48.getOutput();
                break;
            case A49:
                output = RK1_Operators.A49.getOutput();
                break;
            case A50:
                output = RK1_Operators.A50.getOutput();
                break;
            case A51:
                output = RK1_Operators.A51.getOutput();
                break;
            case A52:
                output = RK1_Operators.A52.getOutput();
                break;
            case A53:
                output = RK1_Operators.A53.getOutput();
                break;
            case A54:
                output = RK1_Operators.A54.getOutput();
                break;
            case A55:
                output = RK1_Operators.A55.getOutput();
                break;
            case A56:
                output = RK1_Operators.A56.getOutput();
                break;
            case A57:
                output = RK1_Operators.A57.getOutput();
                break;
            case A58:
                output = RK1_Operators.A58.getOutput();
                break;
            case A59:
                output = RK1_Operators.A59.getOutput();
                break;
            case A60:
                output = RK1_Operators.A60.getOutput();
                break;
            case A61:
                output = RK1_Operators.A61.getOutput();
                break;
            case A62:
                output = RK1_Operators.A62.getOutput();
                break;
            case A63:
                output = RK1_Operators.A63.getOutput();
                break;
            case A64:
                output = RK1_Operators.A64.getOutput();
                break;
            case A65:
                output = RK1_Operators.A65.getOutput();
                break;
            case A66:
                output = RK1_Operators.A66.getOutput();
                break;
            case A67:
                output = RK1_Operators.A67.getOutput();
                break;
            case A68:
                output = RK1_Operators.A68.getOutput();
                break;
            case A69:
                output = RK1_Operators.A69.getOutput();
                break;
            case A70:
                output = RK1_Operators.A70.getOutput();
                break;
            case A71:
                output = RK1_Operators.A71.getOutput();
                break;
            case A72:
                output = RK1_Operators.A72.getOutput();
                break;
            case A73:
                output = RK1_Operators.A73.getOutput();
                break;
            case A74:
                output = RK1_Operators.A74.getOutput();
                break;
            case A75:
                output = RK1_Operators.A75.getOutput();
                break;
            case A76:
                output = RK1_Operators.A76.getOutput();
                break;
            case A77:
                output = RK1_Operators.A77.getOutput();
                break;
            case A78:
                output = RK1_Operators.A78.getOutput();
                break;
            case A79:
                output = RK1_Operators.A79.getOutput();
                break;
            case A80:
                output = RK1_Operators.A80.getOutput();
                break;
        }
        // The cast keeps the low 16 bits of the int: an output of 65 gives 'A', and 65601, which
        // is 65536 plus 65, also gives 'A'.
        return (char) output;
    }

    /**
     * Posts the app code and a stored address to the ad id endpoint, then decides which text
     * becomes the config: the reply itself, the cached config file, or a fresh download of that
     * file.
     */
    public void fetchAdIds(final Context context) {
        // Built from the given context, which fetchIpInfo passes as this activity.
        RequestQueue queue = Volley.newRequestQueue(context);

        // A POST request, so the map from getParams below is sent as the form-encoded body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://config-server.example/v1/get_ad_ids2",
                response -> {
                    // Stays empty unless the reply parses and holds ResponseState.status.
                    String status = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONObject throws if ResponseState is missing or not an object; the
                        // catch then leaves status empty.
                        JSONObject responseState = jsonObject.getJSONObject("ResponseState");
                        status = responseState.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only status "0" swaps the reply for the cached config file; any other
                    // status, for example "1" or the empty default, treats the whole reply as an
                    // encoded config.
                    if (status.equals("0")) {
                        // An empty cache means the config file never arrived. applyNow true makes
                        // fetchAdConfig parse and apply the file as soon as it lands.
                        if (SharePrefUtils.getString(Constant_ad.CACHED_AD_CONFIG, "").equals("")) {
                            fetchAdConfig(context, true);
                        } else {
                            // The cached raw text is decoded the same way as a live reply.
                            parseAdConfig(SharePrefUtils.getString(Constant_ad.CACHED_AD_CONFIG, ""));
                        }
                    } else {
                        // The full reply text is decoded, not an inner field. A plain JSON reply
                        // would have its braces, quotes and colons turned into "0", fail to parse,
                        // and send the user on to RK1_FirstActivity without ads.
                        parseAdConfig(response);
                    }
                }, error -> {
            // A failed request takes the same fallback as status "0".
            if (SharePrefUtils.getString(Constant_ad.CACHED_AD_CONFIG, "").equals("")) {
                fetchAdConfig(context, true);
            } else {
                parseAdConfig(SharePrefUtils.getString(Constant_ad.CACHED_AD_CONFIG, ""));
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the body, so vpnActive is read at send time,
                // after fetchIpInfo has set it.
                Map<String, String> params = new HashMap<>();
                // The same APP_CODE names the config file in fetchAdConfig.
                params.put(PushUser.APP_CODE_KEY, PushUser.APP_CODE);

                if (!vpnActive) {
                    params.put(PushUser.IP_KEY, SharePrefUtils.getString(Constant_ad.NON_VPN_IP, "0.0.0.0"));
                } else {
                    params.put(PushUser.IP_KEY, SharePrefUtils.getString(Constant_ad.LAST_IP, "0.0.0.0"));
                }
                return params;
            }
        };
        // Clears this new queue's response cache before the request joins it, so no earlier stored
        // reply stands in for the server's answer.
        queue.getCache().clear();
        queue.add(stringRequest);
    }

    /**
     * Downloads the per-app config file named after PushUser.APP_CODE. With applyNow true, the file
     * is decoded and applied now. With applyNow false, the raw text is only cached for fetchAdIds
     * to fall back on.
     */
    public void fetchAdConfig(final Context context, boolean applyNow) {
        // A new queue per call, as in the other requests.
        RequestQueue queue = Volley.newRequestQueue(context);

        // The file name is the app code plus ".txt", so each app code reads its own file.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://config-server.example/Ads/" + PushUser.APP_CODE + ".txt",
                response -> {
                    // applyNow is fixed when the request is made and captured by this listener.
                    if (applyNow) {
                        parseAdConfig(response);
                    } else {
                        // Only the raw text is stored, overwriting any earlier text; decoding
                        // waits until fetchAdIds falls back to it. If this download fails, nothing
                        // is written and the earlier text under the key stays.
                        SharePrefUtils.putString(Constant_ad.CACHED_AD_CONFIG, response);
                    }
                }, error -> {
            // With applyNow nothing else will apply a config: the splash moves on with no ads
            // loaded, as it does when the config fails to apply.
            if (applyNow) {
                splashDone = true;
                startActivity(new Intent(RK1_SplashActivity.this, RK1_FirstActivity.class));
                // finish keeps the splash out of the back stack, as on the parse and apply failure
                // exits.
                finish();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return new HashMap<>();
            }
        };
        // Cleared for the same reason as in fetchAdIds: the file is read from the server, not from
        // an earlier cached GET response.
        queue.getCache().clear();
        queue.add(stringRequest);
    }

    /**
     * Stores every value of the decoded config's ad_ids object, posts the optional notification,
     * starts the ad loads chosen by the position flags and schedules the app-open ad that leads on
     * to RK1_FirstActivity.
     */
    public void applyAdConfig(JSONObject jsonObject) {
        try {
            // Any missing key makes getString throw JSONException and jump to the catch at the
            // end.
            JSONObject adIds = jsonObject.getJSONObject("ad_ids");

            // Android's getString coerces numbers and booleans to text, so a value written as 1 or
            // as "1" is read as "1".
            String mediation = adIds.getString("mediation");

            // These values are read into locals before any of them is written, so a key missing
            // among them stops the method before anything is stored.
            String googleFullAd = adIds.getString("google_fullad");
            String googleFullAd2 = adIds.getString("google_fullad_2");
            String googleFullAd3 = adIds.getString("google_fullad_3");
            String google_banner = adIds.getString("google_banner");
            String google_native = adIds.getString("google_native");
            String google_native_2 = adIds.getString("google_native_2");
            String google_native_banner = adIds.getString("google_native_banner");
            String google_fullad_splash = adIds.getString("google_fullad_splash");
            String google_reward_ad = adIds.getString("google_reward_ad");

            String fb_full_ad = adIds.getString("fb_full_ad");
            String fb_banner = adIds.getString("fb_banner");
            String fb_full_native = adIds.getString("fb_full_native");
            String fb_native_banner = adIds.getString("fb_native_banner");

            String google_appopen = adIds.getString("google_appopen");
            String google_appopen_2 = adIds.getString("google_appopen_2");
            String google_appopen_3 = adIds.getString("google_appopen_3");

            String in_house = adIds.getString("in_house");

            // From the next block on each value is written as soon as it is read, so a missing key
            // further down leaves the earlier keys updated and the later ones at their older
            // values.
            SharePrefUtils.putString(Constant_ad.MEDIATION, mediation);
            SharePrefUtils.putString(Constant_ad.GOOGLE_FULL_AD, googleFullAd);
            SharePrefUtils.putString(Constant_ad.GOOGLE_FULL_AD_2, googleFullAd2);
            SharePrefUtils.putString(Constant_ad.GOOGLE_FULL_AD_3, googleFullAd3);
            SharePrefUtils.putString(Constant_ad.GOOGLE_BANNER, google_banner);
            SharePrefUtils.putString(Constant_ad.GOOGLE_NATIVE, google_native);
            SharePrefUtils.putString(Constant_ad.GOOGLE_NATIVE_2, google_native_2);
            SharePrefUtils.putString(Constant_ad.GOOGLE_REWARD_AD, google_reward_ad);
            SharePrefUtils.putString(Constant_ad.GOOGLE_NATIVE_BANNER, google_native_banner);
            SharePrefUtils.putString(Constant_ad.GOOGLE_FULL_AD_SPLASH, google_fullad_splash);


            SharePrefUtils.putString(Constant_ad.FB_FULL_AD, fb_full_ad);
            SharePrefUtils.putString(Constant_ad.FB_BANNER, fb_banner);
            SharePrefUtils.putString(Constant_ad.FB_FULL_NATIVE, fb_full_native);
            SharePrefUtils.putString(Constant_ad.FB_NATIVE_BANNER, fb_native_banner);

            SharePrefUtils.putString(Constant_ad.GOOGLE_APP_OPEN, google_appopen);
            SharePrefUtils.putString(Constant_ad.GOOGLE_APP_OPEN_2, google_appopen_2);
            SharePrefUtils.putString(Constant_ad.GOOGLE_APP_OPEN_3, google_appopen_3);
            SharePrefUtils.putString(Constant_ad.IN_HOUSE, in_house);

            SharePrefUtils.putString(Constant_ad.OPEN_INTER, adIds.getString("open_inter"));


            // Stored as given, with no trimming or checks.
            SharePrefUtils.putString(Constant_ad.AD_DIALOGUE, adIds.getString("ad_dialogue"));
            SharePrefUtils.putString(Constant_ad.AC_NAME, adIds.getString("ac_name"));
            SharePrefUtils.putString(Constant_ad.EMAIL, adIds.getString("email"));
            SharePrefUtils.putString(Constant_ad.AD_CALL, adIds.getString("ad_call"));

            // These two keys are literal strings rather than Constant_ad fields, so any reader
            // must use exactly the same text.
            SharePrefUtils.putString("AD_QUREKA", adIds.getString("qureka_url"));
            SharePrefUtils.putString("AD_QUREKA_Ad", adIds.getString("qureka_ad"));

            SharePrefUtils.putString(Constant_ad.EXIT_NATIVE_AD, adIds.getString("exit_native_ad"));

            SharePrefUtils.putString(Constant_ad.START_SCREEN, adIds.getString("start_screen"));
            SharePrefUtils.putString(Constant_ad.START_TEXTS, adIds.getString("start_texts"));

            SharePrefUtils.putString(Constant_ad.NATIVE_SIZE, adIds.getString("native_size"));
            // The stored colour gets a leading "#": a config value ff0000 is stored as "#ff0000".
            SharePrefUtils.putString(Constant_ad.NATIVE_COLOR, "#" + adIds.getString("native_color"));

            SharePrefUtils.putString(Constant_ad.NAV_BAR, adIds.getString("nav_bar"));
            SharePrefUtils.putString(Constant_ad.ADAPTIVE_BANNER, adIds.getString("adptive_banner"));
            SharePrefUtils.putString(Constant_ad.BANNER_NATIVE, adIds.getString("banner_native"));
            SharePrefUtils.putString(Constant_ad.VPN_DETECT, adIds.getString("vpn_detect"));
            SharePrefUtils.putString(Constant_ad.ANIM, adIds.getString("anim"));

            // Counts and positions arrive as text and are stored as ints; "3" is stored as 3.
            SharePrefUtils.putInt(Constant_ad.BACK_AD_COUNT, Integer.parseInt(adIds.getString("back_ad_count")));
            SharePrefUtils.putInt(Constant_ad.FORWARD_AD_COUNT, Integer.parseInt(adIds.getString("forward_ad_count")));
            SharePrefUtils.putInt(Constant_ad.BACK_AD, Integer.parseInt(adIds.getString("back_ad")));
            SharePrefUtils.putInt(Constant_ad.FORWARD_AD, Integer.parseInt(adIds.getString("forward_ad")));
            SharePrefUtils.putInt(Constant_ad.POSITION1, Integer.parseInt(adIds.getString("position1")));
            SharePrefUtils.putInt(Constant_ad.POSITION2, Integer.parseInt(adIds.getString("position2")));
            // POSITION3 is stored but not read here; only POSITION1 and POSITION2 choose the loads
            // below.
            SharePrefUtils.putInt(Constant_ad.POSITION3, Integer.parseInt(adIds.getString("position3")));

            SharePrefUtils.putString(Constant_ad.NATIVE_START_TIME, adIds.getString("native_start_time"));
            SharePrefUtils.putString(Constant_ad.NATIVE_END_TIME, adIds.getString("native_end_time"));

            // The native time window is stored above and also handed straight to checkTimeWindow
            // with the same two values.
            RK1_CommonFunction.checkTimeWindow(adIds.getString("native_start_time"), adIds.getString("native_end_time"));

            // Stored as ints, parsed the same way as the counts above.
            SharePrefUtils.putInt(Constant_ad.X_MINUTE, Integer.parseInt(adIds.getString("xminute")));
            SharePrefUtils.putInt(Constant_ad.X_COUNT, Integer.parseInt(adIds.getString("xcount")));

            SharePrefUtils.putString(Constant_ad.PATH, adIds.getString("path"));
            SharePrefUtils.putString(Constant_ad.APP_STATUS, adIds.getString("app_status"));
            SharePrefUtils.putInt(Constant_ad.TRANSPARENT, Integer.parseInt(adIds.getString("transparent")));

            SharePrefUtils.putString(Constant_ad.REC_APPS, adIds.getString("rec_apps"));
            SharePrefUtils.putString(Constant_ad.NATIVE_PRE_LOAD, adIds.getString("native_pre_load"));
            SharePrefUtils.putString(Constant_ad.MULTIPLE_START, adIds.getString("multiple_start"));

            // These flags are stored as the raw text the config holds, so "1" and "true" stay
            // different values for whoever reads them.
            SharePrefUtils.putString(Constant_ad.VPN_BUTTON, adIds.getString("vpn_button"));
            SharePrefUtils.putString(Constant_ad.NATIVE_BTN, adIds.getString("native_btn"));
            SharePrefUtils.putString(Constant_ad.START_NOTY, adIds.getString("start_noty"));
            SharePrefUtils.putString(Constant_ad.ALTERNATE_ADS, adIds.getString("alternate_ads"));
            SharePrefUtils.putString(Constant_ad.EXTRA_FEATURES, adIds.getString("extra_features"));
            SharePrefUtils.putString(Constant_ad.SHOW_EXTRA_BUTTONS, adIds.getString("extra_buttons"));
            SharePrefUtils.putString(Constant_ad.THANK_YOU_SCREEN, adIds.getString("thank_you_screen"));
            SharePrefUtils.putString(Constant_ad.NATIVE_COLOR, "#" + adIds.getString("native_color"));

            // Read back from the value just written, so the notification follows this config, not
            // an older one; the "0" default is not reached here, since the key was just set.
            if (SharePrefUtils.getString(Constant_ad.START_NOTY, "0").equals("1")) {
                showNotification();
            }

            // The five splash reset entries are cleared to empty text on every successful pass
            // through the reads above.
            SharePrefUtils.putString(Constant_ad.SPLASH_RESET_FIRST, "");
            SharePrefUtils.putString(Constant_ad.SPLASH_RESET_SECOND, "");
            SharePrefUtils.putString(Constant_ad.SPLASH_RESET_THIRD, "");
            SharePrefUtils.putString(Constant_ad.SPLASH_RESET_FOURTH, "");
            SharePrefUtils.putString(Constant_ad.SPLASH_RESET_FIFTH, "");

            // Created only after all reads succeed, so openAd stays null on the failure path;
            // getOpenAd in the runnable below relies on this assignment.
            openAd = new RK1_AdmobSplash_OpenAd(RK1_SplashActivity.this);

            // Load the app-open ad when enabled
            if (SharePrefUtils.getBoolean(Constant_ad.APP_OPEN_ENABLED, true)) {
                // APP_OPEN_ENABLED is not written in this class; an unset key counts as enabled,
                // so the load runs.
                RK1_MyApplication.getInstance().loadAppOpenAd();
            }


            //Native Ad
            RK1_nativeAd.loadNativeAd(this, findViewById(R.id.maxnativeContainer), findViewById(R.id.btnCTA));
            // The native loads find their views by id in the splash layout set in onCreate, and
            // all three use the same container.
            RK1_nativeAd.loadSecondaryNativeAd(this, findViewById(R.id.maxnativeContainer), findViewById(R.id.btnCTA));
            RK1_nativeAd.loadContainerNativeAd(this, findViewById(R.id.maxnativeContainer));


            // Loaded on every path, before the position check.
            RK1_Admob_Full_AD_New.getInstance().loadMaxInterstitial(RK1_SplashActivity.this);

            // POSITION1 and POSITION2 pick the full-screen loads: 0 and 0 loads both
            // interstitials; 0 and 1, or 1 and 0, loads both interstitials and both app-open ads;
            // 1 and 1 loads both app-open ads, plus the interstitials only when OPEN_INTER is "1".
            // Any other value, such as 2, matches no branch and loads none of them.
            if (SharePrefUtils.getInt(Constant_ad.POSITION1, 0) == 0 && (SharePrefUtils.getInt(Constant_ad.POSITION2, 0) == 0)) {
                RK1_Admob_Full_AD_New.getInstance().loadInterstitialAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadSecondInterstitialAd(RK1_SplashActivity.this);
            } else if ((SharePrefUtils.getInt(Constant_ad.POSITION1, 0)) == 0 && (SharePrefUtils.getInt(Constant_ad.POSITION2, 0)) == 1) {
                RK1_Admob_Full_AD_New.getInstance().loadInterstitialAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadSecondInterstitialAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadFirstAppOpenAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadSecondAppOpenAd(RK1_SplashActivity.this);
            } else if ((SharePrefUtils.getInt(Constant_ad.POSITION1, 0)) == 1 && (SharePrefUtils.getInt(Constant_ad.POSITION2, 0)) == 0) {
                RK1_Admob_Full_AD_New.getInstance().loadInterstitialAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadSecondInterstitialAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadFirstAppOpenAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadSecondAppOpenAd(RK1_SplashActivity.this);
            } else if ((SharePrefUtils.getInt(Constant_ad.POSITION1, 0)) == 1 && (SharePrefUtils.getInt(Constant_ad.POSITION2, 0)) == 1) {
                RK1_Admob_Full_AD_New.getInstance().loadFirstAppOpenAd(RK1_SplashActivity.this);
                RK1_Admob_Full_AD_New.getInstance().loadSecondAppOpenAd(RK1_SplashActivity.this);
                // OPEN_INTER was stored above from open_inter, so this follows the current config.
                if (SharePrefUtils.getString(Constant_ad.OPEN_INTER, "0").equals("1")) {
                    RK1_Admob_Full_AD_New.getInstance().loadInterstitialAd(RK1_SplashActivity.this);
                    RK1_Admob_Full_AD_New.getInstance().loadSecondInterstitialAd(RK1_SplashActivity.this);
                }
            }

            // new Handler() binds to the calling thread's looper, which is the main thread, since
            // Volley delivers its listeners there. The 7000 ms wait is fixed and does not depend
            // on whether any ad has finished loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A splash destroyed meanwhile (left or recreated) opens nothing.
                    if (isDestroyed()) {
                        return;
                    }
                    // showAdIfAvailable is handed a completion listener, and only that listener
                    // moves on to RK1_FirstActivity.
                    getOpenAd(RK1_SplashActivity.this).showAdIfAvailable(RK1_SplashActivity.this, new RK1_MyApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            // splashDone is set before the next screen starts; unlike the failure
                            // exits, this path does not call finish().
                            splashDone = true;
                            Intent i = new Intent(RK1_SplashActivity.this, RK1_FirstActivity.class);
                            startActivity(i);
                        }
                    });
                }
            }, 7000);

        } catch (JSONException e) {
            // Reached when a key is missing or ad_ids is not an object; the user moves on with
            // whatever values were stored before the failure, and openAd stays null.
            e.printStackTrace();
            splashDone = true;
            startActivity(new Intent(RK1_SplashActivity.this, RK1_FirstActivity.class));
            finish();
        }
    }

}
