/*
 * Navigation tests for the HD video hub, the projector themes grid, the screen list and the guide
 * pages. Each tap is judged by the Intent that Robolectric records as started, and the next screen
 * is often built from that very Intent. The theme test also checks the stored
 * SELECTED_THEME_POSITION and the grid's check mark after a pause and resume. setUp initialises
 * SharePrefUtils and puts a fresh RK1_Custom_NativeAd_Admob in the static
 * RK1_SplashActivity.nativeAd before each test.
 */
package com.ul.screen.mirroring.projector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Guide.RK1_Stream_HowToUse_details;
import com.ul.screen.mirroring.RK1_Guide.RK1_Stream_Lnaguage_Activity;
import com.ul.screen.mirroring.RK1_Guide.RK1_Stream_setting_Activity;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_Projector_Guide;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_Streaming_Type_Activity;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_type_Activity;
import com.ul.screen.mirroring.RK1_HDVideoProActivity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_ScreenListActivity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_Show_Theme_Activity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_VideoFolderList;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_Video_Projector_Themes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemesAndGuidesTest {

    @Before
    public void setUp() {
        SharePrefUtils.init(RuntimeEnvironment.getApplication());
        RK1_SplashActivity.nativeAd = new RK1_Custom_NativeAd_Admob();
    }

    /** Taps the view and returns the class name of the activity it started. */
    private static Intent tap(Activity activity, int id) {
        // Idling after the click runs any posted work, so the start gets recorded.
        // getNextStartedActivity removes the Intent it returns, so each tap sees only its own
        // start, and null if nothing started.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The 6000 px height lets tall grids and lists bind all their rows, including grid position 6.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static boolean checked(RecyclerView grid, int position) {
        // This fails with an exception if the position has no bound holder, so the grid must be
        // laid out first.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkMark).getVisibility() == View.VISIBLE;
    }

    /** The HD video hub opens the guide, the screen list, the themes and the games page. */
    @Test
    public void hdVideoHubOpensItsScreens() {
        RK1_HDVideoProActivity hub = Robolectric.buildActivity(RK1_HDVideoProActivity.class).setup().get();
        assertEquals(RK1_Video_Projector_Guide.class.getName(), tap(hub, R.id.sixth_image_button).getComponent().getClassName());
        assertEquals(RK1_ScreenListActivity.class.getName(), tap(hub, R.id.fifth_image_button).getComponent().getClassName());
        assertEquals(RK1_Video_Projector_Themes.class.getName(), tap(hub, R.id.fifth_image_buttons).getComponent().getClassName());
        // The games button starts an ACTION_VIEW Intent directly, so this check reads it without
        // idling.
        hub.findViewById(R.id.fourth_image_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(hub).getNextStartedActivity().getAction());
    }

    /** Themes -> a theme's preview -> apply stores it, says so and closes; the grid marks it. */
    @Test
    public void appliedThemeIsMarked() {
        ActivityController<RK1_Video_Projector_Themes> controller = Robolectric.buildActivity(RK1_Video_Projector_Themes.class).setup();
        RK1_Video_Projector_Themes themes = controller.get();
        RecyclerView grid = laidOut(themes.themeRecyclerView);
        // No theme has been stored yet, so position 0 carries the mark.
        assertTrue(checked(grid, 0));
        // The click goes to containerLayout inside the row, not to the row's itemView.
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.containerLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(themes).getNextStartedActivity();
        assertEquals(RK1_Show_Theme_Activity.class.getName(), open.getComponent().getClassName());
        // The grid position, here 6, travels as the "background" extra.
        assertEquals(6, open.getIntExtra("background", -1));

        RK1_Show_Theme_Activity show = Robolectric.buildActivity(RK1_Show_Theme_Activity.class, open).setup().get();
        // Position 6 previews the rk1_green drawable.
        assertEquals(R.drawable.rk1_green, shadowOf(show.previewImage.getDrawable()).getCreatedFromResId());
        // The apply button stores the position, shows the toast and finishes the preview.
        show.findViewById(R.id.rl_cast_button).performClick();
        assertTrue(show.isFinishing());
        assertEquals("Theme Applied Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(6, SharePrefUtils.getInt(Constant_ad.SELECTED_THEME_POSITION, 0));

        // Pausing and resuming the themes screen is what the test relies on to refresh the mark
        // from the stored position.
        controller.pause().resume();
        laidOut(grid);
        assertTrue(checked(grid, 6));
        // Only one row may be marked, so the old mark on 0 must be gone.
        assertTrue(!checked(grid, 0));
    }

    /** The screen list stores the picked theme and opens the folder list with it as "background". */
    @Test
    public void screenListOpensTheFolderListWithTheTheme() {
        RK1_ScreenListActivity list = Robolectric.buildActivity(RK1_ScreenListActivity.class).setup().get();
        RecyclerView grid = laidOut(list.themeRecyclerView);
        // Position 2 is both sent as "background" and saved as the selected theme.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.containerLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RK1_VideoFolderList.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("background", -1));
        assertEquals(2, SharePrefUtils.getInt(Constant_ad.SELECTED_THEME_POSITION, 0));
    }

    /** Video guide -> projector guide and streaming type -> settings (Wi-Fi, languages) and how-to. */
    @Test
    public void guidePagesOpen() {
        RK1_Video_type_Activity type = Robolectric.buildActivity(RK1_Video_type_Activity.class).setup().get();
        assertEquals(RK1_Video_Projector_Guide.class.getName(), tap(type, R.id.projectorImage).getComponent().getClassName());
        Intent streaming = tap(type, R.id.streamingImage);
        assertEquals(RK1_Video_Streaming_Type_Activity.class.getName(), streaming.getComponent().getClassName());

        RK1_Video_Streaming_Type_Activity types = Robolectric.buildActivity(RK1_Video_Streaming_Type_Activity.class, streaming).setup().get();
        Intent settings = tap(types, R.id.ivType3);
        assertEquals(RK1_Stream_setting_Activity.class.getName(), settings.getComponent().getClassName());
        Intent howTo = tap(types, R.id.ivType4);
        assertEquals(RK1_Stream_HowToUse_details.class.getName(), howTo.getComponent().getClassName());
        // The how-to page is only built, to show it starts from this Intent without throwing.
        Robolectric.buildActivity(RK1_Stream_HowToUse_details.class, howTo).setup();

        RK1_Stream_setting_Activity setting = Robolectric.buildActivity(RK1_Stream_setting_Activity.class, settings).setup().get();
        // The Wi-Fi row opens the system Wi-Fi settings action rather than an app screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, tap(setting, R.id.tv_wifissid).getAction());
        Intent languages = tap(setting, R.id.tv_resolution);
        assertEquals(RK1_Stream_Lnaguage_Activity.class.getName(), languages.getComponent().getClassName());
        RK1_Stream_Lnaguage_Activity languageList = Robolectric.buildActivity(RK1_Stream_Lnaguage_Activity.class, languages).setup().get();
        RecyclerView rows = laidOut(languageList.recyclerView);
        // The language screen lists 28 rows.
        assertEquals(28, rows.getAdapter().getItemCount());
    }
}
