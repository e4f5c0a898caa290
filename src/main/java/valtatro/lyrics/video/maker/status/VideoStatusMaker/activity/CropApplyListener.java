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
        // The cropped image becomes both currentBitmap and baseBitmap, and selectedFilter is
        // cleared, so the filter state starts over from the crop.
        this.cropActivity.currentBitmap = this.cropActivity.cropImageView.getCroppedImage();
        this.cropActivity.previewImage.setImageBitmap(this.cropActivity.currentBitmap);
        this.cropActivity.cropImageView.setVisibility(8);
        this.cropActivity.cropLayout.setVisibility(8);
        this.cropActivity.filterLayout.setVisibility(0);
        this.cropActivity.modeGroup.check(R.id.filter_rbtn);
        // Filter thumbnails are rebuilt from the cropped bitmap, not from the image as it was
        // before cropping.
        this.cropActivity.prepareFilterThumbnails(this.cropActivity.currentBitmap);
        this.cropActivity.baseBitmap = this.cropActivity.currentBitmap;
        this.cropActivity.selectedFilter = null;
    }
}
