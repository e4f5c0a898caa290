package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Exit button handler for the video play screen's dialog. It closes the dialog and the activity,
 * and asks the application to finish the rest of the flow.
 */
class VideoPlayExitListener implements View.OnClickListener {
    final Dialog dialog;
    final CVM_VideoPlayActivity videoActivity;

    VideoPlayExitListener(CVM_VideoPlayActivity videoPlayActivity, Dialog dialog) {
        this.videoActivity = videoPlayActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The finish request is set only when the screen was opened from a video (fromVideo). In
        // every case the activity itself finishes.
        if (this.videoActivity.fromVideo) {
            this.videoActivity.application.setFinishRequested(true);
        }
        this.videoActivity.finish();
    }
}
