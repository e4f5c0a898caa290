/*
 * A failed config request still calls onConfigFinished, so the splash flow goes on with AdConfig
 * unchanged. The context must be a CVM_SplashActivity, or the cast throws ClassCastException.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;

final class ConfigErrorListener implements Response.ErrorListener {
    final Context context;

    ConfigErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((CVM_SplashActivity)context).onConfigFinished();
        System.out.println("error++"+error);

    }
}
