/*
 * Each click rotates the crop view a further quarter turn. The angle is kept in the activity's
 * rotationDegrees.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

class CropRotateListener implements View.OnClickListener {
    final CropActivity cropActivity;

    CropRotateListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        this.cropActivity.rotationDegrees += 90;
        // The angle steps through 0, 90, 180 and 270 only. The step that would reach 360 sets it
        // back to 0.
        if (this.cropActivity.rotationDegrees >= 360) {
            this.cropActivity.rotationDegrees = 0;
        }
        this.cropActivity.cropImageView.setRotatedDegrees(this.cropActivity.rotationDegrees);
    }
}
