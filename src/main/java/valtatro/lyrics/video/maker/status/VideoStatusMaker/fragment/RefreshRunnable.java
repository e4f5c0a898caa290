/*
 * Performs a pull-to-refresh on the home fragment. It empties the trending list and the shown
 * videos, resets paging to page 1, and asks for trending videos again and, 1000 ms later, for the
 * first page. It also swaps the list's scroll listener for a new LoadMoreScrollListener and stops
 * the spinner at once, before any response arrives.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.os.Handler;
import android.view.View;

class RefreshRunnable
    implements Runnable
{
    final HomeFragment fragment;
    
    RefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run()  {
        // The guard means trendingAdapter is touched only after a response has filled the list and
        // set the adapter.
        if(fragment.trendingVideos != null && fragment.trendingVideos.size() != 0) {
            fragment.trendingVideos.clear();
            fragment.trendingAdapter.notifyDataSetChanged();
            fragment.trendingProgress.setVisibility(View.VISIBLE);
        }
        // Reset before the delayed load so that it asks for page 1 and scrolling can load again.
        fragment.page = 1;
        fragment.lastPage = false;
        fragment.loading = false;
        if(fragment.popularItems != null && fragment.popularItems.size() != 0) {
            fragment.popularAdapter.clearItems();
            fragment.popularItems.clear();
        }
        fragment.requestTrending();
        fragment.newVideoProgress.setVisibility(View.VISIBLE);
        // Each refresh replaces the list's scroll listener, so only one asks for more pages.
        fragment.popularRecycler.clearOnScrollListeners();
        fragment.popularRecycler.addOnScrollListener(new LoadMoreScrollListener(this, fragment.popularLayoutManager));
        (new Handler()).postDelayed(new RefreshLoadRunnable(this), 1000L);
        if(fragment.swipeRefreshLayout != null)
            fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
