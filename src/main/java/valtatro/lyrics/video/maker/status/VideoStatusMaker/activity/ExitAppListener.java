package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Exit button of the dashboard's exit dialog: closes the dialog, then finishes the dashboard.
 */
class ExitAppListener implements View.OnClickListener {
    final DashBoardActivity activity;
    final Dialog dialog;

    ExitAppListener(DashBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
