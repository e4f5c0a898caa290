package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Carries one progress value onto the UI. The same int feeds the text and the bar, so 42 shows
 * "42%".
 */
class ProgressUpdateTask2 implements Runnable {
    final int progress;
    final FullScreenVideoPlayActivity.VideoDownloadTask owner;

    ProgressUpdateTask2(FullScreenVideoPlayActivity.VideoDownloadTask owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.owner.fullScreenActivity.downloadCount.setText(this.progress + "%");
        this.owner.fullScreenActivity.downloadProgress.setProgress(this.progress);
    }
}
