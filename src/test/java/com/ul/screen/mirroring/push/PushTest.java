/*
 * Tests RK1_FIRMessagingService end to end in Robolectric. A message's "type" decides what tapping
 * its notification opens: 1 home, 2 to 4 the dialogs, 5 the link, 6 a stored news inbox. New
 * tokens are registered with a push server that PushServer and StubServer simulate, and the
 * results land in the "GCM" shared preferences. Failed or refused registration must leave a mark
 * there, which home's registerPushToken uses to retry. setUp signs the package and creates the
 * service afresh for each test.
 */
package com.ul.screen.mirroring.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Database.DatabaseHandler;
import com.github.evtevia.Notification.Database.News;
import com.github.evtevia.Notification.Push.PushUser;
import com.github.evtevia.Notification.UI.DailogeNotice;
import com.github.evtevia.Notification.UI.Dailoge_Option;
import com.github.evtevia.Notification.UI.Dailoge_Text;
import com.github.evtevia.Notification.UI.Notification_MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_FirstActivity;
import com.ul.screen.mirroring.RK1_Utils.RK1_FIRMessagingService;
import com.ul.screen.mirroring.host.PushServer;
import com.ul.screen.mirroring.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private RK1_FIRMessagingService service;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // An installed app is signed; Server sends a hash of its certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("30820122")};
        // setupService creates the service and runs its onCreate before any message arrives.
        service = Robolectric.setupService(RK1_FIRMessagingService.class);
    }

    /** Delivers a message as the platform does and taps its notification. */
    private Intent deliverAndTap(String type, String title) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("title", title);
        data.put("msg", "Message of " + title);
        data.put("link1", "https://news.example/" + type);
        data.put("image", "https://cdn.example/push/" + type + ".png");
        // onMessageReceived is called directly with a data-only RemoteMessage. Every delivery
        // reuses notificationId, so the lookup below finds the latest notification.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(RK1_FIRMessagingService.notificationId);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content PendingIntent acts like a tap. The activity it starts is recorded on
        // the application's shadow.
        notification.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typeOneOpensHomeAndTypeFiveTheLink() throws Exception {
        // Type 1 opens RK1_FirstActivity. Type 5 opens its "link1" value with ACTION_VIEW.
        assertEquals(RK1_FirstActivity.class.getName(), deliverAndTap("1", "Home").getComponent().getClassName());
        Intent link = deliverAndTap("5", "Link");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://news.example/5"), link.getData());
    }

    @Test
    public void dialogsShowTheirMessage() throws Exception {
        Intent tapped = deliverAndTap("2", "Notice");
        // Each dialog is built from the tapped Intent and reads the title and message it carries.
        // Dailoge_Text is checked for its message only.
        DailogeNotice notice = Robolectric.buildActivity(DailogeNotice.class, tapped).setup().get();
        assertEquals("Notice", text(notice, R.id.push_title));
        assertEquals("Message of Notice", text(notice, R.id.push_message));

        tapped = deliverAndTap("3", "Text");
        Dailoge_Text textDialog = Robolectric.buildActivity(Dailoge_Text.class, tapped).setup().get();
        assertEquals("Message of Text", text(textDialog, R.id.push_message));

        tapped = deliverAndTap("4", "Option");
        Dailoge_Option option = Robolectric.buildActivity(Dailoge_Option.class, tapped).setup().get();
        assertEquals("Option", text(option, R.id.push_title));
        // The option dialog's open button starts ACTION_VIEW on the message's "link1".
        option.findViewById(R.id.push_open).performClick();
        Intent opened = shadowOf(option).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://news.example/4"), opened.getData());
    }

    @Test
    public void typeSixIsStoredAndListedNewestFirst() throws Exception {
        Intent tapped = deliverAndTap("6", "First news");
        assertEquals(Notification_MainActivity.class.getName(), tapped.getComponent().getClassName());
        // A type 6 message is written to the "News" table, with its link and image URL, before any
        // screen opens.
        List<News> stored = new DatabaseHandler(app).getAllNews("News");
        assertEquals(1, stored.size());
        assertEquals("https://news.example/6", stored.get(0).getLink());
        assertEquals("https://cdn.example/push/6.png", stored.get(0).getImageUrl());

        // The inbox stays open while a second news item arrives. The test expects the list to show
        // both, with the newest at position 0.
        ActivityController<Notification_MainActivity> inbox = Robolectric.buildActivity(Notification_MainActivity.class, tapped).setup();
        deliverAndTap("6", "Second news");
        RecyclerView list = inbox.get().findViewById(R.id.push_news_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Second news", ((TextView) newest.findViewById(R.id.news_title)).getText().toString());
        assertEquals("https://news.example/6", ((TextView) newest.findViewById(R.id.news_link)).getText().toString());
        // Destroying the controller ends the inbox's lifecycle once the checks are done.
        inbox.destroy();
    }

    /**
     * Registration works off the main thread, so this sleeps between looper runs. It waits up to
     * 200 × 50 ms, about 10 s, and returns silently if the key never appears.
     */
    private static void waitFor(SharedPreferences prefs, String key) throws InterruptedException {
        for (int i = 0; i < 200 && !prefs.contains(key); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void newTokenIsRegisteredWithThePushServer() throws Exception {
        PushServer.install();
        // The stored API_KEY is the sign that registration has finished.
        service.onNewToken("token-new");
        SharedPreferences gcm = app.getSharedPreferences("GCM", Context.MODE_PRIVATE);
        waitFor(gcm, PushUser.API_KEY);
        // The fake server keeps each registered device under its token. The device must be
        // registered as "ADVANCE_PUSH", and the api_key the server issued is what gets stored
        // locally.
        Map<String, String> device = PushServer.devices.get("token-new");
        assertNotNull(device);
        assertEquals("ADVANCE_PUSH", device.get(PushUser.PUSH_TYPE));
        assertEquals(device.get("api_key"), gcm.getString(PushUser.API_KEY, null));
    }

    @Test
    public void homeAsksForATokenOnlyWhileNoneIsStored() throws Exception {
        // Offline, registerPushToken says so instead of asking Firebase.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(RK1_FirstActivity.class).setup();
        assertTrue(ShadowToast.showedToast("No Internet Available"));

        ShadowToast.reset();
        // commit() writes synchronously, so the next activity build sees the stored token.
        app.getSharedPreferences("GCM", Context.MODE_PRIVATE).edit().putString(PushUser.FCM_TOKEN, "token-stored").commit();
        Robolectric.buildActivity(RK1_FirstActivity.class).setup();
        assertFalse(ShadowToast.showedToast("No Internet Available"));
    }

    @Test
    public void failedRegistrationMarksTheTokenForRetry() throws Exception {
        PushServer.install();
        // The stub goes offline, and the finally block restores it so later tests find it online.
        StubServer.online.set(false);
        try {
            service.onNewToken("token-offline");
            SharedPreferences gcm = app.getSharedPreferences("GCM", Context.MODE_PRIVATE);
            waitFor(gcm, PushUser.DEVICE_TOKEN);
            // The test expects the literal "1234" in both DEVICE_TOKEN and FCM_TOKEN after the
            // failed request.
            assertEquals("1234", gcm.getString(PushUser.DEVICE_TOKEN, null));
            // The mark is what home's registerPushToken checks before it registers a new token.
            assertEquals("1234", gcm.getString(PushUser.FCM_TOKEN, null));
        } finally {
            StubServer.online.set(true);
        }
    }

    @Test
    public void registrationRefusedByTheServerMarksTheTokenForRetry() throws Exception {
        PushServer.install();
        // The push server answers without an api_key.
        StubServer.route("api2.pushservice.example/v1/register", request -> "{\"status\":\"error\"}");
        try {
            service.onNewToken("token-refused");
            SharedPreferences gcm = app.getSharedPreferences("GCM", Context.MODE_PRIVATE);
            waitFor(gcm, PushUser.DEVICE_TOKEN);
            // Else home's retry, and each later start, would see a stored token and not register.
            assertEquals("1234", gcm.getString(PushUser.FCM_TOKEN, null));
        } finally {
            // Reinstalling restores the default routes and clears this test's override.
            PushServer.install();
        }
    }
}
