package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.EndlessScrollListener;

/**
 * Load-more listener of the popular list, set up with it; it works as LoadMoreScrollListener:
 * isLoading reads loadingMore, isLastPage reads loading.
 */
class PopularScrollListener extends EndlessScrollListener {
    final HomeFragment fragment;

    PopularScrollListener(HomeFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public boolean isLoading() {
        return fragment.loadingMore;
    }

    @Override
    public boolean isLastPage() {
        return fragment.loading;
    }

    /**
     * Raises the page and requests it one second later, while no load is running.
     */
    @Override
    protected void onLoadMore() {
        if (!fragment.loadingMore) {
            fragment.loading = true;
            fragment.page = 1 + fragment.page;
            (new Handler()).postDelayed(fragment::loadPage, 1000L);
        }
    }
}
