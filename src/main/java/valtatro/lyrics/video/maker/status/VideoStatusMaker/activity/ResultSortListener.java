package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.RadioGroup;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;

/**
 * Applies the sort choice from the filter dialog to the video results. There are two sort fields.
 * descOrder is used on the model-list path, where categoryModel is non-null, its id is 0 and
 * searchModelType is 2. ascOrder is used on every other path. A field is changed only when the
 * chosen value differs. The change resets paging, clears the list, shows the loader and fetches
 * again. Either radio button closes the dialog afterwards, even when nothing changed.
 */
class ResultSortListener implements RadioGroup.OnCheckedChangeListener {
    final ResultVideoListActivity resultActivity;

    ResultSortListener(ResultVideoListActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rbNewtoold:
                Category category = this.resultActivity.categoryModel;
                // This is true for every case except the model-list path. A null categoryModel
                // also takes this branch.
                if (category == null || category.getId().intValue() != 0 || this.resultActivity.searchModelType != 2) {
                    // For example, when ascOrder is already ASC in any letter case, nothing is
                    // reset or fetched and the code falls through to the dismiss.
                    if (!this.resultActivity.ascOrder.equalsIgnoreCase("ASC")) {
                        this.resultActivity.ascOrder = "ASC";
                        this.resultActivity.page = 1;
                        this.resultActivity.lastPage = false;
                        this.resultActivity.loading = false;
                        if (!(this.resultActivity.videos == null || this.resultActivity.videos.size() == 0)) {
                            this.resultActivity.videos.clear();
                        }
                        this.resultActivity.videoAdapter.notifyDataSetChanged();
                        this.resultActivity.searchLoader.setVisibility(View.VISIBLE);
                        // The same list is reloaded, but the adapter selection that matches the
                        // search type is restored first. That is the category for type 2 and the
                        // language, looked up by name, for type 1. Other types restore neither.
                        if (this.resultActivity.searchModelType == 2) {
                            this.resultActivity.categoryAdapter.setSelectedCategoryId(this.resultActivity.categoryModel.getId());
                            this.resultActivity.fetchCategoryVideos();
                            break;
                        } else {
                            if (this.resultActivity.searchModelType == 1) {
                                this.resultActivity.languageAdapter.selectLanguage(this.resultActivity.languageModel.getLanguageName());
                            }
                            this.resultActivity.fetchCategoryVideos();
                            break;
                        }
                    }
                } else if (!this.resultActivity.descOrder.equalsIgnoreCase("DESC")) {
                    this.resultActivity.descOrder = "DESC";
                    this.resultActivity.page = 1;
                    this.resultActivity.lastPage = false;
                    this.resultActivity.loading = false;
                    if (!(this.resultActivity.videos == null || this.resultActivity.videos.size() == 0)) {
                        this.resultActivity.videos.clear();
                    }
                    this.resultActivity.videoAdapter.notifyDataSetChanged();
                    this.resultActivity.searchLoader.setVisibility(View.VISIBLE);
                    this.resultActivity.categoryAdapter.setSelectedCategoryId(this.resultActivity.categoryModel.getId());
                    // The branch condition already requires the category id to be 0 here, so
                    // fetchModelList is always reached.
                    if (this.resultActivity.categoryModel.getId().intValue() == 0) {
                        this.resultActivity.fetchModelList();
                        break;
                    }
                }
                break;
            // This mirrors the new-to-old case with the values swapped: ascOrder becomes DESC on
            // the normal path and descOrder becomes ASC on the model-list path.
            case R.id.rbOldtoNew:
                Category currentCategory = this.resultActivity.categoryModel;
                if (currentCategory == null || currentCategory.getId().intValue() != 0 || this.resultActivity.searchModelType != 2) {
                    // When ascOrder already holds DESC, nothing is refetched, and the dialog is
                    // still dismissed below.
                    if (!this.resultActivity.ascOrder.equalsIgnoreCase("DESC")) {
                        this.resultActivity.ascOrder = "DESC";
                        this.resultActivity.page = 1;
                        this.resultActivity.lastPage = false;
                        this.resultActivity.loading = false;
                        if (!(this.resultActivity.videos == null || this.resultActivity.videos.size() == 0)) {
                            this.resultActivity.videos.clear();
                        }
                        this.resultActivity.videoAdapter.notifyDataSetChanged();
                        this.resultActivity.searchLoader.setVisibility(View.VISIBLE);
                        if (this.resultActivity.searchModelType == 2) {
                            this.resultActivity.categoryAdapter.setSelectedCategoryId(this.resultActivity.categoryModel.getId());
                            this.resultActivity.fetchCategoryVideos();
                            break;
                        } else {
                            if (this.resultActivity.searchModelType == 1) {
                                this.resultActivity.languageAdapter.selectLanguage(this.resultActivity.languageModel.getLanguageName());
                            }
                            this.resultActivity.fetchCategoryVideos();
                            break;
                        }
                    }
                } else if (!this.resultActivity.descOrder.equalsIgnoreCase("ASC")) {
                    this.resultActivity.descOrder = "ASC";
                    this.resultActivity.page = 1;
                    this.resultActivity.lastPage = false;
                    this.resultActivity.loading = false;
                    if (!(this.resultActivity.videos == null || this.resultActivity.videos.size() == 0)) {
                        this.resultActivity.videos.clear();
                    }
                    this.resultActivity.videoAdapter.notifyDataSetChanged();
                    this.resultActivity.searchLoader.setVisibility(View.VISIBLE);
                    // searchModelType is already 2 on this path, so the model list is always
                    // fetched. Unlike the new-to-old case, the category selection in the adapter
                    // is not reset here.
                    if (this.resultActivity.searchModelType == 2) {
                        this.resultActivity.fetchModelList();
                        break;
                    }
                }
                break;
            default:
                // Any other checked id returns here, before the dismiss, so the dialog stays open.
                return;
        }
        // Each break out of the switch ends here, so the dialog closes whether or not the order
        // changed.
        this.resultActivity.filterDialog.dismiss();
    }
}
