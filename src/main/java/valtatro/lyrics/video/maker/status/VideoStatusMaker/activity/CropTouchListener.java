package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.MotionEvent;
import android.view.View;

class CropTouchListener implements View.OnTouchListener {
    final CropActivity cropActivity;

    CropTouchListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Both overlays hide while a finger is down
        // and reappear on release.
        if (motionEvent.getAction() == 0) {
            this.cropActivity.filterImage.setVisibility(8);
            this.cropActivity.showImage.setVisibility(8);
            return true;
        } else if (motionEvent.getAction() != 1) {
            return true;
        } else {
            this.cropActivity.filterImage.setVisibility(0);
            this.cropActivity.showImage.setVisibility(0);
            return true;
        }
    }
}
