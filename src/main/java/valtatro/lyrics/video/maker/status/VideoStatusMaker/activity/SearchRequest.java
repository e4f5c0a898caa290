/*
 * Sends a search as a Volley string request with form parameters taken from the activity: the
 * current page, the query and a fixed ascending filter.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SearchRequest extends StringRequest {
    final SearchViewActivity activity;
    SearchRequest(SearchViewActivity searchViewActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=searchViewActivity;
    }
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(activity.currentPage));
        params.put("search", activity.searchQuery);
        // The sort filter is always "ASC"; the activity has no setting for it.
        params.put("filter", "ASC");
        return params;
    }
}
