package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.RadioGroup;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class CropModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CropActivity cropActivity;

    CropModeChangeListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Handles the adjust, crop and filter buttons. Any other id returns without changing
        // anything.
        if (checkedId != R.id.adjust_rbtn) {
            if (checkedId != R.id.crop_rbtn) {
                if (checkedId == R.id.filter_rbtn) {
                    this.cropActivity.filterLayout.setVisibility(View.VISIBLE);
                    this.cropActivity.footer.setVisibility(View.GONE);
                    this.cropActivity.cropImageView.setVisibility(View.GONE);
                    this.cropActivity.originalImage.setImageBitmap(this.cropActivity.originalBitmap);
                    this.cropActivity.showFilterMode();
                }
                return;
            }
            // Crop mode shows the crop view and hides the filter panel. originalImage is left as it
            // was.
            this.cropActivity.footer.setVisibility(View.VISIBLE);
            this.cropActivity.filterLayout.setVisibility(View.GONE);
            this.cropActivity.cropImageView.setVisibility(View.VISIBLE);
            return;
        }
        // Adjust mode shows the same filter panel and the originalBitmap preview as filter mode,
        // then adds the adjust panel and its options.
        this.cropActivity.filterLayout.setVisibility(View.VISIBLE);
        this.cropActivity.footer.setVisibility(View.GONE);
        this.cropActivity.cropImageView.setVisibility(View.GONE);
        this.cropActivity.originalImage.setImageBitmap(this.cropActivity.originalBitmap);
        this.cropActivity.adjustLayout.setVisibility(View.VISIBLE);
        this.cropActivity.editLayout.setVisibility(View.VISIBLE);
        this.cropActivity.showEditMode();
    }
}
