package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class PortraitCloseListener implements View.OnClickListener {
    final PotraitVideoPlayerActivity portraitActivity;

    PortraitCloseListener(PotraitVideoPlayerActivity potraitVideoPlayerActivity) {
        this.portraitActivity = potraitVideoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        // Cleared before finish(), so the flag is already false when the activity is torn down.
        this.portraitActivity.releaseOnDestroy = false;
        this.portraitActivity.finish();
    }
}
