package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.animation.Animation;

/**
 * Same as FullScreenFadeTask: starts the given animation on animatedView when run.
 */
class FullScreenFadeTask2 implements Runnable {
    final FullScreenVideoPlayActivity activity;
    final Animation animation;
    FullScreenFadeTask2(FullScreenVideoPlayActivity fullScreenVideoPlayActivity, Animation anim){
        activity=fullScreenVideoPlayActivity;
        animation=anim;
    }
    @Override
    public void run() {
        activity.clickerView.startAnimation(animation);
    }
}
