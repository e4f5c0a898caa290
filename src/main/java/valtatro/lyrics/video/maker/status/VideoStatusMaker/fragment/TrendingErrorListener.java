package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the trending request. It hides the trending progress bar, as the response
 * listener does.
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
        fragment.trendingProgress.setVisibility(View.GONE);
    }
}
