package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.l.EndlessScrollListener;

/**
 * Load-more listener of the popular list, set up with it; it works as LoadMoreScrollListener.
 */
class PopularScrollListener extends EndlessScrollListener {
    final HomeFragment fragment;

    PopularScrollListener(HomeFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public boolean isLastPage() {
        return fragment.lastPage;
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }

    /**
     * Raises the page and requests it one second later, unless the last page was reached.
     */
    @Override
    protected void onLoadMore() {
        if (!fragment.lastPage) {
            fragment.loading = true;
            fragment.page = 1 + fragment.page;
            (new Handler()).postDelayed(fragment::loadPage, 1000L);
        }
    }
}
