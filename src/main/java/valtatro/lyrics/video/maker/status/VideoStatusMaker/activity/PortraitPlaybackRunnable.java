package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

/**
 * Runnable wrapper around the portrait player's updateProgress, so that a progress update can be
 * posted to a handler or view.
 */
class PortraitPlaybackRunnable implements Runnable {
    final PotraitVideoPlayerActivity portraitActivity;

    PortraitPlaybackRunnable(PotraitVideoPlayerActivity potraitVideoPlayerActivity) {
        this.portraitActivity = potraitVideoPlayerActivity;
    }

    @Override
    public void run() {
        this.portraitActivity.updateProgress();
    }
}
