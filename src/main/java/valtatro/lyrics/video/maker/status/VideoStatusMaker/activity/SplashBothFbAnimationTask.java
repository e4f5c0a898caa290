package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

/**
 * Posted by SplashBothFbLoadCallback after 2000 ms. Swaps the loading view for the animated start view.
 */
class SplashBothFbAnimationTask implements Runnable {
    final SplashBothFbLoadCallback parent;
    SplashBothFbAnimationTask(SplashBothFbLoadCallback parent){
        this.parent=parent;
    }
    @Override
    public void run() {
        parent.activity.loaderAnimation.setVisibility(View.GONE);
        parent.activity.startButton.setVisibility(View.VISIBLE);
        parent.activity.startButton.startAnimation(parent.activity.pressAnimation);
    }
}
