package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

/**
 * Hides the loading view before showing the logo and starting its fade-in.
 */
class SplashFadeInTask implements Runnable {
    final InterstitialLoadListener parent;
    SplashFadeInTask(InterstitialLoadListener t){
        parent=t;
    }
    @Override
    public void run() {
        parent.activity.loaderAnimation.setVisibility(View.GONE);
        parent.activity.startButton.setVisibility(View.VISIBLE);
        parent.activity.startButton.startAnimation(parent.activity.pressAnimation);
    }
}
