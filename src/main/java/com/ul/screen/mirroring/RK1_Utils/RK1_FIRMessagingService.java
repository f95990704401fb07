/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification.
 * onMessageReceived hands the data map to showNotification, which copies it into a Bundle, picks
 * what a tap opens from the numeric "type" value, stores and broadcasts news items for type 6,
 * then posts a high-importance notification built from "title" and "msg". The static
 * notificationId is shared by every message and supplies both the PendingIntent request code and
 * the notification id. onNewToken subscribes the device to two topics and passes each new token to
 * Server.registerDevice.
 */
package com.ul.screen.mirroring.RK1_Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.github.evtevia.Notification.Database.DatabaseHandler;
import com.github.evtevia.Notification.Database.News;
import com.github.evtevia.Notification.Push.FCMActivity;
import com.github.evtevia.Notification.Server.Server;
import com.github.evtevia.Notification.UI.DailogeNotice;
import com.github.evtevia.Notification.UI.Dailoge_Option;
import com.github.evtevia.Notification.UI.Dailoge_Text;
import com.github.evtevia.Notification.UI.Notification_MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_FirstActivity;

import java.util.Map;

public class RK1_FIRMessagingService extends FirebaseMessagingService {

    /**
     * Rebuilt for each message that has a known type; only the latest builder is kept.
     */
    public TaskStackBuilder stackBuilder;

    /**
     * When true, showNotification still routes the message and stores news but posts nothing.
     */
    public boolean suppressNotification = false;
    public SharedPreferences mPreference;

    @Override
    public void onCreate() {
        super.onCreate();
        new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the service out of the foreground state, removing any notification attached to it.
        stopForeground(true);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Any exception from showNotification ends here silently: a missing or non-numeric "type"
        // fails Integer.parseInt and a missing "msg" fails its toString call, so nothing is
        // posted; for type 6 the news item is already stored by then.
        try {
            Map<String, String> params = remoteMessage.getData();
            showNotification(params);
        } catch (Exception e) {

        }
    }

     /**
      * Runs whenever Firebase issues a new registration token, so the topic subscriptions and the
      * registration repeat on each refresh.
      */
     @Override
     public void onNewToken(String s) {
         FirebaseMessaging.getInstance().subscribeToTopic("global");
         FirebaseMessaging.getInstance().subscribeToTopic("ADVANCE_PUSH");
         Server.registerDevice(this, s);
     }

    /**
     * Static, so the count is shared by all messages in the process and starts again at 1 whenever
     * the class is loaded anew.
     */
    public static int notificationId = 1;

    public final void showNotification(Map<String, String> params) {
        // Two increments per message keep request code and notification id apart: starting from 1,
        // the first message uses request code 2 and id 3, the next 4 and 5.
        notificationId = notificationId + 1;
        // Every data value is copied as a string so that types 2, 3 and 4 can forward all of them
        // as extras.
        Bundle bundleextras = new Bundle();
        for (String key : params.keySet()) {
            bundleextras.putString(key, params.get(key));
        }


        mPreference = getSharedPreferences("UPDATE_INSTANCE", Context.MODE_PRIVATE);


        PendingIntent resultPendingIntent = null;
        Intent resultIntent;
        // Types 1 to 6 each pick a tap target; any other number leaves resultPendingIntent null,
        // so the notification is still posted but opens nothing when tapped.
        switch (Integer.parseInt(bundleextras.getString("type"))) {
            // Opens the first activity without forwarding any message data.
            case 1:
                resultIntent = new Intent(getApplicationContext(), RK1_FirstActivity.class);
                // With a single intent on the stack, tapping opens that activity alone, with no
                // parent activities behind it.
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(resultIntent);
                // FLAG_IMMUTABLE exists only from API 23, so older versions get
                // FLAG_UPDATE_CURRENT alone; the same split repeats in every case below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );
                } else {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                }
                break;
            case 2:
                //notice
                resultIntent = new Intent(getApplicationContext(), DailogeNotice.class);
                // Types 2 to 4 pass the whole copied Bundle, so the opened activity can read the
                // same keys the message carried.
                resultIntent.putExtras(bundleextras);
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(resultIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );
                } else {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                }
                break;
            case 3:
                resultIntent = new Intent(getApplicationContext(), Dailoge_Text.class);
                resultIntent.putExtras(bundleextras);
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(resultIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );
                } else {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                }
                break;
            case 4:
                resultIntent = new Intent(getApplicationContext(), Dailoge_Option.class);
                resultIntent.putExtras(bundleextras);
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(resultIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );
                } else {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                }
                break;
            case 5:
                //Web page
                resultIntent = new Intent("android.intent.action.VIEW");
                // Opens link1 with ACTION_VIEW; a message without link1 hands null to Uri.parse,
                // which throws and drops the message.
                resultIntent.setData(Uri.parse(bundleextras.getString("link1")));
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(resultIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );
                } else {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                }
                break;
            case 6:
                //news
                resultIntent = new Intent(getApplicationContext(), Notification_MainActivity.class);
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntent(resultIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );
                } else {
                    resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                }
                // Saves title, msg, image and link1 as a News record under "News", whether or not
                // a notification is then shown.
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                db.addNews(new News(bundleextras.getString("title"), bundleextras.getString("msg"), bundleextras.getString("image"), bundleextras.getString("link1")), "News");
                // Announces the stored item under FCMActivity.newNotificationAction; the DUMMY
                // extra always holds the same fixed value.
                Intent intent2 = new Intent(FCMActivity.newNotificationAction);
                intent2.putExtra("DUMMY", "MUST");
                sendBroadcast(intent2);
                break;
            default:
                break;


        }
        if (!suppressNotification) {

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationCompat.Builder mNotifyBuilder;
            // The channel id is the app name plus a fixed suffix, so all messages share one
            // channel.
            String CHANNEL_ID = getString(R.string.app_name) + "channel_01";// The id of the channel.
            CharSequence name = getString(R.string.app_name);// The user-visible name of the channel.
            // Channels exist from API 26; createNotificationChannel runs for every message, and
            // for an id that already exists it does not create a second channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mNotifyBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
                mNotificationManager.createNotificationChannel(mChannel);
            } else {
                mNotifyBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            }

            // The full msg goes into BigTextStyle so the expanded notification shows all of it,
            // while setContentText gives the one-line collapsed text; setAutoCancel removes the
            // notification on tap.
            mNotifyBuilder.setSmallIcon(R.drawable.rk1_logo)
                    .setContentTitle((bundleextras.getString("title")))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText((bundleextras.getString("msg")).toString()))
                    .setAutoCancel(true)
                    .setChannelId(CHANNEL_ID)
                    .setContentText(bundleextras.getString("msg"));
            mNotifyBuilder.setContentIntent(resultPendingIntent);
            // DEFAULT_ALL asks for default sound, vibration and lights, which the channel's
            // settings replace from API 26.
            mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);
            mNotificationManager.notify(
                    ++notificationId,
                    mNotifyBuilder.build());
        }
    }

}
