/*
 * Handles the crop screen's apply button by taking the cropped image from cropImageView as the new
 * working image. It then switches the screen to the filter panel and reruns setupCrop on the
 * cropped bitmap.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class CropApplyListener implements View.OnClickListener {
    final CropActivity cropActivity;

    CropApplyListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        // The cropped image becomes both originalBitmap and finalBitmap, and cropBitmap is
        // cleared, so the filter state starts over from the crop.
        this.cropActivity.originalBitmap = this.cropActivity.cropImageView.getCroppedImage();
        this.cropActivity.originalImage.setImageBitmap(this.cropActivity.originalBitmap);
        // These three visibility changes match what selecting filter mode does in
        // CropModeChangeListener, so the screen looks the same whichever way filter mode is
        // reached.
        this.cropActivity.cropImageView.setVisibility(View.GONE);
        this.cropActivity.footer.setVisibility(View.GONE);
        this.cropActivity.filterLayout.setVisibility(View.VISIBLE);
        this.cropActivity.editRadioGroup.check(R.id.filter_rbtn);
        this.cropActivity.setupCrop(this.cropActivity.originalBitmap);
        this.cropActivity.finalBitmap = this.cropActivity.originalBitmap;
        this.cropActivity.cropBitmap = null;
    }
}
