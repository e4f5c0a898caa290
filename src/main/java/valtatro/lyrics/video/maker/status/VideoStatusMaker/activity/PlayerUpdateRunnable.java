package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.ServerHelper;

class PlayerUpdateRunnable implements Runnable {
    final SplashContinueClickListener listener;

    PlayerUpdateRunnable(SplashContinueClickListener context) {
        this.listener = context;
    }

    /**
     * Runs 5 s after the notice dialog closes and takes one of two paths depending on isReady().
     */
    public void run() {
        if (this.listener.activity.isReady()) {
            ServerHelper.postVersionCheck(this.listener.activity);
        } else {
            this.listener.activity.proceed();
        }
    }
}
