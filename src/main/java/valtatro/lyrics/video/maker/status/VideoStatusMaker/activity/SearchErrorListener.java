package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class SearchErrorListener implements Response.ErrorListener {

    final SearchViewActivity activity;

    SearchErrorListener(final SearchViewActivity searchViewActivity) {
        this.activity = searchViewActivity;
    }

    /**
     * A failed page hides the loader and says so; a later page is stepped back and its flag
     * cleared, so the next scroll asks for it again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.resultLoader.setVisibility(View.GONE);
        if (this.activity.currentPage != 1) {
            this.activity.currentPage--;
            this.activity.isLoading = false;
        }
        Toast.makeText(this.activity, R.string.no_internet_message, Toast.LENGTH_SHORT).show();
    }
}
