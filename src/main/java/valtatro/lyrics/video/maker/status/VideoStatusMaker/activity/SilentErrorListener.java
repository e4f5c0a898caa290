package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the result list requests. Errors are ignored, as on the search screen.
 */
class SilentErrorListener implements Response.ErrorListener {
    final ResultVideoListActivity activity;

    SilentErrorListener(ResultVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
