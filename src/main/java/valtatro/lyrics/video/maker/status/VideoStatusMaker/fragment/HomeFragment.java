/*
 * Builds the home screen: a horizontal category row, a language row toggled by an icon, a trending
 * pager and a one-column list of videos loaded page by page under pull-to-refresh. onCreateView
 * creates one Volley queue, then fills each section either from lists cached on MyApplication or
 * by a POST request. The response and error listeners for those requests write back into this
 * fragment's package-visible fields. Paging state lives in page, loading and lastPage: PageRequest
 * reads them to send the page number, and the scroll and refresh helpers change them. A refresh,
 * posted to the refresh layout, resets paging, clears the lists and asks again for trending videos
 * and page 1.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.SearchViewActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.CategoryAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.LanguageAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.TrendingAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoListAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.TrendingVideo;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.viewpager.MetalRecyclerViewPager;

/**
 * Implements OnRefreshListener so that setupRefresh can register the fragment itself with the
 * swipe layout.
 */
public class HomeFragment extends Fragment
    implements SwipeRefreshLayout.OnRefreshListener
{ 
            public interface OnHomeFragmentListener {
            }

    
    private String mParam1;
    private String mParam2;
    private OnHomeFragmentListener listener;
    private ImageView languageIcon;
    private int loadState;
    private ImageView searchIcon;
    ConstraintLayout categoryLayout;
    private AppBarLayout appBarLayout;
    RecyclerView categoryRecycler;
    RecyclerView languageRecycler;
    /**
     * Application singleton that supplies the base URL and keeps the category, language and
     * trending lists that the response listeners cache.
     */
    MyApplication app;
    CategoryAdapter categoryAdapter;
    ProgressBar categoryProgress;
    ProgressBar trendingProgress;
    ProgressBar newVideoProgress;
    LanguageAdapter languageAdapter;
    /**
     * Created in onCreateView before requestCategories runs, so the category response listener can
     * attach it to the adapter it builds.
     */
    CategoryAdapter.OnCategoryClickListener categoryClickListener;
    LanguageAdapter.OnLanguageSelectedListener languageClickListener;
    /**
     * True while the language row is shown; only the constructor, showLanguages and hideLanguages
     * write it, and onMenuClick reads it to choose which to call.
     */
    private boolean languageVisible;
    View mainLayout;
    /**
     * Replaced by TrendingResponseListener on each response; RefreshRunnable clears it and
     * notifies the trending adapter before asking again.
     */
    ArrayList<TrendingVideo> trendingVideos;
    TrendingAdapter trendingAdapter;
    MetalRecyclerViewPager newTrendingPager;
    RecyclerView popularRecycler;
    GridLayoutManager popularLayoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    VideoListAdapter popularAdapter;
    /**
     * The list object passed to VideoListAdapter in setupPopularList; RefreshRunnable clears it
     * together with the adapter.
     */
    ArrayList<Object> popularItems;
    private VideoListAdapter.VideoClickListener popularClickListener;
    /**
     * Number of the page to ask for next, starting at 1; PageRequest sends it as "page",
     * LoadMoreScrollListener raises it before a load, PageErrorListener steps it back after a
     * failed later page, and a refresh resets it to 1.
     */
    int page;
    /**
     * Set by LoadMoreScrollListener.onLoadMore; cleared by a refresh or by PageErrorListener after
     * a later page fails, and read through isLoading.
     */
    boolean loading;
    /**
     * While true, onLoadMore asks for nothing more; a refresh sets it back to false.
     */
    boolean lastPage;
    private boolean canLoad;
    /**
     * Built per view in onCreateView and stopped in onDestroyView; every request method here adds
     * to it, so none may run before onCreateView.
     */
    private RequestQueue requestQueue;

    
    /**
     * Start state for paging: page 1, not the last page, loading false by default, and empty
     * trending and popular lists before any view exists.
     */
    public HomeFragment() {
        super();
        loadState = 0;
        languageVisible = false;
        canLoad = true;
        trendingVideos = new ArrayList<>();
        popularItems = new ArrayList<>();
        page = 1;
        lastPage = false;
    }

    /**
     * Needs app and requestQueue to be set already, because the adapter takes the app's native ads
     * manager and loadPage queues a request at once.
     */
    private void setupPopularList(View view)  {
        popularRecycler = view.findViewById(R.id.recycle_popular);
        popularLayoutManager = new GridLayoutManager(getActivity(), 1);
        popularRecycler.setLayoutManager(popularLayoutManager);
        popularRecycler.setNestedScrollingEnabled(false);
        popularRecycler.setHasFixedSize(false);
        popularClickListener = new PopularVideoClickListener(this);
        popularAdapter = new VideoListAdapter(getActivity(), popularItems, app.getNativeAdsManager());
        popularAdapter.setOnVideoClickListener(popularClickListener);
        popularRecycler.setAdapter(popularAdapter);
        // A refresh later removes this listener and adds a LoadMoreScrollListener instead.
        popularRecycler.addOnScrollListener(new PopularScrollListener(this, popularLayoutManager));
        // The first load sends page as it stands, which is 1 on a new fragment.
        loadPage();
    }

    private void setupRefresh(View view)  {
        swipeRefreshLayout = view.findViewById(R.id.pullrefresh);
        // The fragment itself is the listener, so a pull calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner cycles through these four colors.
        swipeRefreshLayout.setColorSchemeResources(new int[] {
            R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark
        });
    }

    private void requestCategories() {
        // The URL is the base URL followed by the endpoint, with no separator added.
        Request<String> requester = new CategoryRequest(this, Request.Method.POST, app.getBaseUrl() + MyApplication.CATEGORY_ENDPOINT, new CategoryResponseListener(this), new CategoryErrorListener(this));
        // DefaultRetryPolicy(5000, 2, 1.0F) means a 5000 ms first timeout and up to 2 retries, so
        // at most 3 attempts; Volley adds timeout times the multiplier on each retry, giving 5000,
        // 10000, then 20000 ms.
        requester.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0F));
        requestQueue.add(requester);
    }

    /**
     * Asks for trending data right away; the pager gets its adapter only when
     * TrendingResponseListener handles a response.
     */
    private void setupNewTrending(View view)  {
        newTrendingPager = view.findViewById(R.id.ry_newtrending);
        newTrendingPager.setNestedScrollingEnabled(false);
        newTrendingPager.setHasFixedSize(false);
        requestTrending();
    }

    private void requestLanguages() {
        // LanguageErrorListener does nothing, so after a failure the row has no adapter until a
        // later onCreateView finds the cache still empty and asks again.
        Request<String> requester = new LanguageRequest(this, Request.Method.POST, app.getBaseUrl() + MyApplication.LANGUAGE_ENDPOINT, new LanguageResponseListener(this), new LanguageErrorListener(this));
        // Same retry policy as the category request.
        requester.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0F));
        requestQueue.add(requester);
    }

    /**
     * PageRequest reads page when Volley builds the request body, so page must already hold the
     * wanted number; setupPopularList, RefreshLoadRunnable and LoadMoreRunnable call this.
     */
    final void loadPage() {
        Request<String> requester = new PageRequest(this, Request.Method.POST, app.getBaseUrl() + MyApplication.VIDEO_LIST_ENDPOINT, new PageResponseListener(this), new PageErrorListener(this));
        // Same retry policy as the category request.
        requester.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0F));
        requestQueue.add(requester);
    }
    
    final void requestTrending() {
        Request<String> requester = new TrendingRequest(this, Request.Method.POST, app.getBaseUrl() + MyApplication.TRENDING_ENDPOINT, new TrendingResponseListener(this), new TrendingErrorListener(this));
        // Same retry policy as the category request.
        requester.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0F));
        requestQueue.add(requester);
    }

    /**
     * languageVisible must change together with visibility, because onMenuClick toggles on the
     * flag.
     */
    final void hideLanguages()  {
        languageVisible = false;
        languageRecycler.setVisibility(View.GONE);
    }

    private void showLanguages() {
        languageVisible = true;
        // The check skips the scroll before the language response has set an adapter, or when the
        // response held no items.
        if(languageAdapter != null && languageAdapter.getItemCount() > 0)
            languageRecycler.scrollToPosition(0);
        languageRecycler.setVisibility(View.VISIBLE);
        languageRecycler.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down));
    }

    @Override
    public void onRefresh() {
        // Posting to the refresh layout runs RefreshRunnable later on the UI thread, not inside
        // this callback.
        swipeRefreshLayout.post(new RefreshRunnable(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must come before every setup step below, since the cache checks and request URLs go
        // through app.
        app = MyApplication.getInstance();
        // One request queue serves the screen's requests until its view is destroyed.
        requestQueue = Volley.newRequestQueue(getActivity());
        categoryLayout = view.findViewById(R.id.clCategory);
        appBarLayout = view.findViewById(R.id.tabanim_appbar);
        setupRefresh(view);
        languageIcon = view.findViewById(R.id.iv_showby_language);
        // Both icons go to onMenuClick, which picks the action by the clicked view's id.
        languageIcon.setOnClickListener(this::onMenuClick);
        searchIcon = view.findViewById(R.id.iv_search);
        searchIcon.setOnClickListener(this::onMenuClick);
        categoryRecycler = view.findViewById(R.id.recyclerViewCategories);
        languageRecycler = view.findViewById(R.id.recyclerViewLanguages);
        categoryProgress = view.findViewById(R.id.progressCategory);
        trendingProgress = view.findViewById(R.id.loader_trending);
        newVideoProgress = view.findViewById(R.id.loader_newvideo);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        languageRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        categoryClickListener = new CategoryClickListener(this);
        mainLayout = view.findViewById(R.id.ry_main);
        mainLayout.setOnTouchListener(new MainTouchListener(this));
        
        // Cached categories skip the network, and the progress bar is hidden on this path or when
        // the request ends.
        if(app.getCategories().size() != 0) {
            categoryAdapter = new CategoryAdapter(getActivity(), app.getCategories(), 1, 0);
            categoryAdapter.setListener(categoryClickListener);
            categoryRecycler.setAdapter(categoryAdapter);
            categoryProgress.setVisibility(View.GONE);
        } else {
            requestCategories();
        }
        languageClickListener = new LanguageClickListener(this);
        // Languages have no progress bar; the row stays empty until LanguageResponseListener sets
        // an adapter.
        if(app.getLanguages().size() != 0) {
            languageAdapter = new LanguageAdapter(getActivity(), app.getLanguages(), 0);
            languageAdapter.setOnLanguageSelectedListener(languageClickListener);
            languageRecycler.setAdapter(languageAdapter);
        } else {
            requestLanguages();
        }
        setupNewTrending(view);
        setupPopularList(view);
        // 60 dp turned into pixels with the system display density; at density 2.0 that is 120 px,
        // and the cast drops any fraction.
        categoryLayout.setMinimumHeight((int)(60F * Resources.getSystem().getDisplayMetrics().density));
        categoryLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryLayoutListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers so that waiting requests are not sent after the view is
        // gone; the next onCreateView builds a new queue.
        requestQueue.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchViewActivity.class);
                startActivity(intent);
                // Called right after startActivity, so it sets the animation for this activity
                // change.
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                break;
            case R.id.iv_showby_language:
                if(languageVisible)
                    hideLanguages();
                else
                    showLanguages();
                break;
            default:
                break;
        }
    }

}
