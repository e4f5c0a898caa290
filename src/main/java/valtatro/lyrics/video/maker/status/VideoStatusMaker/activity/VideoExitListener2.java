package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;

class VideoExitListener2 implements View.OnClickListener {
    final CVM_VideoPlayActivity activity;
    final Dialog dialog;

    VideoExitListener2(CVM_VideoPlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The dialog closes first. setFinishRequested(true) is called only when fromVideo is set, and the
     * activity then finishes either way.
     */
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.activity.fromVideo) {
            this.activity.application.setFinishRequested(true);
        }
        this.activity.finish();
    }
}
