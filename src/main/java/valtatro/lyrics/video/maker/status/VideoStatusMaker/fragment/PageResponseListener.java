package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/**
 * Adds one page of the popular list, read as the search results are (the list is in data.data),
 * and keeps a loading footer under it while more pages may follow.
 */
class PageResponseListener implements Response.Listener<String> {
    final HomeFragment fragment;

    PageResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response.trim());
            List<VideoItem> items = new Gson().fromJson(json.getJSONObject("data").getString("data"), new TypeToken<List<VideoItem>>() {}.getType());
            // A null list is read as an empty page.
            if (items == null)
                items = new ArrayList<>();
            fragment.newVideoProgress.setVisibility(View.GONE);
            if (items.size() == 0 && fragment.page == 1) {
                return;
            }
            // Later pages first remove the footer the previous page added.
            if (fragment.page != 1) {
                fragment.popularAdapter.hideLoading();
                fragment.loading = false;
            }
            fragment.popularItems.addAll(items);
            fragment.popularAdapter.notifyDataSetChanged();
            // An empty page ends paging: lastPage stays true.
            if (items.size() > 0) {
                fragment.popularAdapter.showLoading();
            } else {
                fragment.lastPage = true;
                fragment.loading = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
