/*
 * Bridges HomeFragment and CategoryAdapter: the adapter reports the tapped Category, and this
 * listener starts the result list through the fragment, which supplies both the context for the
 * Intent and the activity whose transition is overridden.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.content.Intent;

import com.google.gson.Gson;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.ResultVideoListActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.CategoryAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;

/**
 * Opens the result list in category mode (type 2) for the tapped home category, passing the
 * category as JSON.
 */
class CategoryClickListener implements CategoryAdapter.OnCategoryClickListener {
    final HomeFragment fragment;

    CategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(int position, Category category) {
        Intent intent = new Intent(fragment.getActivity(), ResultVideoListActivity.class);
        intent.putExtra("search_model_type", 2);
        intent.putExtra("extra_model", new Gson().toJson(category));
        fragment.startActivity(intent);
        // Called after startActivity so the slide-up pair replaces the default animation of that
        // launch.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
