package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that dismisses the dialog it was built with and does nothing else. It keeps a
 * reference to the preview activity but does not act on it.
 */
class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final CVM_PreviewActivity previewActivity;

    DismissDialogListener(CVM_PreviewActivity previewActivity, Dialog dialog) {
        this.previewActivity = previewActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
