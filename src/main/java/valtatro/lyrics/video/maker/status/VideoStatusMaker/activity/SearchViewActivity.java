/*
 * Search screen that sends a query to the app's backend and lists the results in a one-column
 * grid, with a row of trending tags. onCreate builds a Volley queue, then initViews wires the tag
 * strip, the result list, its adapter and an endless-scroll listener. The edit text gets focus,
 * text and editor-action listeners, and two image buttons clear the text or go back.
 * loadSearchResults queues a POST built by SearchRequest. The result list and the paging state are
 * package-visible fields, so the helper classes that are given this activity can reach them.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoListAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.TrendingTagAdapter;

public class SearchViewActivity extends AppCompatActivity {
    RelativeLayout suggestionLayout;
    EditText searchEditText;
    MyApplication application;
    private ImageView backImage;
    private ImageView clearImage;
    private RecyclerView trendingTagsRecycler;
    TrendingTagAdapter trendingTagAdapter;
    private View trendingView;
    private GridLayoutManager gridLayoutManager;
    /**
     * The adapter is given searchResults itself, so the list it shows is this field.
     */
    VideoListAdapter searchResultAdapter;
    private RecyclerView searchResultRecycler;
    ProgressBar resultLoader;

    /**
     * Created when the field is declared, so it is non-null when initViews hands it to
     * VideoListAdapter.
     */
    ArrayList<Object> searchResults = new ArrayList<>();
    String searchQuery;
    TextView noItemFoundText;
    /**
     * When false, onPause turns off the exit animation with overridePendingTransition(0, 0).
     * onResume sets it back to true, so a false value lasts for only one pause.
     */
    boolean withTransition = true;

    /**
     * Paging starts at page 1, not at the last page and not loading. This class never changes
     * these three fields after they are initialised.
     */
    int currentPage = 1;
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * Created in onCreate and stopped in onDestroy; a call to loadSearchResults before onCreate
     * would find it null.
     */
    private RequestQueue requestQueue;

    /**
     * Must run after setContentView and after application is assigned, because it looks up views
     * and asks the application for the trending tags and the native ads manager.
     */
    private void initViews() {
        this.suggestionLayout = findViewById(R.id.ry_suggetion);
        this.searchEditText = findViewById(R.id.edtSearch);
        this.clearImage = findViewById(R.id.imgClear);
        this.backImage = findViewById(R.id.imgBack);
        this.noItemFoundText = findViewById(R.id.no_item_found);

        this.trendingView = findViewById(R.id.viewTrending);
        this.trendingTagsRecycler = findViewById(R.id.recyclerViewTrandingTags);
        this.searchResultRecycler = findViewById(R.id.rv_searchresult);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.resultLoader = findViewById(R.id.loader_result);

        // Trending tags scroll horizontally in a single row.
        this.trendingTagsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.trendingTagsRecycler.setItemAnimator(new DefaultItemAnimator());
        this.trendingTagAdapter = new TrendingTagAdapter(this.application.getTrendingTags(), this);
        this.trendingTagsRecycler.setAdapter(this.trendingTagAdapter);

        // A GridLayoutManager with span count 1 lays items out like a vertical list. This same
        // manager is passed to SearchEndlessScrollListener below.
        this.gridLayoutManager = new GridLayoutManager(this, 1);
        this.searchResultRecycler.setLayoutManager(this.gridLayoutManager);
        this.searchResultRecycler.setItemAnimator(new DefaultItemAnimator());
        this.searchResultAdapter = new VideoListAdapter(this, this.searchResults, this.application.getNativeAdsManager());
        this.searchResultAdapter.setOnVideoClickListener(new SearchItemListener(this));
        this.searchResultRecycler.setAdapter(this.searchResultAdapter);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        // Up to 20 off-screen item views are then kept for reuse without rebinding.
        this.searchResultRecycler.setHasFixedSize(true);
        this.searchResultRecycler.setItemViewCacheSize(20);
        this.searchResultRecycler.setDrawingCacheEnabled(true);
        this.searchResultRecycler.addOnScrollListener(new SearchEndlessScrollListener(this, this.gridLayoutManager));

        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        this.trendingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a POST to the application's base URL plus SEARCH_PATH and adds it to the queue.
     * SearchRequest supplies the request, and SearchResponseListener or SearchErrorListener
     * receives the outcome.
     */
    final void loadSearchResults() {
        Request<String> searchReq = new SearchRequest(this, Request.Method.POST, this.application.getBaseUrl() + MyApplication.SEARCH_PATH, new SearchResponseListener(this), new SearchErrorListener(this));
        // Volley adds timeout times multiplier to the timeout on each retry, so with 1.0 the
        // attempts allow 5000, 10000 and 20000 ms. That is up to about 35 s before the error
        // listener runs.
        searchReq.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
        this.requestQueue.add(searchReq);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Order matters. The layout must be inflated and application set before initViews, and the
     * listeners come after initViews because they use the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        this.application = MyApplication.getInstance();
        // One request queue serves every search of the screen until it is destroyed.
        this.requestQueue = Volley.newRequestQueue(this);
        initViews();
        this.searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher());
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        this.clearImage.setOnClickListener(new SearchClearClickListener(this));

        this.backImage.setOnClickListener(new SearchBackClickListener(this));
    }

    /**
     * Only onTextChanged reacts; afterTextChanged and beforeTextChanged are left empty.
     */
    class SearchTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s. Null or empty text hides the clear icon and shows the
            // trending tags. Non-empty text only shows the clear icon and
            // leaves the tags as they are.
            if (SearchViewActivity.this.searchEditText.getText() == null || SearchViewActivity.this.searchEditText.getText().toString().length() <= 0) {
                SearchViewActivity.this.clearImage.setVisibility(View.GONE);
                SearchViewActivity.this.trendingTagsRecycler.setVisibility(View.VISIBLE);
                return;
            }
            SearchViewActivity.this.clearImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * overridePendingTransition(0, 0) here turns off the animation of the transition that is
     * pausing this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!this.withTransition) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.withTransition = true;
    }

    /**
     * Stopping the queue halts its dispatchers, so requests still queued are not processed after
     * the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.requestQueue.stop();
    }
}
