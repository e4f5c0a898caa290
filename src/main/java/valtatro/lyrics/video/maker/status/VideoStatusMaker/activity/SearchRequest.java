package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the search form parameters from the activity's current page and searchQuery when this
 * method runs, not when the request is created.
 */
class SearchRequest extends c.a.a.a.m {
    final SearchViewActivity activity;
    SearchRequest(SearchViewActivity searchViewActivity, int method, String url, c.a.a.r.b_2<String> listener, c.a.a.r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity=searchViewActivity;
    }
    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(activity.page));
        params.put("search", activity.searchQuery);
        // Results are always requested in ascending order.
        params.put("filter", "ASC");
        return params;
    }
}
