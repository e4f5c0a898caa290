/*
 * Tests the list screen that shows a category (type 2) or a language (type 1). It is built with
 * the "search_model_type" and "extra_model" JSON extras, against a local server from
 * AppTestSupport. setUp fills the application's category and language strips and zeroes
 * AdConfig.nativeRate, because loadAll casts every entry of videos to VideoItem. The tests page to
 * the end, re-sort through the filter dialog, switch strips, follow navigation intents, retry a
 * failed page, handle a null page and compare the AppTestSupport.dispatchers() count before,
 * during and after the screen. tearDown resets the server data that tests edit.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ResultVideoListActivity.VIDEO_ITEM_KEY;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/** The videos of a category or language (as Home opens them), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ResultVideoListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Zeroed before any screen is built, since the list readers below expect only VideoItem
        // entries.
        AdConfig.nativeRate = 0;
        // the strips Home has loaded by then (categories with its local Popular first)
        MyApplication app = MyApplication.getInstance();
        // Gson's lenient reader takes the unquoted names and single quotes. Popular (id 0) comes
        // first, so strip row 2 is "Sad".
        app.setCategories(new Gson().fromJson("[{id:0,category_name:'Popular'},{id:1,category_name:'Love'},"
                + "{id:2,category_name:'Sad'},{id:3,category_name:'Party'}]", new TypeToken<ArrayList<Category>>() {}.getType()));
        app.setLanguages(new Gson().fromJson("[{language_name:'Hindi'},{language_name:'English'},{language_name:'Punjabi'}]",
                new TypeToken<ArrayList<Language>>() {}.getType()));
    }

    @After
    public void tearDown() {
        // Undoes editServerData changes, so a failing test cannot leave the next one with broken
        // data.
        AppTestSupport.resetServerData();
    }

    /**
     * Returns the controller so a test can drive pause, stop and destroy itself.
     */
    static ActivityController<ResultVideoListActivity> build(int type, String model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultVideoListActivity.class)
                .putExtra("search_model_type", type).putExtra("extra_model", model);
        return Robolectric.buildActivity(ResultVideoListActivity.class, intent).setup();
    }

    static ResultVideoListActivity open(int type, String model) {
        return build(type, model).get();
    }

    /** Waits for the list to load and scrolls to its end until the last page came; returns the ids. */
    static List<Integer> loadAll(ResultVideoListActivity a, int expected) throws Exception {
        // Each idle pass scrolls to the last loaded row, which asks for the next page, until
        // lastPage is set or 15 s pass. Ids are then read in display order.
        assertTrue(AppTestSupport.idleUntil(() -> {
            a.searchResultList.scrollToPosition(a.videos.size() - 1);
            return a.lastPage;
        }, 15000));
        List<Integer> ids = new ArrayList<>();
        for (Object item : a.videos) {
            ids.add(((VideoItem) item).getId());
        }
        assertEquals(expected, ids.size());
        return ids;
    }

    @Test
    public void categoryListPagesSortsSwitchesAndNavigates() throws Exception {
        ResultVideoListActivity a = open(2, "{\"id\":1,\"category_name\":\"Love\"}");
        assertEquals("Love", a.searchTitle.getText().toString());
        // The Love ids in default order. The Old-to-New choice below returns them reversed.
        assertEquals(List.of(1, 2, 5, 8, 11), loadAll(a, 5));
        assertEquals(View.GONE, a.searchLoader.getVisibility());

        a.findViewById(R.id.iv_filter_video).performClick();
        assertTrue(a.filterDialog.isShowing());
        ((RadioGroup) a.filterDialog.findViewById(R.id.videofilter_radiogroup)).check(R.id.rbOldtoNew);
        assertTrue(!a.filterDialog.isShowing());
        assertEquals(List.of(11, 8, 5, 2, 1), loadAll(a, 5));

        // Tapping strip row 2 switches the title and reloads that category's four videos.
        a.categoryList.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("Sad", a.searchTitle.getText().toString());
        assertEquals(List.of(12, 9, 6, 3), loadAll(a, 4));

        // Scrolls back and idles 100 ms so row 0 is laid out before it is tapped.
        a.searchResultList.scrollToPosition(0);
        AppTestSupport.idleUntil(() -> false, 100);
        a.searchResultList.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgThumbVideo).performClick();
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenVideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the tapped item as JSON under VIDEO_ITEM_KEY, here the first Sad
        // row, id 12.
        assertTrue(player.getStringExtra(VIDEO_ITEM_KEY).contains("\"id\":12"));

        // iv_go_back returns to the dashboard with CLEAR_TOP, while iv_back only finishes this
        // screen.
        a.findViewById(R.id.iv_go_back).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void popularEntryTakesPopularListAndLanguageStripSwitches() throws Exception {
        // Popular (id 0) reads the popular list, newest first, and its sort sends ASC
        ResultVideoListActivity a = open(2, "{\"id\":0,\"category_name\":\"Popular\"}");
        // Popular lists all twelve videos, 12 first and 1 last, and the sort flips that order.
        List<Integer> ids = loadAll(a, 12);
        assertEquals(12, (int) ids.get(0));
        assertEquals(1, (int) ids.get(11));
        a.findViewById(R.id.iv_filter_video).performClick();
        ((RadioGroup) a.filterDialog.findViewById(R.id.videofilter_radiogroup)).check(R.id.rbOldtoNew);
        assertEquals(1, (int) loadAll(a, 12).get(0));

        // a language (as Home's strip opens it) and a switch in its own strip
        a = open(1, "{\"language_name\":\"Hindi\"}");
        // In language mode the category strip is hidden and the language strip drives switching.
        assertEquals(View.GONE, a.categoryList.getVisibility());
        assertEquals(List.of(1, 3, 5, 10, 12), loadAll(a, 5));
        a.languageList.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("English", ((TextView) a.findViewById(R.id.tv_search_title)).getText().toString());
        assertEquals(List.of(2, 6, 7, 11), loadAll(a, 4));
    }

    @Test
    public void failedPageIsAskedAgainNullPageIsEmptyAndOneQueueServesTheScreen() throws Exception {
        // Baseline count, so the screen's own additions can be measured.
        long queues = AppTestSupport.dispatchers();
        ActivityController<ResultVideoListActivity> screen = build(2, "{\"id\":1,\"category_name\":\"Love\"}");
        ResultVideoListActivity a = screen.get();
        // Waits until page reaches 2. The server edit below then makes the following request fail.
        assertTrue(AppTestSupport.idleUntil(() -> {
            a.searchResultList.scrollToPosition(a.videos.size() - 1);
            return a.page == 2;
        }, 15000));
        AppTestSupport.editServerData(data -> data.remove("page_size"));
        // After the failure, page is stepped back to 1 and loading is cleared, so the same page is
        // asked for again.
        assertTrue(AppTestSupport.idleUntil(() -> a.page == 1 && !a.loading, 15000));
        AppTestSupport.resetServerData();
        // the user scrolls up and down again
        a.searchResultList.scrollToPosition(0);
        AppTestSupport.idleUntil(() -> false, 100);
        assertEquals(List.of(1, 2, 5, 8, 11), loadAll(a, 5));
        // While the screen lives, the dispatcher count stands 4 above the baseline.
        assertEquals(4, AppTestSupport.dispatchers() - queues);

        // page is set to 1 so the listener treats the response as a first page, and a null list
        // then shows noItemView.
        a.page = 1;
        new VideoListResponseListener(a).onResponse("{\"data\":{\"data\":null}}");
        assertEquals(View.VISIBLE, a.noItemView.getVisibility());

        // Destroying the screen must bring the count back to the baseline within 5 s.
        screen.pause().stop().destroy();
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.dispatchers() == queues, 5000));
    }
}
