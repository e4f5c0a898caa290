/*
 * Exit button of a dialog on the video play screen. It closes the dialog, raises the application's
 * finish-requested flag only when fromVideo is set, and then finishes the activity in every case.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;

class VideoExitListener implements View.OnClickListener {
    final CVM_VideoPlayActivity activity;
    final Dialog dialog;

    VideoExitListener(CVM_VideoPlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Only this branch touches the application; when fromVideo is false, the flag keeps its
        // previous value.
        if (this.activity.fromVideo) {
            this.activity.application.setFinishRequested(true);
        }
        this.activity.finish();
    }
}
