package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the video list request made by loadPage. It hides the progress bar; a failed
 * later page is stepped back and loading cleared, so the next scroll asks for it again.
 */
class PageErrorListener
    implements Response.ErrorListener {
    final HomeFragment fragment;
    
    PageErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.newVideoProgress.setVisibility(View.GONE);
        if (fragment.page != 1) {
            fragment.page--;
            fragment.loading = false;
        }
    }
}
