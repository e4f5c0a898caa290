/*
 * Click handler that undoes FullScreenEnterListener. It shows the inline player and the
 * full-screen button again, hides the full-size container, and moves the same player back from the
 * portrait view to the inline view.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

class FullScreenExitListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenExitListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.playerView.setVisibility(View.VISIBLE);
        this.activity.fullScreenOption.setVisibility(View.VISIBLE);
        this.activity.fullVideoContainer.setVisibility(View.GONE);
        PlayerView.switchTargetView(this.activity.player, this.activity.portraitPlayerView, this.activity.playerView);
    }
}
