package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.animation.Animation;

/**
 * Same as ClickerFadeOutTask: starts the given animation on clickerView when run.
 */
class ClickerFadeInTask implements Runnable {
    final FullScreenVideoPlayActivity activity;
    final Animation animation;
    ClickerFadeInTask(FullScreenVideoPlayActivity fullScreenVideoPlayActivity, Animation anim){
        activity=fullScreenVideoPlayActivity;
        animation=anim;
    }
    @Override
    public void run() {
        activity.clickerView.startAnimation(animation);
    }
}
