/*
 * The video list request: it holds its HomeFragment and sends the fragment's page as the "page"
 * form field, read when Volley builds the body rather than when the request is made.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PageRequest extends StringRequest {
    final HomeFragment fragment;
    
    PageRequest(HomeFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)  {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }
    
    @Override
    protected Map<String, String> getParams()  {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(fragment.page));
        return params;
    }
}
