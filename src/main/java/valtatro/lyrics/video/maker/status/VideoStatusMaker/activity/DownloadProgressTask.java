/*
 * Runnable that puts one download percentage into the full-screen activity's views, as text such
 * as "42%" and as the progress bar value. It touches views, so it must run on the UI thread.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class DownloadProgressTask implements Runnable {
    final int progress;
    final FullScreenVideoPlayActivity.VideoDownloadTask owner;

    DownloadProgressTask(FullScreenVideoPlayActivity.VideoDownloadTask owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.owner.fullScreenActivity.downloadCount.setText(this.progress + "%");
        this.owner.fullScreenActivity.downloadProgress.setProgress(this.progress);
    }
}
