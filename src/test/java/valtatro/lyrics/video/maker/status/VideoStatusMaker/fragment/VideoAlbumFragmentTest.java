/*
 * Checks the dashboard's second tab, which lists the app's videos from MediaStore. Each test
 * registers HostDevice.MediaStoreProvider as the "media" authority and fills it through the video
 * helper. The tests expect the tab to list only rows whose file exists and sits in
 * FileUtils.outputDir, ordered by date taken with the newest first. Tapping a row starts
 * CVM_VideoPlayActivity with that file's path. Store swaps in a provider that keeps the last
 * cursor, so one test can check the fragment closes it. Another test shows that a store holding
 * only missing files shows the empty view.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.HostDevice;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_VideoPlayActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.DashBoardActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/** The dashboard's "My Video" tab: the app's videos from MediaStore, newest first, and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // The tab reads MediaStore, so both storage permissions are granted first.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // Registering under authority "media" makes MediaStore.Video URIs reach this provider.
        Robolectric.setupContentProvider(HostDevice.MediaStoreProvider.class, "media");
    }

    /**
     * Inserts one MediaStore row and returns its path. With onDisk false the row points at a file
     * that does not exist. Duration is 12000 plus taken, so taken 3000 gives 15000.
     */
    private String video(File dir, String name, long taken, boolean onDisk) throws Exception {
        File file = new File(dir, name + ".mp4");
        // One byte is written, so the file exists on disk.
        if (onDisk) Files.write(file.toPath(), new byte[] {0});
        ContentValues v = new ContentValues();
        v.put("_data", file.getPath());
        v.put("title", name);
        v.put("duration", 12000 + taken);
        v.put("datetaken", taken);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        return file.getPath();
    }

    private DashBoardActivity openMyVideoTab() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((TabLayout) dashboard.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        shadowOf(app.getMainLooper()).idle();
        return dashboard;
    }

    @Test
    public void listsTheAppsVideosNewestFirstAndATapPlaysOne() throws Exception {
        // DCIM is a sibling of the output folder, so files there lie outside it.
        File camera = new File(FileUtils.outputDir.getParentFile(), "DCIM");
        camera.mkdirs();
        video(FileUtils.outputDir, "first", 1000, true);
        String newest = video(FileUtils.outputDir, "newest", 3000, true);
        video(FileUtils.outputDir, "second", 2000, true);
        video(FileUtils.outputDir, "deleted", 4000, false);
        video(camera, "camera", 5000, true);

        DashBoardActivity dashboard = openMyVideoTab();
        RecyclerView list = dashboard.findViewById(R.id.rvVideoAlbum);
        // Five rows go in and three come out. "deleted" has no file, and "camera" is not under
        // outputDir.
        assertEquals(3, list.getAdapter().getItemCount());
        // Expected order by datetaken, highest first: 3000, 2000, 1000.
        String[] titles = {"newest", "second", "first"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.tvVideoTitle)).getText().toString());
        }
        // The newest row has duration 12000 + 3000 = 15000, shown as 00:15.
        assertEquals("00:15", ((TextView) list.getChildAt(0).findViewById(R.id.tvVideoDuration)).getText().toString());

        list.getChildAt(0).findViewById(R.id.clickableView).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(CVM_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The played file's path travels as EXTRA_TEXT.
        assertEquals(newest, play.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The media store, keeping the last cursor it handed out. */
    public static class Store extends HostDevice.MediaStoreProvider {
        /**
         * Static so the test can reach the cursor after the fragment's query. Each query
         * overwrites it.
         */
        static Cursor last;

        @Override
        public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The assignment hands the caller the very cursor it keeps.
            return last = super.query(uri, projection, selection, args, order);
        }
    }

    @Test
    public void closesTheMediaStoreCursor() throws Exception {
        // Registering Store under "media" replaces the provider set up in setUp.
        Robolectric.setupContentProvider(Store.class, "media");
        video(FileUtils.outputDir, "first", 1000, true);
        openMyVideoTab();
        // The fragment must close the cursor once it has read the rows.
        assertTrue(Store.last.isClosed());
    }

    @Test
    public void showsTheEmptyViewWhenNoVideoWasMade() throws Exception {
        // The only row has no file, so the list has nothing to show.
        video(FileUtils.outputDir, "deleted", 4000, false);
        DashBoardActivity dashboard = openMyVideoTab();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.rvVideoAlbum).getVisibility());
    }
}
