/*
 * Finishes a download: it posts the share-state UI change to the UI thread, marks the video
 * downloaded and opens sharing.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class FullScreenShareRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;

    FullScreenShareRunnable(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new FullScreenShowShareRunnable(this));
        this.activity.isDownloaded = true;
        this.activity.shareVideo();
    }
}
