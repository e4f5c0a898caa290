package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.i.VoidCallback;

/**
 * Called by ImageCreatorService, on its own thread, once every frame is written; hands the
 * preview's set-up for the full length to the main thread.
 */
class PreviewCompletionListener implements VoidCallback {
    final CVM_PreviewActivity activity;

    PreviewCompletionListener(CVM_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new PreviewProgressRunnable(this));
    }
}
