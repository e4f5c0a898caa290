/*
 * A Volley string request for trending videos that holds its HomeFragment; method, URL and
 * callbacks come from requestTrending.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class TrendingRequest extends StringRequest {
    final HomeFragment fragment;
    
    TrendingRequest(HomeFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }
}
