/*
 * Play button handler that toggles playback from the activity's paused flag: it calls pausePlayer
 * while playing and play while paused.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class PlayButtonToggleListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    PlayButtonToggleListener(FullScreenVideoPlayActivity activity) {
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
