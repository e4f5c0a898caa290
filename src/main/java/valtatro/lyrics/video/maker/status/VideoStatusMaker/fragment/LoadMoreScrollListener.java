/*
 * Pages the video list once a refresh has run. The overrides answer EndlessScrollListener from the
 * fragment's lastPage and loading fields, reached through the RefreshRunnable that made this
 * listener. onLoadMore marks loading, moves page one ahead and posts LoadMoreRunnable, which calls
 * loadPage 1000 ms later, so PageRequest sends the new number.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.EndlessScrollListener;

/**
 * Load-more listener added by each refresh.
 */
class LoadMoreScrollListener extends EndlessScrollListener {
    final RefreshRunnable refresher;

    LoadMoreScrollListener(RefreshRunnable refresherRunnable, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        refresher = refresherRunnable;
    }

    @Override
    public boolean isLastPage()  {
        return refresher.fragment.lastPage;
    }

    @Override
    public boolean isLoading() {
        return refresher.fragment.loading;
    }

    @Override
    protected void onLoadMore() {
        // onLoadMore sets loading, so isLoading turns true once a load-more starts.
        if(!refresher.fragment.lastPage) {
            refresher.fragment.loading = true;
            // From page 3 this gives 4; PageErrorListener steps it back to 3 if that page fails.
            refresher.fragment.page = 1 + refresher.fragment.page;
            System.out.println((new StringBuilder()).append("load more++").append(refresher.fragment.page).toString());
            (new Handler()).postDelayed(new LoadMoreRunnable(this), 1000L);
        }
    }
}
