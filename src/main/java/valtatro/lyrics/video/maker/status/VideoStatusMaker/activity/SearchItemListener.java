/*
 * Handles taps in the search results. A thumbnail opens FullScreenVideoPlayActivity with the item
 * as Gson JSON and a shared-element transition, using ResultVideoListActivity's extra keys. A
 * language tag opens ResultVideoListActivity for that language with search type 1 and a slide-up
 * animation.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoListAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class SearchItemListener implements VideoListAdapter.VideoClickListener {
    final SearchViewActivity activity;

    SearchItemListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbClick(View view, int position, ImageView imageView, VideoItem videoItem) {
        Intent intent = new Intent(this.activity, FullScreenVideoPlayActivity.class);
        String json = (new Gson()).toJson(videoItem);
        intent.putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY, json);
        intent.putExtra(ResultVideoListActivity.VIDEO_IMAGE_TRANSITION_KEY, ViewCompat.getTransitionName(imageView));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, imageView, ViewCompat.getTransitionName(imageView));
        // makeSceneTransitionAnimation animates the thumbnail into the new screen only on platform
        // levels that support activity transitions.
        this.activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void onLanguageClick(View view, VideoItem videoItem) {
        Language language = new Language();
        language.setLanguageName(videoItem.getLanguageName());
        // Language has no equals, so the app's entry is found by name, as ResultVideoListActivity
        // does; without a match the tapped name itself is passed.
        Language selectedLanguage = language;
        for (Language entry : this.activity.application.getLanguages()) {
            // For example, a tapped name of "hindi" matches an app entry named "Hindi", and that
            // entry is serialized instead of the bare name.
            if (entry.getLanguageName().equalsIgnoreCase(language.getLanguageName())) {
                selectedLanguage = entry;
                break;
            }
        }
        String json = (new Gson()).toJson(selectedLanguage);
        Intent intent = new Intent(this.activity, ResultVideoListActivity.class);
        // Type 1 is the language search type, the one in which VideoListRequest posts
        // language_name. Here the keys are literal strings, unlike the thumbnail extras.
        intent.putExtra("search_model_type", 1);
        intent.putExtra("extra_model", json);
        this.activity.startActivity(intent);
        // Called right after startActivity, so the slide animations apply to this launch.
        this.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
