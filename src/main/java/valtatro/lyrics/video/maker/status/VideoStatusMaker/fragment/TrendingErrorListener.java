package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the trending request. The trending progress bar is hidden only by the
 * response listener.
 */
class TrendingErrorListener
    implements Response.ErrorListener
{
    final HomeFragment fragment;
    TrendingErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
