package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the video area fades the clicker overlay in when it is hidden, and out when it is
 * shown. The buttons inside the overlay get their own taps first.
 */
class FullScreenTouchListener implements View.OnTouchListener {
    final FullScreenVideoPlayActivity activity;

    FullScreenTouchListener(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.activity.clickerView.getVisibility() == View.VISIBLE) {
                this.activity.hideClicker();
            } else {
                this.activity.showClicker();
            }
        }
        return true;
    }
}
