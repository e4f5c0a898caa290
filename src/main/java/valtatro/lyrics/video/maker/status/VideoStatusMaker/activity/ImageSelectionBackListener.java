/*
 * Back button of the image selection screen. It goes through onBackPressed, so the activity's
 * normal back handling applies.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class ImageSelectionBackListener implements View.OnClickListener {
    final ImageSelectionActivity activity;

    ImageSelectionBackListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
