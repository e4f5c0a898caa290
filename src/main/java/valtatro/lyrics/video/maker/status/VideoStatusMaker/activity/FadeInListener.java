/*
 * Animation callback that reaches the preview screen only through the PlaybackController it was
 * built with, reading controller.activity each time; the end and repeat callbacks do nothing.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the play/pause icon while pausing fades it in; fillAfter keeps it shown afterwards.
 */
class FadeInListener implements Animation.AnimationListener {
    final CVM_PreviewActivity.PlaybackController controller;

    FadeInListener(CVM_PreviewActivity.PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at start, so the icon is visible from the fade's first frame.
        this.controller.activity.playPauseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
