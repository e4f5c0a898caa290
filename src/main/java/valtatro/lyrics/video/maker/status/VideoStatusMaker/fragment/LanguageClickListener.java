package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.content.Intent;

import com.google.gson.Gson;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ResultVideoListActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.LanguageAdapter;

/**
 * Opens the result list in language mode (type 1) for the tapped entry of the app's language
 * list, passing the language as JSON.
 */
class LanguageClickListener implements LanguageAdapter.OnLanguageSelectedListener {
    final HomeFragment fragment;

    LanguageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLanguageSelected(int position) {
        Intent intent = new Intent(fragment.getActivity(), ResultVideoListActivity.class);
        intent.putExtra("search_model_type", 1);
        intent.putExtra("extra_model", new Gson().toJson(fragment.app.getLanguages().get(position)));
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
