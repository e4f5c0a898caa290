package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class SearchLoadMoreRunnable implements Runnable {
    final SearchEndlessScrollListener activity;

    SearchLoadMoreRunnable(SearchEndlessScrollListener listener) {
        this.activity = listener;
    }

    @Override
    public void run() {
        // Fetches more search results once the scroll listener's one-second delay is over.
        this.activity.activity.loadSearchResults();
    }
}
