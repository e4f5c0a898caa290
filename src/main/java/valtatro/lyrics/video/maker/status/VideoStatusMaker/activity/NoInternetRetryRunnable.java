/*
 * Runs five seconds after the no-internet dialog's continue button is pressed. If the splash
 * activity reports isReady it posts the version check, otherwise it calls proceed.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.ServerHelper;

class NoInternetRetryRunnable implements Runnable {
    final SplashContinueClickListener listener;

    NoInternetRetryRunnable(SplashContinueClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is only a route back to its splash activity.
     */
    public void run() {
        if (this.listener.activity.isReady()) {
            ServerHelper.postVersionCheck(this.listener.activity);
        } else {
            this.listener.activity.proceed();
        }
    }
}
