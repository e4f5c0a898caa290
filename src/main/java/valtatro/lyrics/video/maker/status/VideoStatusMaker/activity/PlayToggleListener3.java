package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

/**
 * Toggles playback from isPlaying. A stale flag makes a tap pause when it should start.
 */
class PlayToggleListener3 implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    PlayToggleListener3(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.paused) {
            this.activity.pausePlayer();
        } else {
            this.activity.play();
        }
    }
}
