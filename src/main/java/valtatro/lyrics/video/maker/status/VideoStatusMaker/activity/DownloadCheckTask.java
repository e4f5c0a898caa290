/*
 * Runnable bound to a video download task. If the activity's videoFile exists on disk, it sets
 * isDownloaded and calls showAdAndAction; if the file is missing, it does nothing.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class DownloadCheckTask implements Runnable {
    final FullScreenVideoPlayActivity.VideoDownloadTask owner;

    DownloadCheckTask(FullScreenVideoPlayActivity.VideoDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.fullScreenActivity.videoFile.exists()) {
            this.owner.fullScreenActivity.isDownloaded = true;
            this.owner.fullScreenActivity.showAdAndAction();
        }
    }
}
