/*
 * Error callback for the language request; it does nothing, so a failure shows the user nothing.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LanguageErrorListener
    implements Response.ErrorListener
{
    final HomeFragment fragment;
    
    LanguageErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
