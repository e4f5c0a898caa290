package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the category request. Only a parsed response hides the category progress bar.
 */
class CategoryErrorListener
    implements Response.ErrorListener
{
    final HomeFragment fragment;
    
    CategoryErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
