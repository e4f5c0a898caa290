package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.Toast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;

class ImageSelectionDoneListener2 implements View.OnClickListener {
    final ImageSelectionActivity imageSelectionActivity;

    ImageSelectionDoneListener2(ImageSelectionActivity imageSelectionActivity) {
        this.imageSelectionActivity = imageSelectionActivity;
    }

    @Override
    public void onClick(View view) {
        // At least three images are required. With two or fewer, only a long toast is shown (1 is
        // Toast.LENGTH_LONG).
        if (MyApplication.getSelectedImages().size() <= 2) {
            Toast.makeText(this.imageSelectionActivity, "Select more than 2 Images for create video", 1).show();
        } else if (this.imageSelectionActivity.fromPreview) {
            this.imageSelectionActivity.setResult(-1);
            this.imageSelectionActivity.finish();
        } else {
            this.imageSelectionActivity.proceedToPreview();
        }
    }
}
