/*
 * Runnable that starts the given animation on playPauseView of the activity held by a
 * CVM_PreviewActivity.PlaybackController; because it touches a view, it must run on the UI thread.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.animation.Animation;

class StartAnimationTask implements Runnable {
    final CVM_PreviewActivity.PlaybackController controller;
    final Animation animation;

    StartAnimationTask(CVM_PreviewActivity.PlaybackController controller, Animation animation) {
        this.controller = controller;
        this.animation = animation;
    }
    @Override
    public void run() {
        controller.activity.playPauseView.startAnimation(animation);
    }
}
