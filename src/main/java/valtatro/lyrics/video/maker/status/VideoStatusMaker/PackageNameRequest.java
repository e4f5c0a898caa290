/*
 * Volley string request whose form parameters carry this app's package name, read from the owning
 * VersionCheckRunnable's context. The HTTP method, URL and listeners come from the caller.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PackageNameRequest extends StringRequest {
    final VersionCheckRunnable owner;


    PackageNameRequest(VersionCheckRunnable versionCheckRunnable, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        owner = versionCheckRunnable;
    }


    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams to build the body of POST and PUT requests, so a POST sends the
        // single field package_name with this app's package.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("package_name", owner.context.getPackageName());
        return hashMap;
    }
}
