package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class LanguageRequest extends StringRequest {
    final HomeFragment fragment;

    /**
     * A StringRequest with no body parameters. The fragment field is held but not read.
     */
    LanguageRequest(HomeFragment fragment, int i, String s, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, s, listener, errorListener);
        this.fragment = fragment;
    }
}
