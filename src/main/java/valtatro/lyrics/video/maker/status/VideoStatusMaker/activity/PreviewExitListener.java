package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.service.ImageCreatorService;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.util.FileUtils;

/**
 * Handles the exit button of the preview's confirm dialog. It clears the selection and stops
 * playback, and also stops ImageCreatorService with the cancel flag set when that service is
 * running. It then clears files, cancels processing and closes the dialog. If the preview was
 * opened from a notification, it starts the dashboard before finishing.
 */
class PreviewExitListener implements View.OnClickListener {
    final Dialog dialog;
    final CVM_PreviewActivity previewActivity;

    PreviewExitListener(CVM_PreviewActivity previewActivity, Dialog dialog) {
        this.previewActivity = previewActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.previewActivity.app.clearAllSelection();
        // MyApplication.isCancelled is set before stopService so that the image work sees the
        // cancel request.
        if (MyApplication.isServiceRunning(view.getContext(), ImageCreatorService.class)) {
            MyApplication.isCancelled = true;
            this.previewActivity.getApplicationContext().stopService(new Intent(this.previewActivity.getApplicationContext(), ImageCreatorService.class));
            this.previewActivity.playback.stop();
            this.previewActivity.finish();
        } else {
            this.previewActivity.playback.stop();
        }
        FileUtils.clear();
        this.previewActivity.cancelProcessing();
        this.dialog.dismiss();
        // Only the presence of the from_notification extra is checked, not its value.
        if (this.previewActivity.getIntent() != null && this.previewActivity.getIntent().hasExtra("from_notification")) {
            Intent intent = new Intent(this.previewActivity, DashBoardActivity.class);
            intent.putExtra("from_notification", true);
            this.previewActivity.startActivity(intent);
        }
        this.previewActivity.finish();
    }
}
