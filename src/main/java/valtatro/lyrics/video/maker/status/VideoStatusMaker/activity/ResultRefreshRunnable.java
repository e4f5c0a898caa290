package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Reloads the result list by choosing between the two fetch calls with the same test the category
 * listener uses: the model list for searchModelType 2 with category id 0, and category videos
 * otherwise.
 */
class ResultRefreshRunnable implements Runnable {
    final ResultVideoListActivity resultActivity;

    ResultRefreshRunnable(ResultVideoListActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void run() {
        if (this.resultActivity.searchModelType != 2 || this.resultActivity.categoryModel.getId().intValue() != 0) {
            this.resultActivity.fetchCategoryVideos();
        } else {
            this.resultActivity.fetchModelList();
        }
    }
}
