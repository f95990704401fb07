/*
 * Sends a device registration to the push server as a Volley POST and stores the API key that
 * comes back. registerDevice builds form parameters from DeviceUtils, the PushUser keys and the
 * app version, and adds a header holding the signing-certificate hash from getAppSignature. A
 * success stores the API key in the "GCM" preferences and calls onSuccess; a failure stores the
 * placeholder token "1234" and calls onError. The queue and listener are static, so every caller
 * shares them, and a listener is notified only if it is set before the response arrives.
 */
package com.github.evtevia.Notification.Server;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.github.evtevia.Notification.Push.DeviceUtils;
import com.github.evtevia.Notification.Push.PushUser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Server {

    /**
     * Read through getListener on each response; while it is null, the outcome is only written to
     * preferences.
     */
    public static RegListener listener;
    /** One request queue for every registration, made on the first. */
    public static RequestQueue queue;




    public interface RegListener {
        void onSuccess(String data);

        void onError(String data);
    }

    /**
     * Returns the versionName of this app's own package, which is sent as the app version
     * parameter.
     */
    public static String getAppVersion(Context c) {
        PackageManager pm = c.getPackageManager();



        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(c.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }
    /**
     * Though this is an instance method, it sets the static field, so it changes the listener for
     * all registrations.
     */
    public void setListener(RegListener listener) {
        this.listener = listener;

    }

    public static RegListener getListener() {
        return listener;
    }


    /**
     * Appends the path to a fixed API base, so "/register" becomes the base followed by /register.
     */
    public static String buildUrl(String url) {
        return "https://api2.pushservice.example/v1" + url;
    }


    public static String getAppSignature(Context c) {
        try {
            // Only the first certificate is hashed, because the loop returns on its first pass; no
            // signatures, a missing package or no SHA provider give null.
            Signature[] signatures = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                for (Signature signature : signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // The 20-byte SHA digest encodes to 28 Base64 characters, and the DEFAULT flag
                    // appends a line break.
                    return Base64.encodeToString(md.digest(), Base64.DEFAULT);
                }
            }


        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {
        }

        return null;
    }



    /**
     * Runs asynchronously on the shared Volley queue. Results come back through the listener and
     * the preferences, not as a return value.
     */
    public static void registerDevice(
            final Context context,
            final String deviceToken) {
        final SharedPreferences settings = context.getSharedPreferences("GCM", Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = settings.edit();

        // The queue is built from the first context passed in and reused for every later call.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        queue.add(new StringRequest(Request.Method.POST, buildUrl("/register"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            SharedPreferences settings = context.getSharedPreferences("GCM", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = settings.edit();
                            // A response without "api_key" throws JSONException, stores no key
                            // and is reported through onError, with the token marked as on an
                            // error.
                            edit.putString(PushUser.API_KEY, jObj.getString("api_key"));
                            // commit writes the key synchronously, so it is stored before
                            // onSuccess runs.
                            edit.commit();


                            if (getListener() != null) {
                                getListener().onSuccess(response.toString());
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();


                            if (getListener() != null) {
                                getListener().onError(e.toString());
                            }
                            // Uses the editor from the outer call, so the same placeholder is
                            // written as for a network error.
                            editor.putString(PushUser.DEVICE_TOKEN, "1234");
                            editor.apply();


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures arrive here, and the Volley error text is passed to
                // the listener.
                if (getListener() != null) {
                    getListener().onError(error.toString());
                }

                // Mark the token as unregistered so registration is retried
                editor.putString(PushUser.DEVICE_TOKEN, "1234");
                editor.apply();


            }
        }) {
            // Volley calls this when it builds the request body, so device values, including the
            // /proc read and the geocoder lookup, are gathered at send time rather than when
            // registerDevice is called.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();


                    params.put(PushUser.BLANK_PARAM, "");
                params.put(PushUser.PUSH_TYPE, "ADVANCE_PUSH");


                params.put(PushUser.DEVICE_TOKEN, deviceToken);
                params.put(PushUser.DEVICE_MODEL, DeviceUtils.getModel());
                params.put(PushUser.SDK_VERSION, DeviceUtils.getSdkVersion());
                params.put(PushUser.OS_CODE_NAME, DeviceUtils.getAndroidCodeName());
                params.put(PushUser.DEVICE_NAME, DeviceUtils.getDeviceName());
                params.put(PushUser.TIME_ZONE, DeviceUtils.getTimeZoneId());
                params.put(PushUser.LATITUDE, "" + DeviceUtils.getLatitude(context));
                params.put(PushUser.LONGITUDE, "" + DeviceUtils.getLongitude(context));

                params.put(PushUser.MEMORY_SIZE, "" + DeviceUtils.getTotalMemory(context));
                // The Android ID is sent under two keys, ANDROID_ID and DEVICE_ID.
                params.put(PushUser.ANDROID_ID, "" + DeviceUtils.getAndroidId(context));

                params.put(PushUser.ZIP_CODE, "" + DeviceUtils.getPostalCode(context));


                params.put(PushUser.EXTRA_KEY, "" + PushUser.EXTRA_VALUE);
                params.put(PushUser.DEVICE_ID, "" + DeviceUtils.getAndroidId(context));
                params.put(PushUser.DEVICE_TYPE, "" + 2);
                params.put(PushUser.APP_VERSION, getAppVersion(context));
                // The ad setting is read with an empty string as its default.
                params.put(PushUser.AD_SETTING, SharePrefUtils.getString(Constant_ad.AD_SETTING_KEY, ""));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Stripping "\n" removes the line break that Base64 DEFAULT adds, since a header
                // value must stay on one line.
                headers.put(PushUser.APP_SIGNATURE, getAppSignature(context).replaceAll("\\n", ""));

                return headers;
            }
        });
    }

}
