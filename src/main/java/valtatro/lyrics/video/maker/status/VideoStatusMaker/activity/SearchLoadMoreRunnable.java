/*
 * Runs after SearchEndlessScrollListener's one-second delay and calls loadSearchResults once the
 * listener has already advanced currentPage.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class SearchLoadMoreRunnable implements Runnable {
    final SearchEndlessScrollListener scrollListener;

    SearchLoadMoreRunnable(SearchEndlessScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void run() {
        this.scrollListener.activity.loadSearchResults();
    }
}
