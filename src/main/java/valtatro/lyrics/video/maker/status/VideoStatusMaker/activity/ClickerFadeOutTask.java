package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.animation.Animation;

/**
 * Runnable that starts the given animation on clickerView, so it can be posted to a Handler.
 */
class ClickerFadeOutTask implements Runnable{
    final FullScreenVideoPlayActivity activity;
    final Animation animation;
    ClickerFadeOutTask(FullScreenVideoPlayActivity fullScreenVideoPlayActivity,Animation anim){
        activity=fullScreenVideoPlayActivity;
        animation=anim;
    }
    @Override
    public void run() {
        activity.clickerView.startAnimation(animation);
    }
}
