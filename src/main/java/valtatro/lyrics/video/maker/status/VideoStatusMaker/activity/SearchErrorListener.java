package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {

    final SearchViewActivity activity;

    SearchErrorListener(final SearchViewActivity searchViewActivity) {
        this.activity = searchViewActivity;
    }

    /**
     * Errors are ignored, so the activity gets no sign that the search failed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
