/*
 * Robolectric tests for the document browser. Each test seeds the content resolver with MediaStore
 * files rows through addDocument or addRow, builds DocumentActivity, and then switches the
 * ViewPager to a tab. It lays out that page's RecyclerView and reads the item titles with names.
 * setUp runs before every test body, so each test starts with the preferences helper initialised,
 * MediaStoreProvider installed and no leftover media router. A tap on an item should either start
 * Cast_WebService, which the test then builds and queries over a local socket, or show a Wi-Fi
 * toast. idle advances the main looper so that posted and delayed work runs.
 */
package com.ul.screen.mirroring.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvanor.cast.R;
import com.calvanor.cast.appcontent.Acitivties.DocumentActivity;
import com.galnelin.Cast_WebService;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * The Robolectric application. Its content resolver takes the seeded rows, and its shadow
     * records started services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SharePrefUtils.init(app);
        // Installed before any test inserts rows, so the inserts and the activity's later queries
        // go through the same resolver setup.
        MediaStoreProvider.install();
        // A hub made by an earlier test leaves AndroidX's media router (made through CastContext),
        // which outlives Robolectric's reset of the framework router it wraps; the route chooser
        // needs a new one.
        ReflectionHelpers.setStaticField(MediaRouter.class, "sGlobal", null);
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due in that
     * window. A delay such as the 3000 ms wait before a tap therefore completes without real
     * waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Writes a file under primary storage and adds it to the MediaStore as the device would. */
    private void addDocument(String relative, String mime, int size) throws Exception {
        // The file sits under Robolectric's external storage directory, while the DATA column
        // records the device path. Both share the same relative part, so "Documents/report.pdf"
        // names one file on disk and one row.
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        // Writes size zero bytes, so the file's length equals the SIZE column. The 4096-byte
        // Content-Length checked in the serving test depends on this.
        Files.write(file.toPath(), new byte[size]);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, "/storage/emulated/0/" + relative);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mime);
        values.put(MediaStore.Files.FileColumns.SIZE, size);
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.getName());
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }

    /**
     * Selects the page and idles 100 ms so the pager attaches it. It then finds the page's
     * fragment and lays out its list at 480x800. Without the measure and layout the RecyclerView
     * has no child views, and names would return an empty string. Only rows that fit in 800 px
     * become children.
     */
    private static RecyclerView tab(DocumentActivity activity, int position) {
        ViewPager pager = activity.viewPager;
        pager.setCurrentItem(position);
        idle(100);
        // The page the pager shows; after a recreate it is the restored fragment, not the adapter's new one.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Joins the tv_title text of the laid-out children in child order, with one space between
     * them. Titles "report.pdf" and "letter.docx" give "report.pdf letter.docx", and an empty list
     * gives "".
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(names.length() == 0 ? "" : " ")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText());
        }
        return names.toString();
    }

    @Test
    public void eachTabListsItsOwnKind() throws Exception {
        // Four documents, one of each kind, inserted in this order. Tab 0 must list all four in
        // that order, and each later tab exactly one.
        addDocument("Documents/report.pdf", "application/pdf", 4096);
        addDocument("Documents/letter.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 3072);
        addDocument("Documents/sums.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 2048);
        addDocument("Documents/talk.pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", 1536);
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();

        // Five tabs: all documents, then one tab each for Word, Excel, PowerPoint and PDF.
        assertEquals(5, activity.tabLayout.getTabCount());
        assertEquals("report.pdf letter.docx sums.xlsx talk.pptx", names(tab(activity, 0)));
        assertEquals("letter.docx", names(tab(activity, 1)));
        assertEquals("sums.xlsx", names(tab(activity, 2)));
        assertEquals("talk.pptx", names(tab(activity, 3)));
        RecyclerView pdf = tab(activity, 4);
        assertEquals("report.pdf", names(pdf));
        // The 4096-byte size is shown as "4 KB" in the row's subtitle.
        assertEquals("4 KB", ((TextView) pdf.getChildAt(0).findViewById(R.id.tv_subtitle)).getText().toString());
    }

    @Test
    public void noDocumentsShowsTheEmptyState() {
        // No rows are inserted, so every page must fall back to its empty-folder icon and text.
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        for (int position = 0; position < 5; position++) {
            tab(activity, position);
            // Reads the page through the adapter's getItem and expects a view on it. This relies
            // on getItem returning the fragment the pager shows, because a newly made fragment
            // would have no view.
            View empty = ((DocumentActivity.ViewPagerAdapter) activity.viewPager.getAdapter()).getItem(position).getView();
            assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyFolderIcon).getVisibility());
            assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty_folder).getVisibility());
        }
    }

    @Test
    public void tappedFileIsServedOnPort8080AndTheRouteChooserOpens() throws Exception {
        addDocument("Documents/report.pdf", "application/pdf", 4096);
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        RecyclerView list = tab(activity, 4);
        // Lets 3 s of posted work run before the tap.
        idle(3000);
        list.getChildAt(0).performClick();
        idle(100);

        // Robolectric records the service intent but does not run the service. The test therefore
        // builds Cast_WebService from that recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Cast_WebService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1, as for a first start.
        ServiceController<Cast_WebService> service = Robolectric.buildService(Cast_WebService.class, started).create().startCommand(0, 1);
        try {
            // The path is relative to the storage root, matching the file written by addDocument.
            // A path to a file that does not exist must give 404.
            String reply = get("/Documents/report.pdf");
            assertTrue(reply, reply.startsWith("HTTP/1.1 200"));
            assertTrue(reply, reply.contains("Content-Length: 4096"));
            assertTrue(get("/Documents/missing.pdf").startsWith("HTTP/1.1 404"));
        } finally {
            // In finally, so the service is torn down even when an assertion above fails.
            service.destroy();
        }

        // No Cast session: the route chooser comes up.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(
                "android.support.v7.mediarouter:MediaRouteChooserDialogFragment") instanceof MediaRouteChooserDialogFragment);
    }

    /**
     * Sends a raw HTTP/1.1 GET. "Connection: close" asks the server to end the connection after
     * its reply. transferTo reads until the stream ends, so a connection kept open would leave it
     * waiting. ISO-8859-1 maps each byte to one char, so the status line and headers read
     * unchanged whatever the body holds.
     */
    private static String get(String path) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", 8080)) {
            OutputStream out = socket.getOutputStream();
            out.write(("GET " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = socket.getInputStream();
            in.transferTo(reply);
            return reply.toString(StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void aDotlessPathOrMissingSizeHidesNoDocument() throws Exception {
        // A row whose path has no dot and an APK type. It must not appear in any list, and it must
        // not stop the rows after it from listing.
        addRow("Download/firmware", "application/vnd.android.package-archive", 8192L);
        addDocument("Documents/letter.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 3072);
        addDocument("Documents/sums.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 2048);
        // A PDF row with no SIZE value. It must still list, with subtitle "0".
        addRow("Documents/notes.pdf", "application/pdf", null);
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();

        RecyclerView all = tab(activity, 0);
        // Expected order: letter.docx, sums.xlsx, notes.pdf. The row without a dot is absent, and
        // the sizeless row comes last because it was inserted last.
        assertEquals("letter.docx sums.xlsx notes.pdf", names(all));
        assertEquals("0", ((TextView) all.getChildAt(2).findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("sums.xlsx", names(tab(activity, 2)));
    }

    @Test
    public void recreatedActivityRestoresEveryTab() throws Exception {
        addDocument("Documents/report.pdf", "application/pdf", 4096);
        addDocument("Documents/letter.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 3072);
        addDocument("Documents/sums.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 2048);
        addDocument("Documents/talk.pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", 1536);
        ActivityController<DocumentActivity> controller = Robolectric.buildActivity(DocumentActivity.class).setup();
        // Visits every tab so each page fragment exists and is saved before the recreate. After
        // the recreate, tab() finds the restored fragments by their tags.
        for (int position = 0; position < 5; position++) {
            tab(controller.get(), position);
        }

        DocumentActivity activity = controller.recreate().get();
        assertEquals("report.pdf letter.docx sums.xlsx talk.pptx", names(tab(activity, 0)));
        assertEquals("letter.docx", names(tab(activity, 1)));
        assertEquals("sums.xlsx", names(tab(activity, 2)));
        assertEquals("talk.pptx", names(tab(activity, 3)));
        assertEquals("report.pdf", names(tab(activity, 4)));
    }

    /** When the Wi-Fi lookup fails there is no address to serve from: a warning, no service. */
    @Test
    public void tappedFileWithoutWifiAddressWarnsAndCastsNothing() throws Exception {
        // Without the Wi-Fi state permission the shadow WifiManager throws SecurityException on
        // lookups. That is the failure path this test drives.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setAccessWifiStatePermission(false);
        addDocument("Documents/report.pdf", "application/pdf", 4096);
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        RecyclerView list = tab(activity, 4);
        idle(3000);
        list.getChildAt(0).performClick();
        idle(100);

        assertEquals("Connect to a wifi device or hotspot", ShadowToast.getTextOfLatestToast());
        // No service intent was recorded, so nothing was served.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Adds a MediaStore files row as given, with no file behind it; a null size leaves the column empty. */
    private void addRow(String relative, String mime, Long size) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, "/storage/emulated/0/" + relative);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mime);
        // A null Long is stored as a null value, so the row has an empty SIZE column.
        values.put(MediaStore.Files.FileColumns.SIZE, size);
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }
}
