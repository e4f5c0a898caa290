package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

final class VersionCheckRunnable implements Runnable {
    final Context context;


    VersionCheckRunnable(Context context) {
        this.context = context;
    }


    @Override
    public void run() {
        // A POST, so getParams supplies the body. Success and failure both go to the listeners
        // above.
        PackageNameRequest packageNameRequest = new PackageNameRequest(this, Request.Method.POST, ServerHelper.serverUrl + "getversion", new VersionResponseListener(this), new VersionErrorListener(this));
        // Each run creates a new request queue.
        Volley.newRequestQueue(context).add(packageNameRequest);
    }
}
