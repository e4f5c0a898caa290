package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.EndlessScrollListener;

class SearchEndlessScrollListener extends EndlessScrollListener {
    final SearchViewActivity activity;

    SearchEndlessScrollListener(SearchViewActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public boolean isLastPage() {
        return this.activity.isLastPage;
    }

    @Override
    public boolean isLoading() {
        return this.activity.isLoading;
    }

    /**
     * Asks for one more page after one second, unless the last page was reached. new Handler()
     * needs a looper on the calling thread, so call this from the UI thread.
     */
    @Override
    protected void onLoadMore() {
        if (!this.activity.isLastPage) {
            this.activity.isLoading = true;
            this.activity.currentPage = this.activity.currentPage + 1;
            System.out.println("load more++" + this.activity.currentPage);
            (new Handler()).postDelayed(new SearchLoadMoreRunnable(this), 1000L);
        }

    }
}
