/*
 * Handles taps in the result list. A thumbnail opens FullScreenVideoPlayActivity with the item as
 * Gson JSON and a shared-element transition on the thumbnail. A language tag switches this screen
 * to that language's results: it resets paging, clears the list and fetches page one. Both
 * handlers read and write the activity's fields directly.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoListAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class ResultVideoItemListener implements VideoListAdapter.VideoClickListener {
    final ResultVideoListActivity activity;

    ResultVideoItemListener(ResultVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbClick(View view, int position, ImageView imageView, VideoItem videoItem) {
        Intent intent = new Intent(this.activity, FullScreenVideoPlayActivity.class);
        // The item travels as a JSON string, so the opened activity has to parse it back with Gson
        // from VIDEO_ITEM_KEY.
        String json = (new Gson()).toJson(videoItem);
        intent.putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY, json);
        intent.putExtra(ResultVideoListActivity.VIDEO_IMAGE_TRANSITION_KEY, ViewCompat.getTransitionName(imageView));
        // The same transition name goes into the extra and into the options, so the opened screen
        // can give its view that name and the thumbnail animates into it.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, imageView, ViewCompat.getTransitionName(imageView));
        this.activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void onLanguageClick(View view, VideoItem videoItem) {
        Language language = new Language();
        language.setLanguageName(videoItem.getLanguageName());
        // When coming from another search type, the category list is swapped for the language list
        // before reloading, with the tapped language set first so the strip highlights it.
        if (this.activity.searchModelType != 1) {
            this.activity.languageModel = language;
            this.activity.searchTitle.setText(this.activity.languageModel.getLanguageName());
            this.activity.categoryList.setVisibility(View.GONE);
            this.activity.languageList.setVisibility(View.VISIBLE);
            this.activity.setupLanguages();
        }

        // Type 1 is the language search, in which VideoListRequest sends language_name. Resetting
        // page to 1 and clearing lastPage and loading lets the scroll listener page through the
        // new language from the start.
        this.activity.searchModelType = 1;
        this.activity.page = 1;
        this.activity.lastPage = false;
        this.activity.loading = false;
        // Set again outside the branch, so the title and model also update when the language strip
        // was already showing.
        this.activity.searchTitle.setText(language.getLanguageName());
        this.activity.languageModel = language;
        // Clearing and notifying before the fetch empties the list at once while the loader is
        // shown.
        if (this.activity.videos != null && this.activity.videos.size() != 0) {
            this.activity.videos.clear();
        }

        this.activity.videoAdapter.notifyDataSetChanged();
        this.activity.searchLoader.setVisibility(View.VISIBLE);
        this.activity.fetchCategoryVideos();
    }
}
