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
                    this.cropActivity.footer.setVisibility(8);
                    this.cropActivity.cropImageView.setVisibility(8);
                    this.cropActivity.originalImage.setImageBitmap(this.cropActivity.originalBitmap);
                    this.cropActivity.showFilterMode();
                }
                return;
            }
            // Crop mode shows the crop view and hides the filter panel. originalImage is left as it
            // was.
            this.cropActivity.footer.setVisibility(0);
            this.cropActivity.filterLayout.setVisibility(8);
            this.cropActivity.cropImageView.setVisibility(0);
            return;
        }
        // Adjust mode shows the same filter panel and the originalBitmap preview as filter mode,
        // then adds the adjust panel and its options.
        this.cropActivity.filterLayout.setVisibility(0);
        this.cropActivity.footer.setVisibility(8);
        this.cropActivity.cropImageView.setVisibility(8);
        this.cropActivity.originalImage.setImageBitmap(this.cropActivity.originalBitmap);
        this.cropActivity.adjustLayout.setVisibility(0);
        this.cropActivity.editLayout.setVisibility(0);
        this.cropActivity.showEditMode();
    }
}
