/*
 * Runs the next-page fetch chosen by search type. A category search whose category id is 0 uses
 * fetchModelList; every other case uses fetchCategoryVideos.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class ResultLoadMoreRunnable implements Runnable {
    final ResultEndlessScrollListener scrollListener;

    ResultLoadMoreRunnable(ResultEndlessScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void run() {
        // For example, type 2 with id 5 goes to fetchCategoryVideos, and so does type 1 with any
        // id.
        if (this.scrollListener.activity.searchModelType == 2 && this.scrollListener.activity.categoryModel.getId() == 0) {
            this.scrollListener.activity.fetchModelList();
        } else {
            this.scrollListener.activity.fetchCategoryVideos();
        }

    }
}
