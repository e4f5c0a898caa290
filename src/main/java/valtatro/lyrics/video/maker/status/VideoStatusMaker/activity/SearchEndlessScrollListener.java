package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.listener.EndlessScrollListener;

class SearchEndlessScrollListener extends EndlessScrollListener {
    final SearchViewActivity activity;

    SearchEndlessScrollListener(SearchViewActivity activity, RecyclerView.i layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public boolean isLoading() {
        return this.activity.loading;
    }

    @Override
    public boolean isLastPage() {
        return this.activity.endReached;
    }

    /**
     * Asks for one more page after one second, only while no load is running. new Handler() needs
     * a looper on the calling thread, so call this from the UI thread.
     */
    @Override
    protected void onLoadMore() {
        if (!this.activity.loading) {
            this.activity.endReached = true;
            SearchViewActivity searchActivity = this.activity;
            searchActivity.page = searchActivity.page + 1;
            System.out.println("load more++" + this.activity.page);
            (new Handler()).postDelayed(new SearchLoadMoreRunnable(this), 1000L);
        }

    }
}
