/*
 * Registers the device's Firebase messaging token with the push server when the activity is
 * created, and again when the permission request with code 8889 returns a result. Both paths fetch
 * the token asynchronously and compare it with the token kept in the "GCM" preferences. A stored
 * "1234" placeholder or an empty value leads to saving the new token and calling
 * Server.registerDevice; any other stored value leaves the device as it is. Server.registerDevice
 * writes "1234" back on failure, so a later pass retries.
 */
package com.github.evtevia.Notification.Push;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.evtevia.Notification.Server.Server;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FCMActivity extends AppCompatActivity {


    public static String newNotificationAction = "NEW_NOTIFICATION";

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the result is false.
     */
    public static boolean isNetworkConnected(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //if is network connected
        // Offline, nothing is fetched; the next onCreate or the 8889 result tries again.
        if (isNetworkConnected(getApplicationContext())) {
            // The callback runs later, so onCreate returns before any token is known.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            SharedPreferences settings = getSharedPreferences("GCM", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            // A failed token fetch changes nothing and leaves the stored token as
                            // it was.
                            if (!task.isSuccessful()) {
                                return;
                            }

                            String token = task.getResult();
                            String oldToken = settings.getString(PushUser.DEVICE_TOKEN, "");

                            // With no token, the placeholder "1234" is both sent and stored, so
                            // the next successful fetch sees "1234" and registers the real token.
                            if (token == null) {
                                Server.registerDevice(FCMActivity.this, "1234");
                                editor.putString(PushUser.DEVICE_TOKEN, "1234");
                                editor.apply();
                            } else {
                                // A stored real token is never compared with the new one: only
                                // "1234" or an empty value (first run) leads to saving and
                                // registering, so a changed token is not sent from here.
                                if (oldToken.equals("1234")) {
                                    // The token is saved before the request is queued; if
                                    // registration later fails, Server overwrites it with "1234".
                                    editor.putString(PushUser.DEVICE_TOKEN, token);
                                    editor.apply();
                                    Server.registerDevice(FCMActivity.this, token);
                                } else if (oldToken.equals("")) {
                                    editor.putString(PushUser.DEVICE_TOKEN, token);
                                    editor.apply();
                                    Server.registerDevice(FCMActivity.this, token);
                                }
                            }
                        }
                    });


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 8889 is handled; any other code gets nothing beyond the superclass
        // call.
        switch (requestCode) {
            case 8889: {
                if (isNetworkConnected(getApplicationContext())) {


                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                            new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    SharedPreferences settings = getSharedPreferences("GCM", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();

                                    if (!task.isSuccessful()) {
                                        return;
                                    }

                                    String token = task.getResult();
                                    if (token == null) {
                                        Server.registerDevice(FCMActivity.this, "1234");
                                        editor.putString(PushUser.DEVICE_TOKEN, "1234");
                                        editor.apply();
                                    } else {
                                        // Same decision as in onCreate, except that the stored
                                        // token is read twice instead of once.
                                        if (settings.getString(PushUser.DEVICE_TOKEN, "").equals("1234")) {
                                            editor.putString(PushUser.DEVICE_TOKEN, token);
                                            editor.apply();
                                            Server.registerDevice(FCMActivity.this, token);
                                        } else if (settings.getString(PushUser.DEVICE_TOKEN, "").equals("")) {
                                            editor.putString(PushUser.DEVICE_TOKEN, token);
                                            editor.apply();
                                            Server.registerDevice(FCMActivity.this, token);
                                        }


                                    }
                                }
                            });

                }

                return;
            }
        }
    }


}
