package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the video list request made by loadPage; the body does nothing with the
 * error.
 */
class PageErrorListener
    implements Response.ErrorListener {
    final HomeFragment fragment;
    
    PageErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
