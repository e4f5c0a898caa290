package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user compare images by holding a finger on the view, which hides the filter and show
 * overlays until the finger lifts.
 */
class CropTouchListener implements View.OnTouchListener {
    final CropActivity cropActivity;

    CropTouchListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both overlays hide while a finger is down and reappear on release.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.cropActivity.filterImage.setVisibility(View.GONE);
            this.cropActivity.showImage.setVisibility(View.GONE);
            return true;
        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            // Every event is consumed. Returning true for ACTION_DOWN is what makes the view
            // receive the later UP. ACTION_CANCEL is not UP, so a cancelled gesture leaves both
            // overlays hidden.
            return true;
        } else {
            this.cropActivity.filterImage.setVisibility(View.VISIBLE);
            this.cropActivity.showImage.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
