package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

/**
 * Posted by SplashAdmobLoadCallback after 2000 ms. Swaps the loading view for the animated start view.
 */
class SplashAdmobAnimationTask implements Runnable {
    final SplashAdmobLoadCallback callback;

    SplashAdmobAnimationTask(SplashAdmobLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.splashActivity.loaderAnimation.setVisibility(View.GONE);
        this.callback.splashActivity.startButton.setVisibility(View.VISIBLE);
        this.callback.splashActivity.startButton.startAnimation(this.callback.splashActivity.pressAnimation);
    }
}
