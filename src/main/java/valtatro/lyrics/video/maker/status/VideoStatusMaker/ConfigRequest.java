/*
 * Volley string request for the ad config. getParams supplies the form fields that Volley encodes
 * as the body of a POST. The only field is package_name, set from the stored context's package
 * name.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class ConfigRequest extends StringRequest {
    final Context context;
    ConfigRequest(int method, String serverUrl, Response.Listener<String> responseListener, Response.ErrorListener responseErrorListener, Context context) {
        super(method, serverUrl, responseListener, responseErrorListener);
        this.context=context;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap parameters = new HashMap();
        parameters.clear();
        parameters.put("package_name", context.getPackageName());
        return parameters;
    }


}
