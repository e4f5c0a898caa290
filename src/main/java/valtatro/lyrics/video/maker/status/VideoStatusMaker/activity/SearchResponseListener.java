/*
 * Volley success handler for one page of SearchViewActivity's search. Gson parses the JSON text at
 * data.data into VideoItems, which are appended to the activity's results. The adapter's loading
 * footer and the isLoading and isLastPage flags are then updated. Malformed JSON is printed and
 * that page is dropped.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.VideoItem;

class SearchResponseListener implements Response.Listener<String> {
    final SearchViewActivity activity;

    SearchResponseListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("responce++" + response.toString());
        try {
            JSONObject json = new JSONObject(response.trim());
            Gson gson = new Gson();
            Type listType = new SearchResultTypeToken(this).getType();
            List<VideoItem> items = gson.fromJson(json.getJSONObject("data").getString("data"), listType);
            // A null list is read as an empty page.
            if (items == null)
                items = new ArrayList<>();
            // An empty first page shows the no-results text; an empty later page falls to the else
            // branch and ends paging.
            if (items.size() == 0 && activity.currentPage == 1) {
                activity.noItemFoundText.setVisibility(View.VISIBLE);
                activity.resultLoader.setVisibility(View.GONE);
            } else {
                if (activity.noItemFoundText.getVisibility() == View.VISIBLE) {
                    activity.noItemFoundText.setVisibility(View.GONE);
                }
                // For pages after the first, the footer added by the previous load is removed and
                // the next load is allowed.
                if (activity.currentPage != 1) {
                    activity.searchResultAdapter.hideLoading();
                    activity.isLoading = false;
                }
                activity.resultLoader.setVisibility(View.GONE);
                // Items are appended, not replaced, so earlier pages stay in the list.
                for (int i = 0; i < items.size(); i++) {
                    activity.searchResults.add(items.get(i));
                }
                activity.searchResultAdapter.notifyDataSetChanged();
                // A non-empty page adds the footer again for the next page. An empty page adds no
                // footer and marks the last page.
                if (items.size() > 0) {
                    activity.searchResultAdapter.showLoading();
                } else {
                    activity.isLastPage = true;
                    activity.isLoading = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
