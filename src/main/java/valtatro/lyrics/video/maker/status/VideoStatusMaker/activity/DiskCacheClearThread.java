package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Context;

/**
 * When started with start(), the single call in run() executes on this new thread rather than the
 * caller's.
 */
class DiskCacheClearThread extends Thread {
    final CVM_PreviewActivity previewActivity;

    DiskCacheClearThread(CVM_PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void run() {
        c.b.a.k.a((Context) this.previewActivity).a();
    }
}
