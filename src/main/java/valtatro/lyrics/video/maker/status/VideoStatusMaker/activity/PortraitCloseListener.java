package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

/**
 * Close button handler for the portrait video player. Clicking it finishes the activity and
 * returns the user to the previous screen.
 */
class PortraitCloseListener implements View.OnClickListener {
    final PotraitVideoPlayerActivity portraitActivity;

    PortraitCloseListener(PotraitVideoPlayerActivity potraitVideoPlayerActivity) {
        this.portraitActivity = potraitVideoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        this.portraitActivity.finish();
    }
}
