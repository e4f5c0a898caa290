/*
 * Runs the dashboard's home fragment under Robolectric against the server AppTestSupport starts
 * before each test and resets after it. The tests check the category, language and trending
 * strips, the paged popular list, refresh, the taps that open other screens, failing answers and
 * empty answers. Most tests get the fragment from the home helper, which grants the app's
 * permissions, builds DashBoardActivity and idles until the popular list holds the expected count.
 * The tests then read the fragment's package-visible fields directly. Taps are checked through
 * nextStarted, which takes the next recorded launch and asserts which activity it targets.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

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
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.DashBoardActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.FullScreenVideoPlayActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ResultVideoListActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.SearchViewActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/** Home tab of the dashboard against the stand-in server: strips, trending, the paged popular list, its taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Robolectric's application; its shadow grants permissions and records every activity started
     * from the app.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server must be up before any screen is built, since every screen here loads from it
        // during setup.
        AppTestSupport.startServer();
        // Both ad rates are zeroed before each test, so every test runs with the same ad settings.
        AdConfig.interstitialRate = 0;
        AdConfig.nativeRate = 0;
    }

    @After
    public void tearDown() {
        // Several tests rewrite the server data with editServerData, so it is restored after each
        // test to keep one test's edits from reaching the next.
        AppTestSupport.resetServerData();
    }

    /** Opens the dashboard as the splash does and waits until the popular list has stopped loading. */
    private HomeFragment home(int expectedPopular) throws Exception {
        // Grants every permission the manifest requests, read from the package info, so the
        // dashboard starts as if each had been accepted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // After setup the dashboard's fragment manager holds the home fragment first.
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().getFragments().get(0);
        // The wait ends only when the popular list has exactly the expected size, its progress
        // view is gone and all three strip adapters exist. If 15000 passes first, idleUntil
        // returns false and the assert fails.
        assertTrue(AppTestSupport.idleUntil(() -> home.popularItems.size() == expectedPopular
                && home.newVideoProgress.getVisibility() == View.GONE && home.categoryAdapter != null
                && home.languageAdapter != null && home.trendingAdapter != null, 15000));
        // A condition that is never true makes idleUntil idle for the whole 1500 window, so late
        // answers and layout passes finish. Its result is ignored.
        AppTestSupport.idleUntil(() -> false, 1500);
        return home;
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, so only positions already on
     * screen can be read.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private Intent nextStarted(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so back-to-back calls see
        // back-to-back launches.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsStripsTrendingAndPagesPopularListRefreshReloads() throws Exception {
        HomeFragment home = home(12);
        // The categories come from the server in its order, with Popular first and Love second.
        assertEquals(4, home.categoryRecycler.getAdapter().getItemCount());
        assertEquals("Popular", text(home.categoryRecycler, 0, R.id.txtCategory));
        assertEquals("Love", text(home.categoryRecycler, 1, R.id.txtCategory));
        assertEquals(View.GONE, home.categoryProgress.getVisibility());
        assertEquals(4, home.newTrendingPager.getAdapter().getItemCount());
        assertEquals("Tum Hi Ho", text(home.newTrendingPager, 0, R.id.txtVideoTitle));
        assertEquals("Channa Mereya", home.trendingVideos.get(1).getVideoName());
        // all three pages of 4, then the empty page 4 ends paging: no loading footer is left
        for (int i = 0; i < 12; i++) {
            // Ids 1 to 12 in order show that the three pages were appended without gaps or
            // repeats.
            assertEquals(i + 1, (int) ((VideoItem) home.popularItems.get(i)).getId());
        }
        // Page stays at 4 because the empty fourth answer stops paging instead of moving on to 5.
        assertEquals(4, home.page);
        assertEquals("Perfect Day", text(home.popularRecycler, 1, R.id.txtVideoTitle));

        // Renames the first server video so the reloaded list can be told apart from the one
        // already held.
        AppTestSupport.editServerData(data -> data.getAsJsonArray("videos").get(0).getAsJsonObject()
                .addProperty("video_name", "Renamed"));
        // onRefresh empties popularItems as soon as the looper idles, before any new page arrives.
        // The next assert checks this.
        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.popularItems.size());
        // Reload counts as finished when page reaches 4 again and the progress view hides, so
        // paging has run from page 1 once more.
        assertTrue(AppTestSupport.idleUntil(() -> home.page == 4 && home.newVideoProgress.getVisibility() == View.GONE, 15000));
        AppTestSupport.idleUntil(() -> false, 1500);
        assertEquals(12, home.popularItems.size());
        assertEquals("Renamed", ((VideoItem) home.popularItems.get(0)).getVideoName());
        // Trending still holds four after refresh, not eight, so reloading replaces the list
        // rather than adding to it.
        assertEquals(4, home.trendingVideos.size());
    }

    @Test
    public void languageIconTogglesStripAndLanguageAndCategoryOpenTheirLists() throws Exception {
        HomeFragment home = home(12);
        // The language strip starts hidden, and each tap of iv_showby_language flips it.
        assertEquals(View.GONE, home.languageRecycler.getVisibility());
        home.getView().findViewById(R.id.iv_showby_language).performClick();
        assertEquals(View.VISIBLE, home.languageRecycler.getVisibility());
        home.getView().findViewById(R.id.iv_showby_language).performClick();
        assertEquals(View.GONE, home.languageRecycler.getVisibility());
        home.getView().findViewById(R.id.iv_showby_language).performClick();
        // The third tap shows the strip again, and a short idle lets its rows lay out before row 1
        // is tapped.
        AppTestSupport.idleUntil(() -> false, 300);
        home.languageRecycler.getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = nextStarted(ResultVideoListActivity.class);
        // search_model_type is 1 for a language and 2 for a category, as the next block shows.
        // extra_model carries the tapped item as JSON, so the check looks for its quoted name.
        assertEquals(1, intent.getIntExtra("search_model_type", 0));
        assertTrue(intent.getStringExtra("extra_model").contains("\"English\""));

        home.categoryRecycler.getLayoutManager().findViewByPosition(2).performClick();
        intent = nextStarted(ResultVideoListActivity.class);
        assertEquals(2, intent.getIntExtra("search_model_type", 0));
        assertTrue(intent.getStringExtra("extra_model").contains("\"Sad\""));

        home.getView().findViewById(R.id.iv_search).performClick();
        nextStarted(SearchViewActivity.class);
    }

    @Test
    public void tappingAPopularOrTrendingVideoOpensTheTemplateScreenWithIt() throws Exception {
        HomeFragment home = home(12);
        // Row 1 of the popular list is "Perfect Day", and its thumbnail opens the player. Building
        // the player from that intent shows the item arrives intact.
        home.popularRecycler.getLayoutManager().findViewByPosition(1).findViewById(R.id.imgThumbVideo).performClick();
        Intent intent = nextStarted(FullScreenVideoPlayActivity.class);
        FullScreenVideoPlayActivity player = Robolectric.buildActivity(FullScreenVideoPlayActivity.class, intent).setup().get();
        assertEquals("Perfect Day", ((TextView) player.findViewById(R.id.txtTitle1)).getText().toString());

        home.newTrendingPager.getLayoutManager().findViewByPosition(0).performClick();
        // The trending tap passes its item as Gson JSON under VIDEO_ITEM_KEY, and decoding it
        // gives back the first trending video.
        VideoItem video = new Gson().fromJson(nextStarted(FullScreenVideoPlayActivity.class)
                .getStringExtra(ResultVideoListActivity.VIDEO_ITEM_KEY), VideoItem.class);
        assertEquals("videos/t01.mp4", video.getVideo());
    }

    @Test
    public void failedRequestsEndTheirLoadsOneQueueServesTheScreenAndLateAnswersAreDropped() throws Exception {
        // Records the dispatcher count before the screen opens, to compare against after it
        // closes.
        long queues = AppTestSupport.dispatchers();
        // Replacing the categories list with a plain string makes the category request end in
        // failure. Its progress view must still hide.
        AppTestSupport.editServerData(data -> data.addProperty("categories", "none"));
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ActivityController<DashBoardActivity> dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup();
        HomeFragment home = (HomeFragment) dashboard.get().getSupportFragmentManager().getFragments().get(0);
        // page 1 came and page 2 is asked for; it fails
        assertTrue(AppTestSupport.idleUntil(() -> home.page == 2, 15000));
        // Without page_size the page 2 request fails. The fragment must then go back to page 1 and
        // clear loading.
        AppTestSupport.editServerData(data -> data.remove("page_size"));
        assertTrue(AppTestSupport.idleUntil(() -> home.page == 1 && !home.loading, 15000));
        assertEquals(View.GONE, home.categoryProgress.getVisibility());
        // Four more dispatchers than before, however many requests the screen sent, shows all of
        // its requests went through one queue.
        assertEquals(4, AppTestSupport.dispatchers() - queues);
        // A page answer whose inner data is null, delivered straight to a listener, must not
        // throw.
        new PageResponseListener(home).onResponse("{\"data\":{\"data\":null}}");

        // Destroying the activity must shut its queue down, so the dispatcher count falls back to
        // where it began.
        dashboard.pause().stop().destroy();
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.dispatchers() == queues, 5000));
        // A trending answer that arrives after destroy must be dropped without throwing.
        new TrendingResponseListener(home).onResponse("{\"trending video\":[]}");
    }

    @Test
    public void emptyAnswersLeaveListsEmptyAndShowNoItems() throws Exception {
        // An empty videos array leaves popular, search and language results with nothing to show.
        AppTestSupport.editServerData(data -> data.add("videos", new JsonArray()));
        HomeFragment home = home(0);
        assertEquals(0, home.popularRecycler.getAdapter().getItemCount());
        // Page stays 1 because the first page came back empty.
        assertEquals(1, home.page);
        assertEquals(View.GONE, home.trendingProgress.getVisibility());

        Activity search = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        EditText box = search.findViewById(R.id.edtSearch);
        box.setText("a");
        // Fires the keyboard's search action as the input method would. Nothing matches "a" while
        // the video list is empty.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.idleUntil(() -> search.findViewById(R.id.no_item_found).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, search.findViewById(R.id.loader_result).getVisibility());

        // Opens the results screen directly as a language list (type 1) for Hindi, as a strip tap
        // would.
        Activity result = Robolectric.buildActivity(ResultVideoListActivity.class, new Intent()
                .putExtra("search_model_type", 1).putExtra("extra_model", "{\"language_name\":\"Hindi\"}")).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> result.findViewById(R.id.no_item_found).getVisibility() == View.VISIBLE, 15000));
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.recyclerViewSearchResult)).getAdapter().getItemCount());
    }
}
