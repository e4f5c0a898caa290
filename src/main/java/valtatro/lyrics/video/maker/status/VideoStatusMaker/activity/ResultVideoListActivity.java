/*
 * Shows a paged list of videos for a language or a category. The intent's search_model_type picks
 * which (1 language, 2 category, default 2), and extra_model carries the model as JSON. onCreate
 * parses the model with Gson and fills the matching row of chips, builds the sort bottom sheet and
 * the list, then posts ResultRefreshRunnable after one second. Requests go through one Volley
 * queue that lives from onCreate to onDestroy; fetchModelList and fetchCategoryVideos both deliver
 * to VideoListResponseListener and send errors to SilentErrorListener. Paging state (page,
 * loading, lastPage, videos) sits in package-visible fields that the helper listeners can reach
 * through the activity they receive.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.CategoryAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.LanguageAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoListAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;

public class ResultVideoListActivity extends AppCompatActivity {
    public static String VIDEO_ITEM_KEY = "video_item";

    public static String VIDEO_IMAGE_TRANSITION_KEY = "video_image_transition_name";
    MyApplication app;
    RecyclerView languageList;
    Language languageModel;
    LanguageAdapter languageAdapter;
    ProgressBar categoryLoader;
    BottomSheetDialog filterDialog;
    Category categoryModel;
    CategoryAdapter categoryAdapter;
    RecyclerView searchResultList;
    VideoListAdapter videoAdapter;
    RecyclerView categoryList;
    /**
     * Paging starts at page 1.
     */
    int page = 1;
    private int pageSize = 6;
    boolean loading = false;
    boolean lastPage = false;
    /**
     * Backing list given to VideoListAdapter; its Object type does not tie it to one model class.
     */
    ArrayList<Object> videos = new ArrayList<>();
    ProgressBar searchLoader;
    TextView searchTitle;
    /**
     * setupFilterDialog checks rbNewtoold when this equals ASC, ignoring case, and rbOldtoNew
     * otherwise.
     */
    String ascOrder = "ASC";
    String descOrder = "DESC";
    View noItemView;
    private GridLayoutManager layoutManager;
    String extraModel;
    /**
     * 1 means a language search, 2 a category search; any other value sets neither model.
     */
    int searchModelType;
    private RequestQueue requestQueue;
    private void setupFilterDialog() {
        // Inflated with no parent, then handed to the bottom sheet as its whole content.
        View view = getLayoutInflater().inflate(R.layout.video_filter_dialog, null);
        filterDialog.setContentView(view);
        // A transparent window background leaves only the inflated layout visible.
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterDialog.setCancelable(true);
        RadioGroup radiogroup = filterDialog.findViewById(R.id.videofilter_radiogroup);
        radiogroup.check(ascOrder.equalsIgnoreCase("ASC") ? R.id.rbNewtoold : R.id.rbOldtoNew);
        radiogroup.setOnCheckedChangeListener(new ResultSortListener(this));
    }

    private void setupCategories() {
        // Needs categoryModel, so it is only reached from the category branch; the selected chip
        // is identified by the category id.
        categoryAdapter = new CategoryAdapter(this, app.getCategories(), 0, categoryModel.getId());
        categoryAdapter.setListener(new ResultCategoryChangeListener(this));
        categoryList.setAdapter(categoryAdapter);
        categoryLoader.setVisibility(View.GONE);
    }

    final void setupLanguages() {
        if (languageModel != null) {
            int selectedLang = 0;
            // Takes the index of the first language whose name matches, ignoring case; with no
            // match index 0 is selected. For example, a model named hindi and a list holding Hindi
            // at position 3 give selectedLang 3.
            for (Language language : app.getLanguages()) {
                if (language.getLanguageName().equalsIgnoreCase(languageModel.getLanguageName())) {
                    selectedLang = app.getLanguages().indexOf(language);
                    break;
                }
            }
            languageAdapter = new LanguageAdapter(this, app.getLanguages(), selectedLang);
            languageAdapter.setOnLanguageSelectedListener(new ResultItemSelectListener(this));
            languageList.setAdapter(languageAdapter);
        }
        // The loader is hidden even when there is no language model.
        categoryLoader.setVisibility(View.GONE);
    }

    final void fetchModelList() {
        // POSTs to the base URL plus LANGUAGE_VIDEOS_PATH; the request object gets the activity.
        ResultListRequest request = new ResultListRequest(this, Request.Method.POST, app.getBaseUrl() + MyApplication.LANGUAGE_VIDEOS_PATH,
                new VideoListResponseListener(this), new SilentErrorListener(this));
        // With a 5000 ms timeout, 2 retries and a backoff multiplier of 1.0, each retry doubles
        // the timeout, giving up to three attempts at 5000, 10000 and 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
        requestQueue.add(request);
    }

    private void setupVideoList() {
        videoAdapter = new VideoListAdapter(this, videos, app.getNativeAdsManager());
        // A grid of one column puts one item on each row.
        layoutManager = new GridLayoutManager(this, 1);
        searchResultList.setLayoutManager(layoutManager);
        searchResultList.setItemAnimator(new DefaultItemAnimator());
        // The loader is shown before any fetch has answered.
        searchLoader.setVisibility(View.VISIBLE);
        videoAdapter.setOnVideoClickListener(new ResultVideoItemListener(this));
        searchResultList.setAdapter(videoAdapter);
        searchResultList.setHasFixedSize(true);
        searchResultList.setDrawingCacheEnabled(true);
        // Must follow the line that builds layoutManager, because the scroll listener is given
        // that field.
        attachScrollListener();
    }


    private void attachScrollListener() {
        ResultEndlessScrollListener scrollListener = new ResultEndlessScrollListener(
                this, layoutManager);
        searchResultList.addOnScrollListener(scrollListener);
    }

    final void fetchCategoryVideos() {
        // Same shape as fetchModelList, but it goes to CATEGORY_VIDEOS_PATH through
        // VideoListRequest, with the same retry policy.
        VideoListRequest request = new VideoListRequest(this, Request.Method.POST,
                app.getBaseUrl() + MyApplication.CATEGORY_VIDEOS_PATH,
                new VideoListResponseListener(this), new SilentErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
        requestQueue.add(request);
    }


    public void OnMenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_filter_video:
                // The sort sheet opens only once it has been built.
                if (filterDialog != null) {
                    filterDialog.show();
                    return;
                }
                return;
            case R.id.iv_go_back:
                Intent intent = new Intent(this, DashBoardActivity.class);
                // With NEW_TASK below, an existing dashboard is reused and the screens above it are
                // closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        app = MyApplication.getInstance();
        // One request queue serves every fetch of the screen until it is destroyed.
        requestQueue = Volley.newRequestQueue(this);
        filterDialog = new BottomSheetDialog(this);
        searchResultList = findViewById(R.id.recyclerViewSearchResult);
        categoryList = findViewById(R.id.rv_categories);
        languageList = findViewById(R.id.rv_language);


        categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        languageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        noItemView = findViewById(R.id.no_item_found);

        categoryLoader = findViewById(R.id.progressCategory);
        searchLoader = findViewById(R.id.loader_search_result);

        // A missing extra falls back to 2, the category search.
        searchModelType =  getIntent().getIntExtra("search_model_type", 2);
        extraModel = getIntent().getStringExtra("extra_model");
        searchTitle = findViewById(R.id.tv_search_title);

        if(searchModelType == 1){
            // Only the language row is made visible in this branch; the category branch leaves
            // visibility as the layout sets it.
            languageModel = new Gson().fromJson(extraModel, Language.class);
            searchTitle.setText(languageModel.getLanguageName());

            categoryList.setVisibility(View.GONE);
            languageList.setVisibility(View.VISIBLE);
            setupLanguages();
        }else if(searchModelType == 2){
            categoryModel = new Gson().fromJson(extraModel, Category.class);
            searchTitle.setText(categoryModel.getCategoryName());
            setupCategories();
        }

        setupFilterDialog();
        setupVideoList();
        // The first refresh runs on a main-thread handler one second after creation.
        new Handler().postDelayed(new ResultRefreshRunnable(this), 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends request processing for this screen.
        requestQueue.stop();
    }

}
