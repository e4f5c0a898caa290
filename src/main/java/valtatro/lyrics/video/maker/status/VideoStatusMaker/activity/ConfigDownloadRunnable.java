/*
 * Loads a video's config off the UI thread: run passes downloadConfig the video folder path joined
 * directly with the item's file name.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class ConfigDownloadRunnable implements Runnable {
    final FullScreenMakeVideoClickListener listener;

    ConfigDownloadRunnable(FullScreenMakeVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.listener.activity.downloadConfig(this.listener.activity.app.getVideoFolderPath() + this.listener.activity.videoItem.getFile());
        } catch (Exception e) {
            // Errors are only printed, and the thread then ends.
            e.printStackTrace();
        }

    }
}
