package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the result list requests. It hides the loader; a failed later page is stepped
 * back and loading cleared, so the next scroll asks for it again.
 */
class SilentErrorListener implements Response.ErrorListener {
    final ResultVideoListActivity activity;

    SilentErrorListener(ResultVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.searchLoader.setVisibility(View.GONE);
        if (this.activity.page != 1) {
            this.activity.page--;
            this.activity.loading = false;
        }
    }
}
