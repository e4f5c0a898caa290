package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.animation.Animation;

class PreviewAnimationListener implements Animation.AnimationListener {
    final CVM_PreviewActivity.PlaybackController activity;

    PreviewAnimationListener(CVM_PreviewActivity.PlaybackController controller) {
        this.activity = controller;
    }

    /**
     * The play/pause icon shows only while the animation runs; after it ends the icon is hidden
     * but still takes its layout space.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.activity.playPauseView.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.activity.playPauseView.setVisibility(0);
    }
}
