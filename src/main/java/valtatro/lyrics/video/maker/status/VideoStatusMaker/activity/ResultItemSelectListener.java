package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.LanguageAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;

/**
 * Switches the video result list to the language at the tapped position. It resets paging, marks
 * the position in languageAdapter, updates the title and languageModel, clears the list and shows
 * the loader before fetching again.
 */
class ResultItemSelectListener implements LanguageAdapter.OnLanguageSelectedListener {
    final ResultVideoListActivity resultActivity;

    ResultItemSelectListener(ResultVideoListActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onLanguageSelected(int position) {
        // The position indexes the application's language list. The comparison is by reference, so
        // tapping the already selected language again does nothing.
        Language language = this.resultActivity.app.getLanguages().get(position);
        if (language != this.resultActivity.languageModel) {
            // The paging state is reset so that the new language loads from page 1 instead of
            // continuing the old list.
            this.resultActivity.lastPage = false;
            this.resultActivity.loading = false;
            this.resultActivity.languageAdapter.setSelectedPosition(position);
            this.resultActivity.page = 1;
            this.resultActivity.searchTitle.setText(language.getLanguageName());
            // languageModel is replaced before fetchCategoryVideos runs, so the fetch sees the new
            // language.
            this.resultActivity.languageModel = language;
            if (!(this.resultActivity.videos == null || this.resultActivity.videos.size() == 0)) {
                this.resultActivity.videos.clear();
            }
            this.resultActivity.videoAdapter.notifyDataSetChanged();
            this.resultActivity.searchLoader.setVisibility(View.VISIBLE);
            // Unlike the category listener, a language change always calls fetchCategoryVideos and
            // never the model list.
            this.resultActivity.fetchCategoryVideos();
        }
    }
}
