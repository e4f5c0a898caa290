package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

/**
 * Hides the loading view, then reveals the start view with the activity's pressAnimation. It
 * touches views, so it must run on the UI thread.
 */
class SplashAnimationTask implements Runnable {
    final CVM_SplashActivity activity;

    SplashAnimationTask(CVM_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loaderAnimation.setVisibility(View.GONE);
        this.activity.startButton.setVisibility(View.VISIBLE);
        this.activity.startButton.startAnimation(this.activity.pressAnimation);
    }
}
