/*
 * Click handler that moves playback from the inline player view to the full-size container, then
 * opens PotraitVideoPlayerActivity. The same player instance is retargeted with switchTargetView
 * rather than rebuilt, so its position carries over. The portrait view keeps the screen on while
 * it shows the video.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

class FullScreenEnterListener implements View.OnClickListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenEnterListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.fullVideoContainer.setVisibility(View.VISIBLE);
        this.activity.playerView.setVisibility(View.GONE);
        this.activity.fullScreenOption.setVisibility(View.GONE);
        this.activity.portraitPlayerView.setKeepScreenOn(true);
        PlayerView.switchTargetView(this.activity.player, this.activity.playerView, this.activity.portraitPlayerView);
        this.activity.startActivity(new Intent(this.activity, PotraitVideoPlayerActivity.class));
    }
}
