package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.CategoryAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;

/**
 * Switches the video result list to the tapped category. It resets paging and load flags, marks
 * the category in the adapter, empties the shown list and shows the loader. It then fetches either
 * category videos or the model list.
 */
class ResultCategoryChangeListener implements CategoryAdapter.OnCategoryClickListener {
    final ResultVideoListActivity resultActivity;

    ResultCategoryChangeListener(ResultVideoListActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onCategoryClick(int position, Category category) {
        // The comparison is by reference, so tapping the current category object again does
        // nothing.
        if (category != this.resultActivity.categoryModel) {
            this.resultActivity.categoryModel = category;
            this.resultActivity.searchTitle.setText(category.getCategoryName());
            // Paging restarts at page 1 with lastPage and loading cleared, so the fetch starts
            // from the beginning.
            this.resultActivity.page = 1;
            this.resultActivity.lastPage = false;
            this.resultActivity.loading = false;
            this.resultActivity.categoryAdapter.setSelectedCategoryId(category.getId());
            if (!(this.resultActivity.videos == null || this.resultActivity.videos.size() == 0)) {
                this.resultActivity.videos.clear();
            }
            this.resultActivity.videoAdapter.notifyDataSetChanged();
            this.resultActivity.searchLoader.setVisibility(View.VISIBLE);
            // fetchModelList is used only when searchModelType is 2 and the new category's id is
            // 0. Every other combination calls fetchCategoryVideos.
            if (this.resultActivity.searchModelType != 2 || this.resultActivity.categoryModel.getId().intValue() != 0) {
                this.resultActivity.fetchCategoryVideos();
            } else {
                this.resultActivity.fetchModelList();
            }
        }
    }
}
