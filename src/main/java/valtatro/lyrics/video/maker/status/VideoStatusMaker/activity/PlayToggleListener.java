/*
 * Toggles the full-screen player by reading the paused flag: if not paused it calls pausePlayer,
 * and if paused it calls play.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class PlayToggleListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    PlayToggleListener(FullScreenVideoPlayActivity activity) {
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
