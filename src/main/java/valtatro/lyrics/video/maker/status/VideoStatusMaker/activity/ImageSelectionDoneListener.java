package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;

class ImageSelectionDoneListener implements View.OnClickListener {
    final ImageSelectionActivity activity;

    ImageSelectionDoneListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs at least 3 images (size > 2), and 2 or fewer shows a long toast. With
        // fromPreview, it returns RESULT_OK to the caller instead of opening the next screen.
        if (MyApplication.getSelectedImages().size() > 2) {
            if (this.activity.fromPreview) {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            }
            this.activity.proceedToPreview();
            return;
        }
        Toast.makeText(this.activity, "Select more than 2 Images for create video", Toast.LENGTH_LONG).show();
    }
}
