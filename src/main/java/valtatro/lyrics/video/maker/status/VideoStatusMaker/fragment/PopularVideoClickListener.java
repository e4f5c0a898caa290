/*
 * Routes the two kinds of tap on VideoListAdapter rows in HomeFragment's popular list to other
 * screens. onThumbClick sends the item as Gson JSON to FullScreenVideoPlayActivity with a
 * shared-element transition on its thumbnail. onLanguageClick matches the item's language against
 * the app's list before opening ResultVideoListActivity in language mode. Both methods need the
 * fragment's activity.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.FullScreenVideoPlayActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ResultVideoListActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.VideoListAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/**
 * Taps in the home popular list, handled as in the search results: a thumbnail opens the player,
 * a language label opens the result list for that language.
 */
class PopularVideoClickListener implements VideoListAdapter.VideoClickListener {
    final HomeFragment fragment;

    PopularVideoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThumbClick(View view, int position, ImageView imageView, VideoItem videoItem) {
        Intent intent = new Intent(fragment.getActivity(), FullScreenVideoPlayActivity.class);
        intent.putExtra(ResultVideoListActivity.VIDEO_ITEM_KEY, new Gson().toJson(videoItem));
        // The same transition name is passed as an extra and to makeSceneTransitionAnimation,
        // because the shared-element animation pairs views by that name.
        intent.putExtra(ResultVideoListActivity.VIDEO_IMAGE_TRANSITION_KEY, ViewCompat.getTransitionName(imageView));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), imageView, ViewCompat.getTransitionName(imageView));
        fragment.startActivity(intent, options.toBundle());
    }

    @Override
    public void onLanguageClick(View view, VideoItem videoItem) {
        // The app's entry is found by name; without a match the tapped name itself is passed.
        Language selectedLanguage = new Language();
        // This fallback carries only the name.
        selectedLanguage.setLanguageName(videoItem.getLanguageName());
        // The comparison ignores case, so "hindi" matches an entry "Hindi", and the first match
        // wins; the app's own entry, with its other fields, is then sent.
        for (Language entry : fragment.app.getLanguages()) {
            if (entry.getLanguageName().equalsIgnoreCase(videoItem.getLanguageName())) {
                selectedLanguage = entry;
                break;
            }
        }
        Intent intent = new Intent(fragment.getActivity(), ResultVideoListActivity.class);
        // Type 1 is the language mode, as in LanguageClickListener.
        intent.putExtra("search_model_type", 1);
        intent.putExtra("extra_model", new Gson().toJson(selectedLanguage));
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
