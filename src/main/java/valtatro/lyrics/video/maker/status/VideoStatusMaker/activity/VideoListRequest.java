/*
 * Volley string request for the result list. Its form parameters are read from
 * ResultVideoListActivity's fields when Volley builds the body, which it does only for methods
 * with a body, such as POST.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class VideoListRequest extends StringRequest {
    final ResultVideoListActivity activity;

    VideoListRequest(ResultVideoListActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // Parameters posted with the video list request
    @Override
    protected Map<String, String> getParams() {
        HashMap params = new HashMap();
        // Type 1 sends language_name, type 2 sends category_id, and any other type sends only page
        // and filter. For example, type 2 with id 7 on page 3 gives category_id=7 and page=3, plus
        // the filter.
        if (this.activity.searchModelType == 1) {
            params.put("language_name", this.activity.languageModel.getLanguageName());
        } else if (this.activity.searchModelType == 2) {
            params.put("category_id", String.valueOf(this.activity.categoryModel.getId()));
        }

        params.put("page", Integer.toString(this.activity.page));
        params.put("filter", this.activity.ascOrder);
        return params;
    }
}
