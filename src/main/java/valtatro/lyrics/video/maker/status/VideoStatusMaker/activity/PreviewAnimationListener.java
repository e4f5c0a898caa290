/*
 * Ties the play/pause icon to an animation in the preview's playback controller. The icon shows
 * when the animation starts and turns invisible when it ends, so it appears only while the
 * animation runs.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.view.animation.Animation;

class PreviewAnimationListener implements Animation.AnimationListener {
    final CVM_PreviewActivity.PlaybackController controller;

    PreviewAnimationListener(CVM_PreviewActivity.PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        this.controller.activity.playPauseView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.controller.activity.playPauseView.setVisibility(View.VISIBLE);
    }
}
