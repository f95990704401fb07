/*
 * Tests the TV-remote flow under Robolectric: the hub's TV button, the brand list's search filter
 * and letter index, opening a brand's remote, keeping opened remotes in RK1_Database, and
 * reopening or deleting them from the saved list. The helpers work together: clickRow lays a list
 * out and clicks inside one row, and openBrand chains a search and a click, then returns the
 * Intent the brand list started instead of launching it. Main-thread work runs only when the tests
 * call idle. Several tests expect the saved list to be empty when they start.
 */
package com.ul.screen.mirroring.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_ActivityRemoteCompanyList;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_MyRemoteSaveActivity;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_RemoteControllerActivity;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_RemoteMainActivity;
import com.ul.screen.mirroring.RK1_part3.RK1_Adapter.RK1_AdapterRemoteName;
import com.ul.screen.mirroring.RK1_part3.RK1_OtherClass.RK1_Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    /**
     * Runs every main-looper task that is due now, such as filter results and posted list updates;
     * without it, the asserts read the state from before the typed text or click took effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and clicks its row at position. */
    private static void clickRow(RecyclerView list, int position, int viewId) {
        // A RecyclerView that has never been measured and laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null and the click would throw; the fixed
        // 1080x1920 size only has to fit the rows the tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The click goes to the child view with viewId inside the row, for example the delete
        // button rather than the whole row.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    /**
     * Starts the brand list with cate "Tv", types query, checks that the filter leaves exactly the
     * expected brand and taps it; the started Intent is returned so each caller decides whether to
     * build the remote screen from it.
     */
    private static Intent openBrand(String query, String brand) {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), RK1_ActivityRemoteCompanyList.class).putExtra("cate", "Tv");
        RK1_ActivityRemoteCompanyList list = Robolectric.buildActivity(RK1_ActivityRemoteCompanyList.class, start).setup().get();
        ((EditText) list.findViewById(R.id.company_search)).setText(query);
        idle();
        RecyclerView recycler = list.findViewById(R.id.company_recycler);
        // Exactly one displayed name means row 0 is the wanted brand, so clickRow(recycler, 0,
        // ...) cannot pick another one.
        assertEquals(Collections.singletonList(brand), ((RK1_AdapterRemoteName) recycler.getAdapter()).displayedNames);
        clickRow(recycler, 0, R.id.brand_item_layout);
        // Returns the Intent the click started, and null if nothing was started.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void hubTvButtonOpensTheBrandList() {
        RK1_RemoteMainActivity hub = Robolectric.buildActivity(RK1_RemoteMainActivity.class).setup().get();
        hub.findViewById(R.id.tv_button).performClick();
        idle();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(RK1_ActivityRemoteCompanyList.class.getName(), next.getComponent().getClassName());
        // The same cate value "Tv" that openBrand puts on its Intent.
        assertEquals("Tv", next.getStringExtra("cate"));
    }

    @Test
    public void searchedBrandOpensItsRemoteDirect() {
        // The query "SONY" still matches "Sony", so the search ignores case.
        Intent remote = openBrand("SONY", "Sony");
        assertEquals(RK1_RemoteControllerActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals("Sony", remote.getStringExtra("final_remote"));
        // isdirect is true only for remotes opened from the brand list; the menu test shows that a
        // remote opened without it saves nothing.
        assertTrue(remote.getBooleanExtra("isdirect", false));
        assertEquals("Tv", remote.getStringExtra("category"));
    }

    @Test
    public void sectionIndexFollowsTheFilter() {
        // Built with no Intent, so no cate extra, and the list still loads the brand array.
        RK1_ActivityRemoteCompanyList list = Robolectric.buildActivity(RK1_ActivityRemoteCompanyList.class).setup().get();
        ((EditText) list.findViewById(R.id.company_search)).setText("sa");
        idle();
        // Samsung, Sanyo: one section S at 0.
        assertEquals(Arrays.asList("Samsung", "Sanyo"), list.adapter.displayedNames);
        assertEquals(1, list.sectionIndex.getChildCount());
        assertEquals("S", ((TextView) list.sectionIndex.getChildAt(0)).getText().toString());
        ((EditText) list.findViewById(R.id.company_search)).setText("");
        idle();
        // An empty query brings back every name in remote_brand_names, so the adapter shows the
        // full array again.
        assertEquals(list.getResources().getStringArray(R.array.remote_brand_names).length, list.adapter.displayedNames.size());
        // The full list spans more than ten first letters, and the index rebuilds from the
        // displayed names every time.
        assertTrue(list.sectionIndex.getChildCount() > 10);
    }

    @Test
    public void remoteOpenedTwiceIsSavedOnceAndReopensFromTheSavedList() {
        // Sony is opened twice and LG once, so the saved list shows whether a repeat is stored
        // again.
        Intent remote = openBrand("sony", "Sony");
        RK1_RemoteControllerActivity controller = Robolectric.buildActivity(RK1_RemoteControllerActivity.class, remote).setup().get();
        assertEquals("Sony", ((TextView) controller.findViewById(R.id.titleText)).getText().toString());
        // A lower-case query "lg" finds the upper-case brand "LG".
        Robolectric.buildActivity(RK1_RemoteControllerActivity.class, openBrand("lg", "LG")).setup();
        Robolectric.buildActivity(RK1_RemoteControllerActivity.class, remote).setup();
        // Three direct openings leave two rows, LG then Sony, so the second Sony opening added no
        // duplicate.
        assertEquals(Arrays.asList("LG", "Sony"), new RK1_Database(controller).getSavedRemotes());

        RK1_MyRemoteSaveActivity saved = Robolectric.buildActivity(RK1_MyRemoteSaveActivity.class).setup().get();
        RecyclerView list = saved.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, saved.findViewById(R.id.emptyText).getVisibility());
        // Position 1 is Sony because the list shows the remotes in the stored order LG, Sony.
        clickRow(list, 1, R.id.saved_item_layout);
        Intent reopen = shadowOf(saved).getNextStartedActivity();
        assertEquals(RK1_RemoteControllerActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("Sony", reopen.getStringExtra("final_remote"));
        // The default of true makes the assert fail if the extra is missing, so the Intent must
        // carry isdirect set to false.
        assertFalse(reopen.getBooleanExtra("isdirect", true));
    }

    @Test
    public void emptyTextOnAFreshInstall() {
        RK1_MyRemoteSaveActivity saved = Robolectric.buildActivity(RK1_MyRemoteSaveActivity.class).setup().get();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void deletingTheLastSavedRemoteShowsTheEmptyText() {
        Context context = ApplicationProvider.getApplicationContext();
        // The remote is stored straight in the database before the activity is built, so the list
        // loads one row when it is created.
        new RK1_Database(context).saveRemote("Sony", "Tv");
        RK1_MyRemoteSaveActivity saved = Robolectric.buildActivity(RK1_MyRemoteSaveActivity.class).setup().get();
        // Deletes row 0, the only saved remote.
        clickRow(saved.findViewById(R.id.recyclerView), 0, R.id.saved_delete_button);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.emptyText).getVisibility());
        // The row is gone from the database too, not only from the adapter.
        assertTrue(new RK1_Database(context).getSavedRemotes().isEmpty());
    }

    @Test
    public void menuButtonShowsTheMenuAndAKeyHidesIt() {
        // Only final_remote is set, with no isdirect or category extra.
        Intent remote = new Intent(ApplicationProvider.getApplicationContext(), RK1_RemoteControllerActivity.class).putExtra("final_remote", "Sony");
        RK1_RemoteControllerActivity controller = Robolectric.buildActivity(RK1_RemoteControllerActivity.class, remote).setup().get();
        View menu = controller.findViewById(R.id.menuLayout);
        // menuButton shows the menu; a navigation key leaves it open, and power hides it.
        controller.findViewById(R.id.menuButton).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        controller.findViewById(R.id.navButtonN).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        controller.findViewById(R.id.powerButton).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        // A key press also vibrates, which the shadow Vibrator records.
        assertTrue(shadowOf((Vibrator) controller.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Not opened direct: nothing saved.
        assertTrue(new RK1_Database(controller).getSavedRemotes().isEmpty());
    }
}
