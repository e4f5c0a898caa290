/*
 * Volley error callback holding a FullScreenVideoPlayActivity. It only prints the error message to
 * standard output and leaves the activity's views unchanged.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FullScreenErrorListener implements Response.ErrorListener {
    final FullScreenVideoPlayActivity activity;
    FullScreenErrorListener(final FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        System.out.println("error++"+error.getMessage());


    }
}
