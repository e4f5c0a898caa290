package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the category request. It hides the category progress bar; the categories are
 * asked for again when the home screen is next made.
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
        fragment.categoryProgress.setVisibility(View.GONE);
    }
}
