package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class ConfigDownloadRunnable implements Runnable {
    final FullScreenMakeVideoClickListener activity;

    ConfigDownloadRunnable(FullScreenMakeVideoClickListener listener) {
        this.activity = listener;
    }

    @Override
    public void run() {
        // Runs on a worker thread; a failure while preparing the template is only printed, not
        // reported.
        try {
            this.activity.activity.downloadConfig(this.activity.activity.app.getVideoFolderPath() + this.activity.activity.videoItem.getFile());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
