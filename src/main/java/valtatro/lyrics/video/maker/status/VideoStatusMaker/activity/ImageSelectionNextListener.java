/*
 * Click handler for the image-selection Next button: it counts the shared selected-image list held
 * in MyApplication, then either returns to the preview that opened this screen or moves on to a
 * new preview.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;

class ImageSelectionNextListener implements View.OnClickListener {
    final ImageSelectionActivity imageSelectionActivity;

    ImageSelectionNextListener(ImageSelectionActivity imageSelectionActivity) {
        this.imageSelectionActivity = imageSelectionActivity;
    }

    @Override
    public void onClick(View view) {
        // At least three images are required. With two or fewer, only a long toast is shown.
        if (MyApplication.getSelectedImages().size() <= 2) {
            Toast.makeText(this.imageSelectionActivity, "Select more than 2 Images for create video", Toast.LENGTH_LONG).show();
        } else if (this.imageSelectionActivity.fromPreview) {
            this.imageSelectionActivity.setResult(Activity.RESULT_OK);
            this.imageSelectionActivity.finish();
        } else {
            this.imageSelectionActivity.proceedToPreview();
        }
    }
}
