package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.AlphaMovieView1;

/**
 * When the overlay movie view reports that it has started, its looping is turned off and its
 * player is paused, so the overlay holds still. A null overlay is ignored.
 */
class PreviewPauseListener implements AlphaMovieView1.StartListener {
    final CVM_PreviewActivity previewActivity;

    PreviewPauseListener(CVM_PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onStart() {
        AlphaMovieView1 overlayView = this.previewActivity.overlayView;
        if (overlayView != null) {
            overlayView.getMediaPlayer().setLooping(false);
            this.previewActivity.overlayView.getMediaPlayer().pause();
        }
    }
}
