package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import b.h.i.z;
import c.c.c.p;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapter.VideoListAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class SearchItemListener implements VideoListAdapter.ItemClickListener {
    final SearchViewActivity activity;

    SearchItemListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the full-screen player with the item passed as a string extra, animating from the
     * tapped image.
     */
    @Override
    public void onItemClick(View view, int position, ImageView imageView, VideoItem videoItem) {
        Intent intent = new Intent(this.activity, FullScreenVideoPlayActivity.class);
        String json = (new p()).a(videoItem);
        intent.putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY, json);
        intent.putExtra(ResultVideoListActivity.VIDEO_IMAGE_TRANSITION_KEY, z.q(imageView));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, imageView, z.q(imageView));
        this.activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void onItemSelect(View view, VideoItem videoItem) {
        Language language = new Language();
        language.setLanguageName(videoItem.getLanguageName());
        // The tapped language must be in the app's list; if it is missing, indexOf gives -1 and
        // get throws.
        int index = this.activity.app.getLanguageList().indexOf(language);
        Language selectedLanguage = (Language)this.activity.app.getLanguageList().get(index);
        String json = (new p()).a(selectedLanguage);
        // Opens the result list in language mode (type 1) with the full language entry passed as
        // text.
        Intent intent = new Intent(this.activity, ResultVideoListActivity.class);
        intent.putExtra("search_model_type", 1);
        intent.putExtra("extra_model", json);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
