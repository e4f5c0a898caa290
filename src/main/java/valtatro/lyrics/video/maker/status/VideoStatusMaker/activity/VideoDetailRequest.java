/*
 * Requests one video's details as a Volley string request, sending the id of the activity's
 * current video item as its only form parameter.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VideoDetailRequest extends StringRequest {
    final FullScreenVideoPlayActivity activity;
    VideoDetailRequest(FullScreenVideoPlayActivity fullScreenVideoPlayActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=fullScreenVideoPlayActivity;
    }
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The id is read when Volley builds the body, so videoItem must be set before the request
        // is queued.
        params.put("id", String.valueOf(activity.videoItem.getId()));
        return params;
    }
}
