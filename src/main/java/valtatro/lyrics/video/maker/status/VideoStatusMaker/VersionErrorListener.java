/*
 * Error listener for the version-check request. Any Volley error is printed, logged and still
 * leads to ServerHelper.openMainScreen, so a failed check continues to the main screen.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionErrorListener implements Response.ErrorListener {
    final VersionCheckRunnable owner;


    VersionErrorListener(VersionCheckRunnable versionCheckRunnable) {
        owner = versionCheckRunnable;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("error+++" + error);
        ServerHelper.openMainScreen(owner.context);
        Log.e("error is ", error + "");
    }
}
