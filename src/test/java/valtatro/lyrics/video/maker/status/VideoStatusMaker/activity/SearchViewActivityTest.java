/*
 * Tests the search screen against a local server. A query is put in searchEditText, submitted with
 * IME_ACTION_SEARCH and paged by scrolling until isLastPage or the no-item text shows. The first
 * test covers a second query restarting, an empty query refused with a toast while old results
 * stay, the clear button, a row's language and thumbnail taps, and back. The second covers a null
 * first page, a failed search, a failed later page that is rolled back, and the
 * AppTestSupport.dispatchers() count through the screen's life.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AdConfig;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.AppTestSupport;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/** The search screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // search casts every result to VideoItem, so the native-ad rate is zeroed first.
        AdConfig.nativeRate = 0;
        // The app's language list is filled before the screen is built.
        MyApplication.getInstance().setLanguages(new Gson().fromJson("[{language_name:'Hindi'},{language_name:'English'}]",
                new TypeToken<ArrayList<Language>>() {}.getType()));
    }

    @After
    public void tearDown() {
        AppTestSupport.resetServerData();
    }

    private static RecyclerView list(SearchViewActivity a) {
        return a.findViewById(R.id.rv_searchresult);
    }

    /** Types the query, presses the keyboard's search key, scrolls to the end until the empty page came. */
    private static List<Integer> search(SearchViewActivity a, String query) throws Exception {
        // Returns the ids in list order. If the no-item text shows instead of paging, the list may
        // be empty.
        a.searchEditText.setText(query);
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.idleUntil(() -> {
            list(a).scrollToPosition(a.searchResults.size() - 1);
            return a.isLastPage || a.noItemFoundText.getVisibility() == View.VISIBLE;
        }, 15000));
        List<Integer> ids = new ArrayList<>();
        for (Object item : a.searchResults) {
            ids.add(((VideoItem) item).getId());
        }
        return ids;
    }

    @Test
    public void searchPagesRestartsRefusesEmptyAndOpensTaps() throws Exception {
        SearchViewActivity a = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        assertEquals(List.of(2, 3, 4, 5, 7, 8, 9, 10, 12), search(a, "a"));
        // a second query restarts from page 1 and pages again
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8, 11, 12), search(a, "E"));

        a.searchEditText.setText("");
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter text for search", ShadowToast.getTextOfLatestToast());
        // After the refused empty query, the nine results of "E" are still listed.
        assertEquals(9, a.searchResults.size());

        a.searchEditText.setText("night");
        // imgClear empties the field, not the result list.
        a.findViewById(R.id.imgClear).performClick();
        assertEquals("", a.searchEditText.getText().toString());

        list(a).scrollToPosition(0);
        AppTestSupport.idleUntil(() -> false, 100);
        // Row 0 is the first result of the last query, "E".
        View row = list(a).getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.txtLanguageList).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultVideoListActivity.class.getName(), intent.getComponent().getClassName());
        // A row's language link opens the list screen in language mode (type 1) with that
        // language's JSON.
        assertEquals(1, intent.getIntExtra("search_model_type", 0));
        assertEquals("{\"language_name\":\"English\"}", intent.getStringExtra("extra_model"));

        row.findViewById(R.id.imgThumbVideo).performClick();
        intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Perfect Day", new Gson().fromJson(intent.getStringExtra(ResultVideoListActivity.VIDEO_ITEM_KEY),
                VideoItem.class).getVideoName());

        a.findViewById(R.id.imgBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedSearchSaysSoFailedPageIsAskedAgainNullPageIsEmptyAndOneQueueServesTheScreen() throws Exception {
        long queues = AppTestSupport.dispatchers();
        ActivityController<SearchViewActivity> screen = Robolectric.buildActivity(SearchViewActivity.class).setup();
        SearchViewActivity a = screen.get();
        // A null data list on the first response shows the no-item text.
        new SearchResponseListener(a).onResponse("{\"data\":{\"data\":null}}");
        assertEquals(View.VISIBLE, a.noItemFoundText.getVisibility());

        // Without page_size the server's response fails. The loader is then hidden and the
        // no-internet toast shown.
        AppTestSupport.editServerData(data -> data.remove("page_size"));
        a.searchEditText.setText("a");
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.idleUntil(() -> a.resultLoader.getVisibility() == View.GONE, 15000));
        assertEquals(a.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());

        AppTestSupport.resetServerData();
        // After the reset, the same text is submitted again.
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.idleUntil(() -> {
            list(a).scrollToPosition(a.searchResults.size() - 1);
            return a.currentPage == 2;
        }, 15000));
        AppTestSupport.editServerData(data -> data.remove("page_size"));
        // The failed second page steps currentPage back to 1 and clears isLoading.
        assertTrue(AppTestSupport.idleUntil(() -> a.currentPage == 1 && !a.isLoading, 15000));
        // The screen's additions stand at 4 above the baseline.
        assertEquals(4, AppTestSupport.dispatchers() - queues);

        screen.pause().stop().destroy();
        // Destroying the screen must bring the count back to the baseline within 5 s.
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.dispatchers() == queues, 5000));
    }
}
