package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.widget.RadioGroup;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class CropModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CropActivity cropActivity;

    CropModeChangeListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Handles the adjust, crop and filter buttons. Any other id returns without changing
        // anything.
        if (i != R.id.adjust_rbtn) {
            if (i != R.id.crop_rbtn) {
                if (i == R.id.filter_rbtn) {
                    this.cropActivity.filterLayout.setVisibility(0);
                    this.cropActivity.cropLayout.setVisibility(8);
                    this.cropActivity.cropImageView.setVisibility(8);
                    this.cropActivity.previewImage.setImageBitmap(this.cropActivity.currentBitmap);
                    this.cropActivity.showFilters();
                }
                return;
            }
            // Crop mode shows the crop view and hides the filter panel. previewImage is left as it
            // was.
            this.cropActivity.cropLayout.setVisibility(0);
            this.cropActivity.filterLayout.setVisibility(8);
            this.cropActivity.cropImageView.setVisibility(0);
            return;
        }
        // Adjust mode shows the same filter panel and the currentBitmap preview as filter mode,
        // then adds the adjust panel and its options.
        this.cropActivity.filterLayout.setVisibility(0);
        this.cropActivity.cropLayout.setVisibility(8);
        this.cropActivity.cropImageView.setVisibility(8);
        this.cropActivity.previewImage.setImageBitmap(this.cropActivity.currentBitmap);
        this.cropActivity.adjustLayout.setVisibility(0);
        this.cropActivity.adjustOptions.setVisibility(0);
        this.cropActivity.showAdjustments();
    }
}
