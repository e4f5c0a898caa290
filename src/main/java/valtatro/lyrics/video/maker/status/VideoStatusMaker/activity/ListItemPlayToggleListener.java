/*
 * Click handler that toggles full-screen playback from the activity's paused flag: if the player
 * is not paused it calls pausePlayer, otherwise it calls play.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class ListItemPlayToggleListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    ListItemPlayToggleListener(FullScreenVideoPlayActivity activity) {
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
