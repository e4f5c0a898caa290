/*
 * Reports ResultVideoListActivity's lastPage and loading flags to EndlessScrollListener. When more
 * is wanted, it marks loading, advances the page and posts ResultLoadMoreRunnable after one
 * second.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.EndlessScrollListener;

class ResultEndlessScrollListener extends EndlessScrollListener {
    final ResultVideoListActivity activity;

    ResultEndlessScrollListener(ResultVideoListActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public boolean isLastPage() {
        return this.activity.lastPage;
    }

    @Override
    public boolean isLoading() {
        return this.activity.loading;
    }

    @Override
    protected void onLoadMore() {
        if (!this.activity.lastPage) {
            // Loading is set before the delay, so isLoading reports busy during that second. The
            // page goes from, say, 1 to 2 before the fetch reads it.
            this.activity.loading = true;
            this.activity.page = this.activity.page + 1;
            System.out.println("load more++" + this.activity.page);
            (new Handler()).postDelayed(new ResultLoadMoreRunnable(this), 1000L);
        }

    }
}
