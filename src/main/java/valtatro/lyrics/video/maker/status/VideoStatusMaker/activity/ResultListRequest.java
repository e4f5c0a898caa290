package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for one page of the Popular list (category id 0). It posts the page and descOrder, the
 * order field the sort dialog sets for this list.
 */
class ResultListRequest extends StringRequest {
    final ResultVideoListActivity activity;

    ResultListRequest(ResultVideoListActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", Integer.toString(this.activity.page));
        params.put("filter", this.activity.descOrder);
        return params;
    }
}
