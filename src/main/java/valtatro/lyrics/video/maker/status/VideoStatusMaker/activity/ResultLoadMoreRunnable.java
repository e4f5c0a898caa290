package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class ResultLoadMoreRunnable implements Runnable {
    final ResultEndlessScrollListener activity;

    ResultLoadMoreRunnable(ResultEndlessScrollListener listener) {
        this.activity = listener;
    }

    @Override
    public void run() {
        // A category search with id 0 loads the model list instead of the videos of one category.
        if (this.activity.activity.searchModelType == 2 && this.activity.activity.categoryModel.getId() == 0) {
            this.activity.activity.fetchModelList();
        } else {
            this.activity.activity.fetchCategoryVideos();
        }

    }
}
