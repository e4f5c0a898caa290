package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Calls updateProgress once per run; updateProgress posts it again while the player is buffering
 * or ready.
 */
class ProgressRunnable implements Runnable {
    final FullScreenVideoPlayActivity activity;

    ProgressRunnable(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    @Override
    public void run() {
        this.activity.updateProgress();
    }
}
