package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

/**
 * Adds one page of the result list, read as the search results are (the list is in data.data),
 * for both the category/language videos and the Popular list.
 */
class VideoListResponseListener implements Response.Listener<String> {
    final ResultVideoListActivity activity;

    VideoListResponseListener(ResultVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response.trim());
            List<VideoItem> items = new Gson().fromJson(json.getJSONObject("data").getString("data"), new VideoListTypeToken(this).getType());
            // A null list is read as an empty page.
            if (items == null)
                items = new ArrayList<>();
            activity.searchLoader.setVisibility(View.GONE);
            // An empty first page shows the "no items" view.
            if (items.size() == 0 && activity.page == 1) {
                activity.noItemView.setVisibility(View.VISIBLE);
                return;
            }
            activity.noItemView.setVisibility(View.GONE);
            // Later pages first remove the footer the previous page added.
            if (activity.page != 1) {
                activity.videoAdapter.hideLoading();
                activity.loading = false;
            }
            activity.videos.addAll(items);
            activity.videoAdapter.notifyDataSetChanged();
            // An empty page ends paging: lastPage stays true.
            if (items.size() > 0) {
                activity.videoAdapter.showLoading();
            } else {
                activity.lastPage = true;
                activity.loading = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
