/*
 * Delayed step of a load-more: it reaches the fragment through the scroll listener's
 * RefreshRunnable and calls loadPage with the page already raised.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

class LoadMoreRunnable implements Runnable {
    final LoadMoreScrollListener scrollListener;
    LoadMoreRunnable(LoadMoreScrollListener loadMoreScrollListener) {
        scrollListener = loadMoreScrollListener;
    }

    @Override
    public void run() {
        scrollListener.refresher.fragment.loadPage();
    }
}
