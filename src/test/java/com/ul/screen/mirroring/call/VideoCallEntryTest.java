package com.ul.screen.mirroring.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_ChatRoomList_Activity;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_EnterName_Activty;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_Gender_Activity;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_Live_CallNow_Activity;
import com.ul.screen.mirroring.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoCallEntryTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        SharePrefUtils.init(app);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent next() {
        idle(1000);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void genderThenNameThenRooms() {
        // The config stores AD_MODE as a string; these screens read it as an int.
        SharePrefUtils.putString(Constant_ad.AD_MODE, "0");
        Activity gender = Robolectric.buildActivity(RK1_Gender_Activity.class).setup().get();
        gender.findViewById(R.id.rabbit_female_rdo).performClick();
        assertTrue(gender.findViewById(R.id.rabbit_female_rdo).isSelected());
        gender.findViewById(R.id.rabbit_submit_txt).performClick();
        Intent toName = next();
        assertEquals(RK1_EnterName_Activty.class.getName(), toName.getComponent().getClassName());

        Activity name = Robolectric.buildActivity(RK1_EnterName_Activty.class, toName).setup().get();
        name.findViewById(R.id.rabbit_submit_txt).performClick();
        assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ((EditText) name.findViewById(R.id.rabbit_name_edit)).setText("Asha");
        name.findViewById(R.id.rabbit_submit_txt).performClick();
        assertEquals(RK1_ChatRoomList_Activity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void roomListAsksForStorageThenListsSevenRooms() {
        Activity refused = Robolectric.buildActivity(RK1_ChatRoomList_Activity.class).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity rooms = Robolectric.buildActivity(RK1_ChatRoomList_Activity.class).setup().get();
        idle(100);
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        // One in-house ad row before the first of the seven rooms.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.GONE, rooms.findViewById(R.id.loadingLayout).getVisibility());
        layout(list);
        View ad = list.getChildAt(0);
        assertEquals(app.getString(R.string.hint_app_message), ((TextView) ad.findViewById(R.id.title)).getText().toString());
        View india = list.getChildAt(1);
        assertEquals("Indian", ((TextView) india.findViewById(R.id.tvtitle)).getText().toString());
        india.findViewById(R.id.linear).performClick();
        assertEquals(RK1_Live_CallNow_Activity.class.getName(), next().getComponent().getClassName());
    }
}
