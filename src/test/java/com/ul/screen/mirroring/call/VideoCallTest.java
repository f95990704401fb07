/*
 * Walks the app's video-call flow under Robolectric: the countdown screen, the swiping pages of
 * host videos with a camera preview, the ring screen after a random call, the gender and name
 * screens, and the room list behind a storage permission. setUp starts StubServer for videos and
 * ad data and registers two camera infos with ShadowCamera, so tests can check which camera id
 * each page opens. Every step is driven by the main looper's clock. next() idles a second and
 * returns whatever activity was started, which is how one screen's exit is checked before the next
 * screen is built from that intent.
 */
package com.ul.screen.mirroring.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Utils.RK1_CameraPreview;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_Calling_Activity;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_ChatRoomList_Activity;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_DownloadPlayActivity;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_EnterName_Activty;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_Gender_Activity;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_Live_CallNow_Activity;
import com.ul.screen.mirroring.host.StubServer;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * Started activities are read from the application's shadow, since screens may start the next
     * one from various contexts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        SharePrefUtils.init(app);
        // The device's two cameras: id 0 faces back, id 1 faces front.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Only the facing is set, which is all a page needs to tell the two camera ids apart.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, running every delayed post that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent next() {
        // One second of clock runs before looking, so starts that are posted with a delay have
        // already fired.
        idle(1000);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void layout(View view) {
        // A fixed 480 x 800 measure and layout makes the ViewPager or RecyclerView create its
        // child views, which the asserts then read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void countdownOpensLiveCallPages() {
        // Frames run on the test's clock only, so the 5-4-3-2-1 can be watched.
        ShadowChoreographer.setPaused(true);
        Activity countdown = Robolectric.buildActivity(RK1_Live_CallNow_Activity.class).setup().get();
        TextView number = countdown.findViewById(R.id.countdown_text);
        // The count starts at 5 and drops by one per second, so 2 s later it reads 3 and nothing
        // has started yet.
        assertEquals("5", number.getText().toString());
        idle(2000);
        assertEquals("3", number.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Four more seconds, 6 s in total, pass the end of the count, which starts the pages with
        // "from" set to "live".
        idle(4000);
        Intent pages = shadowOf(app).getNextStartedActivity();
        assertEquals(RK1_DownloadPlayActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals("live", pages.getStringExtra("from"));
        // Back from the pages does not return here to count down again.
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void countdownWithoutNetworkSaysSoAndLeaves() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the countdown treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity countdown = Robolectric.buildActivity(RK1_Live_CallNow_Activity.class).setup().get();
        // 7 s is past the whole count, so the toast has shown and the screen has finished without
        // starting anything.
        idle(7000);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(countdown.isFinishing());
    }

    private RK1_DownloadPlayActivity.ScreenSlidePageFragment firstPage(RK1_DownloadPlayActivity pages) {
        // The first idle lets the activity set up the pager; layout then creates the page
        // fragments, and the second idle runs their view setup.
        idle(100);
        layout(pages.viewPager);
        idle(100);
        // pages.fragments is indexed by page, so index 0 is the page on screen after launch.
        return (RK1_DownloadPlayActivity.ScreenSlidePageFragment) pages.fragments.get(0);
    }

    @Test
    public void livePagePlaysTheHostsVideoUnderTheCameraPreview() throws Exception {
        SharePrefUtils.putInt(Constant_ad.VIDEO_COUNT, 1);
        // Stored as an int here, AD_MODE is read with getString by the pages.
        SharePrefUtils.putInt(Constant_ad.AD_MODE, 1);
        Intent intent = new Intent(app, RK1_DownloadPlayActivity.class).putExtra("from", "live");
        RK1_DownloadPlayActivity pages = Robolectric.buildActivity(RK1_DownloadPlayActivity.class, intent).setup().get();
        RK1_DownloadPlayActivity.ScreenSlidePageFragment page = firstPage(pages);

        // The camera preview sits on the page and shows the front camera.
        RK1_CameraPreview preview = (RK1_CameraPreview) page.cameraPreviewContainer.getChildAt(0);
        // Per setUp, id 1 faces front, so the page opened the front camera by default.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(page.camera).isPreviewing());

        // The page streams its video from the video host.
        ShadowVideoView video = shadowOf(page.videoView);
        String uri = video.getVideoURIString();
        assertEquals("http://media.example/sax_player/video0.mp4", uri);
        // The first 8 bytes are read straight from the served file; in an MP4, bytes 4 to 7 of the
        // first box hold its type, "ftyp".
        byte[] head = new byte[8];
        try (InputStream in = new URL(uri).openStream()) {
            assertEquals(8, in.readNBytes(head, 0, 8));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        // No media really loads, so the prepared callback is fired by hand; 1.1 s later the page
        // has started the video and hidden its loader.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        idle(1100);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, page.loadingLayout.getVisibility());

        // Mute is kept for every page.
        page.volumeButton.performClick();
        // Each click flips VIDEO_MUTED between 1 and 0; the two reads use opposite defaults, so a
        // missing key would fail either one.
        assertEquals(1, SharePrefUtils.getInt(Constant_ad.VIDEO_MUTED, 0));
        page.volumeButton.performClick();
        assertEquals(0, SharePrefUtils.getInt(Constant_ad.VIDEO_MUTED, 1));

        // Switching opens the back camera in the same preview and keeps the choice.
        Camera front = page.camera;
        page.switchCameraButton.performClick();
        // The front handle is released before the back camera opens, and the new camera reuses the
        // preview's SurfaceHolder, as the next asserts show.
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(page.camera).isPreviewing());
        assertEquals(preview.getHolder(), shadowOf(page.camera).getPreviewDisplay());
        // The choice is stored as "back_camera" so that later pages open the same camera.
        assertEquals("back_camera", SharePrefUtils.getString(Constant_ad.CAMERA_FACING, ""));

        // Back from a live call leaves through the ad gate.
        pages.onBackPressed();
        idle(1000);
        assertTrue(pages.isFinishing());
        // No started activity: the gate finishes the pages without opening another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void randomCallBackRingsAgainAndAcceptReopensPages() {
        Intent intent = new Intent(app, RK1_DownloadPlayActivity.class).putExtra("from", "random");
        RK1_DownloadPlayActivity pages = Robolectric.buildActivity(RK1_DownloadPlayActivity.class, intent).setup().get();
        firstPage(pages);
        // Back from a random call doesn't simply leave; after the delay it starts
        // RK1_Calling_Activity, as if the call rang again.
        pages.onBackPressed();
        Intent ring = next();
        assertEquals(RK1_Calling_Activity.class.getName(), ring.getComponent().getClassName());

        Activity calling = Robolectric.buildActivity(RK1_Calling_Activity.class, ring).setup().get();
        calling.findViewById(R.id.btn_accept).performClick();
        Intent again = next();
        assertEquals(RK1_DownloadPlayActivity.class.getName(), again.getComponent().getClassName());
        // Accept reopens the pages with the same "from" value, so the call loop can repeat.
        assertEquals("random", again.getStringExtra("from"));

        // A second ring screen is built from the same intent so that decline is tested on its own.
        Activity declined = Robolectric.buildActivity(RK1_Calling_Activity.class, ring).setup().get();
        declined.findViewById(R.id.btn_declined).performClick();
        idle(1000);
        assertTrue(declined.isFinishing());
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
        // An empty name only shows a toast; next() then finds no started screen.
        assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ((EditText) name.findViewById(R.id.rabbit_name_edit)).setText("Asha");
        // Once any name is typed, submit moves on to the room list.
        name.findViewById(R.id.rabbit_submit_txt).performClick();
        assertEquals(RK1_ChatRoomList_Activity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void roomListAsksForStorageThenListsSevenRooms() {
        Activity refused = Robolectric.buildActivity(RK1_ChatRoomList_Activity.class).setup().get();
        // Without the permission, the room list asks for READ_EXTERNAL_STORAGE as soon as it is
        // created.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity rooms = Robolectric.buildActivity(RK1_ChatRoomList_Activity.class).setup().get();
        idle(100);
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        // One in-house ad row before the first of the seven rooms.
        assertEquals(8, list.getAdapter().getItemCount());
        // The loading layout is hidden once the list has been filled.
        assertEquals(View.GONE, rooms.findViewById(R.id.loadingLayout).getVisibility());
        layout(list);
        // Child 0 is the in-house ad row, titled with the app's hint message; child 1 is the first
        // room.
        View ad = list.getChildAt(0);
        assertEquals(app.getString(R.string.hint_app_message), ((TextView) ad.findViewById(R.id.title)).getText().toString());
        View india = list.getChildAt(1);
        assertEquals("Indian", ((TextView) india.findViewById(R.id.tvtitle)).getText().toString());
        // Tapping a room opens the countdown screen, which leads back into the live flow.
        india.findViewById(R.id.linear).performClick();
        assertEquals(RK1_Live_CallNow_Activity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pageBuiltDuringASwipeLeavesTheCameraToThePageOnScreen() {
        Intent intent = new Intent(app, RK1_DownloadPlayActivity.class).putExtra("from", "live");
        RK1_DownloadPlayActivity pages = Robolectric.buildActivity(RK1_DownloadPlayActivity.class, intent).setup().get();
        Camera held = firstPage(pages).camera;
        // A 100 px drag toward the next page doesn't settle, so page 1 is built while page 0 still
        // holds the camera.
        pages.viewPager.beginFakeDrag();
        pages.viewPager.fakeDragBy(-100);
        idle(100);
        RK1_DownloadPlayActivity.ScreenSlidePageFragment second =
                (RK1_DownloadPlayActivity.ScreenSlidePageFragment) pages.fragments.get(1);
        assertTrue(second.getView() != null);
        // The page built during the drag must not open a camera while another page holds it.
        assertNull(second.camera);
        // Another 300 px, 400 of the 480 px width, and endFakeDrag settle the pager on page 1.
        pages.viewPager.fakeDragBy(-300);
        pages.viewPager.endFakeDrag();
        idle(1000);
        assertEquals(1, pages.viewPager.getCurrentItem());
        // Settling hands the camera over: page 0's camera is released, and page 1 opens and
        // previews its own.
        assertTrue(shadowOf(held).isReleased());
        assertTrue(shadowOf(second.camera).isPreviewing());
    }

    @Test
    public void pagesOpenCamerasByTheirIdsNotTheirFacing() {
        // A device whose id 0 faces front and id 1 faces back.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        Intent intent = new Intent(app, RK1_DownloadPlayActivity.class).putExtra("from", "live");
        RK1_DownloadPlayActivity pages = Robolectric.buildActivity(RK1_DownloadPlayActivity.class, intent).setup().get();
        RK1_DownloadPlayActivity.ScreenSlidePageFragment page = firstPage(pages);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        page.switchCameraButton.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void roomListLoadsOnceStorageIsGrantedInTheDialog() {
        // Created without the permission, so the screen asks for it; the grant and the result
        // callback are then delivered by hand, as the system dialog would deliver them.
        Activity rooms = Robolectric.buildActivity(RK1_ChatRoomList_Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        rooms.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        // After the result, the list fills with the ad row plus seven rooms without the activity
        // being recreated.
        assertEquals(8, ((RecyclerView) rooms.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, rooms.findViewById(R.id.loadingLayout).getVisibility());
    }
}
